/*
 * Fills each row of the template list from item_photo_enhancer, showing the template name and an
 * animated preview loaded from prev_gif.
 */
package com.brataren.photodance.ui.image_edit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.databinding.ItemPhotoEnhancerBinding
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.utils.kt.loadWebGif

class TemplateAdapter :
    BaseQuickAdapter<Template, BaseViewHolder>(
        R.layout.item_photo_enhancer
    ) {

    override fun convert(holder: BaseViewHolder, item: Template) {

        // A fresh binding is made over the recycled row view on each convert call, so both fields
        // are rewritten for every item.
        val binding = ItemPhotoEnhancerBinding.bind(holder.itemView)

        binding.tvName.text = item.name

        loadWebGif(
            context,
            item.prev_gif,
            binding.ivCover
        )

    }


}
