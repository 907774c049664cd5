/*
 * Fills a publicity row from a PublicityItem; any other item type throws on the cast.
 */
package com.veldatra.focus.feature.main.publicity

import com.veldatra.focus.base.ui.rv.BaseRvVH
import com.veldatra.focus.databinding.ItemPublicityBinding

class PublicityVH(binding: ItemPublicityBinding) : BaseRvVH<ItemPublicityBinding>(binding) {
    override fun bind(item: Any) {
        item as PublicityItem
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.desc
        binding.tvMoney.text = "已捐赠 ${item.donateMoney} 元"
    }
}
