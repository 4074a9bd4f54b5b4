/*
 * Binds each Template into an item_template card. The convert method sizes the cover image, fills
 * in the name, tag and usage text, and toggles the unlock badges before loading the preview GIF
 * into the cover. The functionType passed at construction decides two things: which aspect rule
 * the cover uses, and whether the badges can appear at all.
 */
package com.brataren.photodance.ui.model.adapter

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ItemTemplateBinding
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.loadWebGif

class TemplateAdapter(val functionType: FunctionType) : BaseQuickAdapter<Template, BaseViewHolder>(R.layout.item_template) {
    override fun convert(holder: BaseViewHolder, item: Template) {
        val binding = ItemTemplateBinding.bind(holder.itemView)
        // The layout params are changed in place on every bind, so a recycled view is always
        // resized for its new item.
        binding.ivModelCover.layoutParams.apply {
            width = 172.dp2px()
            // Dance covers are 9:16; others use the cover's own ratio, falling back to 3:4
            height = when (functionType) {
                // With a 450 px width, the height is 450 * 16 / 9 = 800 px.
                FunctionType.DANCE -> width.times(16).div(9f)
                else -> if (item.cover_height.isNullOrEmpty() || item.cover_width.isNullOrEmpty()) width.times(4)
                    .div(3f) else (width.times(item.cover_height!!.toFloat().div(item.cover_width!!.toFloat()))
                )
            }.toInt()
        }
        binding.tvModelName.text = item.name_en
        // The free and VIP badges appear only for SONG lists, and only when isFree equals the
        // matching unlock type's value.
        binding.tvFree.isVisible = item.isFree == TemplateUnlockType.FREE.type && functionType == FunctionType.SONG
        binding.ivVip.isVisible = item.isFree == TemplateUnlockType.VIP.type && functionType == FunctionType.SONG
        // The tag is hidden when tags is null or empty, or when its first entry is empty.
        binding.tvTag.isVisible = !item.tags?.firstOrNull().isNullOrEmpty()
        binding.tvTag.text = item.tags?.firstOrNull()
        // use_num is scaled to thousands before formatting, so 2500 is passed as 2.5.
        binding.tvUsage.text = String.format(context.getString(R.string.usageFormat), item.use_num.div(1000f))
        loadWebGif(binding.root.context, item.prev_gif, binding.ivModelCover)
    }
}
