/*
 * Shows the charity page: setupViews attaches a lazily built adapter to a vertical RecyclerView
 * and sends one asynchronous publicity request. A successful response goes to onReceiveRsp, which
 * moves to the main thread before writing the totals and item list into the views. A failure shows
 * a long toast with the error code and switches to the empty view. Every view access goes through
 * binding!!, so these callbacks need the binding to still be set when they run.
 */
package com.veldatra.focus.feature.main.publicity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veldatra.focus.base.BaseFragmentWithoutVM
import com.veldatra.focus.base.ui.FocusToast
import com.veldatra.focus.base.ui.rv.BaseRvAdapter
import com.veldatra.focus.base.ui.rv.BaseRvVH
import com.veldatra.focus.databinding.FragmentPublicityBinding
import com.veldatra.focus.databinding.ItemPublicityBinding
import com.veldatra.focus.model.network.BaseCallback
import com.veldatra.focus.model.network.apiService
import com.veldatra.focus.utils.runOnMainThread

/**
 * 公益
 */
class PublicityFragment : BaseFragmentWithoutVM<FragmentPublicityBinding>() {

    companion object {

        const val INITIAL_INDEX = 0
    }

    // 适配器
    private val adapter by lazy {
        object : BaseRvAdapter<PublicityItem, ItemPublicityBinding>() {
            override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): BaseRvVH<ItemPublicityBinding> {
                // attachToParent is false because the RecyclerView adds each row itself.
                val binding = ItemPublicityBinding.inflate(inflater, group, false)
                return PublicityVH(binding)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentPublicityBinding =
        FragmentPublicityBinding.inflate(inflater)

    override fun setupViews() {
        binding!!.rv.apply {
            itemAnimator = DefaultItemAnimator()
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The label is required: inside apply, a bare adapter would mean the RecyclerView's
            // own property.
            adapter = this@PublicityFragment.adapter
        }

        // 请求公益数据
        apiService.getPublicity().enqueue(object : BaseCallback<PublicityRsp>() {
            override fun onSuccess(result: PublicityRsp) {
                onReceiveRsp(result)
            }

            override fun onFailure(code: Int, msg: String?) {
                FocusToast.show("请求失败，code=$code，请稍后重试", Toast.LENGTH_LONG)
                toggleContentVisibility(false)
            }
        })
    }

    private fun onReceiveRsp(rsp: PublicityRsp) {
        runOnMainThread {
            // 设置公益金额
            binding!!.tvMoney.text = rsp.hasDonatedTimes.toString()
            // toInt truncates the amounts rather than rounding them, so 12.9 is shown as "12".
            binding!!.tvSurplusMoney.text = rsp.hasDonatedMoney.toInt().toString()
            binding!!.tvNeedDonMoney.text = rsp.toDonateMoney.toInt().toString()

            // 设置列表
            val publicityList = rsp.publicityList
            // An empty list hides the RecyclerView and shows vgEmpty instead, but the list is
            // still passed to the adapter.
            toggleContentVisibility(publicityList.isNotEmpty())
            adapter.setData(publicityList)
        }
    }

    /**
     * 有数据时显示列表，否则显示空视图
     */
    private fun toggleContentVisibility(hasData: Boolean) {
        binding!!.rv.isVisible = hasData
        binding!!.vgEmpty.isVisible = hasData.not()
    }
}
