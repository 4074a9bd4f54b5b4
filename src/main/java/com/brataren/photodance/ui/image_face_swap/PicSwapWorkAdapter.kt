/*
 * Binds each face-swap work to its row. It fixes the cover's size from the work's reported
 * dimensions, then Glide loads the result image into the cover with a placeholder shown until it
 * arrives.
 */
package com.brataren.photodance.ui.image_face_swap

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.databinding.ItemPicswapWorkBinding
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.utils.kt.dp2px

/**
 * Description:图片换脸作品列表Adapter
 */

class PicSwapWorkAdapter : BaseQuickAdapter<FaceSwapWork.WorkItem, BaseViewHolder>(
    R.layout.item_picswap_work,
) {

    override fun convert(holder: BaseViewHolder, item: FaceSwapWork.WorkItem) {
        val binding = ItemPicswapWorkBinding.bind(holder.itemView)

        // 设置封面尺寸
        setCoverSize(binding, item)

        Glide.with(binding.root.context)
            .load(item.return_url)
            .placeholder(R.drawable.img_placeholder)
            .into(binding.ivCover)
    }

    /**
     * Width is always 180 dp in pixels, and height keeps the work's aspect ratio. For example, if
     * 180 dp is 360 px, a 720x1280 work gives 640 px. When either dimension is 0, height falls
     * back to width times 16/9, which also avoids dividing by zero.
     */
    fun setCoverSize(
        binding: ItemPicswapWorkBinding,
        item: FaceSwapWork.WorkItem
    ) {
        val lp = binding.ivCover.layoutParams
        val width = 180.dp2px()
        lp.width = width
        if (item.height == 0 || item.width == 0) {
            lp.height = (width * 16 / 9f).toInt()
        } else {
            lp.height = (width * (item.height / item.width.toFloat())).toInt()
        }
    }
}
