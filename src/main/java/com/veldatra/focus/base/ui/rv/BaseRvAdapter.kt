/*
 * A RecyclerView adapter over a private list that setData replaces wholesale. Subclasses only
 * create the view holder, and each holder binds itself from the item at its position, cast from
 * Any.
 */
package com.veldatra.focus.base.ui.rv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRvVH<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: Any)
}

abstract class BaseRvAdapter<T : Any, B : ViewBinding> : RecyclerView.Adapter<BaseRvVH<B>>() {
    private val data = mutableListOf<T>()

    abstract fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): BaseRvVH<B>

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        // The items are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not reach it. An empty list clears every row.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: BaseRvVH<B>, position: Int) = holder.bind(data[position])

    override fun getItemCount() = data.size
}
