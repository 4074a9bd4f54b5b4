/*
 * Binds one face-swap template to its list row. The free label and the VIP icon each show only
 * when the template's unlock type matches that type. The first tag, if any, appears as a label,
 * and the template image is loaded into the cover through loadWebGif.
 */
package com.brataren.photodance.ui.image_face_swap

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ItemFaceswapTemplateBinding
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList
import com.brataren.photodance.utils.kt.loadWebGif

/**
 * Description:图片换脸模板Adapter
 */

class FaceSwapTemplateAdapter :
    BaseQuickAdapter<FaceSwapTemplateList.SwapTemplate, BaseViewHolder>(
        layoutResId = R.layout.item_faceswap_template
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: FaceSwapTemplateList.SwapTemplate
    ) {
        // Rows are recycled, so every visibility below is set in both branches; otherwise a row
        // would keep the label state of the template it showed before.
        val binding = ItemFaceswapTemplateBinding.bind(holder.itemView)

        binding.tvFree.visibility =
            if (item.isFree == TemplateUnlockType.FREE.type) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.ivVip.visibility =
            if (item.isFree == TemplateUnlockType.VIP.type) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Null tags and an empty tag list both give a null tag; otherwise only the first tag is
        // used.
        val tag = item.tags?.let { tags ->
            if (tags.isEmpty()) {
                null
            } else {
                tags[0]
            }
        }

        binding.tvTag.visibility =
            if (tag.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.tvTag.text = tag

        binding.root.context.loadWebGif(item.image_url, binding.ivModelCover)
    }
}
