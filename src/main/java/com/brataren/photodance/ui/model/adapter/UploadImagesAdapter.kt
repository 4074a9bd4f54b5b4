/*
 * Shows the user's uploaded photos together with trial entries and records each added URL in the
 * local image table. addImage inserts at a given position, the top by default, and saves the URL
 * in a lifecycle-bound coroutine. removeImage only edits the list. The remove button passes the
 * URL to onRemove after that. Rows with is_try == 1 show a bundled picture chosen by gender plus
 * the name and free labels, while the other rows load their own URL.
 */
package com.brataren.photodance.ui.model.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bean.LocalImageBean
import com.bumptech.glide.Glide
import com.brataren.photodance.R
import com.brataren.photodance.databinding.ItemMyImagesBinding
import com.brataren.photodance.db.MyDataBase
import com.brataren.photodance.net.bean.user.ImageItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.brataren.photodance.utils.kt.dp2px
import kotlinx.coroutines.launch

class UploadImagesAdapter(
    var activity: AppCompatActivity,
    var onRemove: (String) -> Unit,
    var onSelected: (Int) -> Unit,
) : RecyclerView.Adapter<UploadImagesAdapter.ImageViewHolder>() {
    var images: ArrayList<ImageItem> = ArrayList()


    /**
     * Index 0 puts the new photo first. Unlike the face list, no length cap is applied here.
     */
    fun addImage(image: ImageItem, index: Int = 0) {
        images.add(index, image)
        notifyItemInserted(index)
        // Later items shift up one, so their positions are rebound, as in removeImage.
        notifyItemRangeChanged(index, images.size - index)
        activity.lifecycleScope.launch {
            image.imageUrl?.let {
                MyDataBase.getInstance().imageDao()
                    .insert(
                        LocalImageBean(
                            url = it,
                        )
                    )
            }
        }
    }

    fun getImageItems(): ArrayList<ImageItem> = images

    fun replaceImages(data: ArrayList<ImageItem>) {
        images.clear()
        images.addAll(data)
        notifyDataSetChanged()
    }

    class ImageViewHolder(var binding: ItemMyImagesBinding) : RecyclerView.ViewHolder(binding.root)

    // 将数据绑定到视图（被布局管理器调用）
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // - 从数据集中获取元素
        // - 将该元素的内容替换为视图的内容
        val element = images[position]
        holder.itemView.isSelected = element.isSelected
        holder.binding.tvName.visibility = if (element.is_try == 1) View.VISIBLE else View.GONE

        /**
         * The remove button appears only on the selected row and never on a trial row, so trial
         * images cannot be removed through this adapter.
         */
        holder.binding.ivRemove.visibility =
            if (element.isSelected && element.is_try == 0) View.VISIBLE else View.GONE
        holder.binding.tvFree.visibility =
            if (element.is_try == 1) View.VISIBLE else View.GONE
        /**
         * Uploaded photos load from their URL with a placeholder and corners rounded to 12dp
         * converted to pixels.
         */
        if (element.is_try == 0) Glide.with(holder.itemView.context)
            .load(element.imageUrl)
            .placeholder(R.drawable.image_placeholder)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dp2px())))
            .into(holder.binding.ivImage)
        else {
            // A gender of 1 picks the male picture. Any other value, including 0, picks the female
            // one.
            val id = if (element.gender == 1) R.drawable.try_image_male else R.drawable.try_image_female
            Glide.with(holder.itemView.context)
                .load(id)
                .placeholder(R.drawable.image_placeholder)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(12.dp2px())))
                .into(holder.binding.ivImage)
        }
        holder.binding.ivRemove.setOnClickListener {
            // The URL is read before removeImage drops the item. Both element and position come
            // from the bind that attached this listener.
            val url = element.imageUrl
            removeImage(position)
            Log.e("TAG", "onBindViewHolder:${url} ")
            onRemove.invoke(url!!)
        }
        holder.itemView.setOnClickListener {
            if (holder.itemView.isSelected) return@setOnClickListener
            onSelected.invoke(position)
        }
    }

    // 返回数据集的大小（被布局管理器调用）
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // 创建一个新视图
        val binding =
            ItemMyImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // 用 ViewHolder 包裹视图，并返回
        return ImageViewHolder(binding)
    }

    /**
     * This changes only the list and the view, and no database row is deleted, unlike in the face
     * adapter. Rows after the removed one are rebound so their captured positions match again.
     * This is skipped when the last row was removed.
     */
    fun removeImage(index: Int) {
        images.removeAt(index)
        notifyItemRemoved(index)
        if (index != images.size) {
            notifyItemRangeChanged(index, images.size - index)
        }
    }
}
