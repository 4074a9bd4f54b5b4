/*
 * Shows a strip of uploaded face images, capped at three, and mirrors additions and removals into
 * the local face table. addImage appends at the end and saves the URL in a coroutine tied to the
 * activity's lifecycle. Once the list passes three, it drops the oldest entry through removeImage,
 * which deletes that URL's row. replaceImages swaps the whole list without touching the database.
 */
package com.brataren.photodance.ui.model.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bean.LocalFaceBean
import com.bumptech.glide.Glide
import com.brataren.photodance.databinding.ItemMyFaceBinding
import com.brataren.photodance.db.MyDataBase
import com.brataren.photodance.net.bean.user.ImageItem
import kotlinx.coroutines.launch

class UploadFacesAdapter(
    var activity: AppCompatActivity,
    var onSelected: (Int) -> Unit
) : RecyclerView.Adapter<UploadFacesAdapter.FaceViewHolder>() {
    var images: ArrayList<ImageItem> = ArrayList()
    fun addImage(image: ImageItem) {
        images.add(image)
        notifyItemInserted(images.size - 1)
        activity.lifecycleScope.launch {
            image.imageUrl?.let {
                MyDataBase.getInstance().faceDao()
                    .insert(
                        LocalFaceBean(
                            url = it,
                        )
                    )
            }
        }
        // With three items already shown, adding a fourth makes the size 4. Index 0, the earliest
        // added, is then removed and its row deleted, leaving three.
        if (images.size > 3) {
            removeImage(0)
        }
    }

    private fun removeImage(index: Int) {
        // Read the URL before removeAt, because the item is gone by the time the delete coroutine
        // runs.
        val imageUrl=images[index].imageUrl
        images.removeAt(index)
        notifyItemRemoved(index)
        // Later rows move up one place, so they are rebound to refresh the positions their click
        // listeners captured. This is skipped when the last row was removed, since nothing follows
        // it.
        if (index != images.size) {
            notifyItemRangeChanged(index, images.size - index)
        }
        activity.lifecycleScope.launch {
            imageUrl?.let {
                MyDataBase.getInstance().faceDao()
                    .deleteByUrl(imageUrl)
            }
        }
    }

    fun getImageItems(): ArrayList<ImageItem> = images

    fun replaceImages(data: ArrayList<ImageItem>) {
        images.clear()
        images.addAll(data)
        notifyDataSetChanged()
    }

    class FaceViewHolder(var binding: ItemMyFaceBinding) : RecyclerView.ViewHolder(binding.root)

    // 将数据绑定到视图（被布局管理器调用）
    override fun onBindViewHolder(holder: FaceViewHolder, position: Int) {
        // - 从数据集中获取元素
        // - 将该元素的内容替换为视图的内容
        val element = images[position]
        holder.itemView.isSelected = element.isSelected
        Glide.with(holder.itemView.context)
            .load(element.imageUrl)
            .into(holder.binding.ivImage)

        holder.itemView.setOnClickListener {
            // Taps on an already selected row are ignored. The position passed on is the one
            // captured when this row was last bound.
            if (holder.itemView.isSelected) return@setOnClickListener
            onSelected.invoke(position)
        }
    }

    // 返回数据集的大小（被布局管理器调用）
    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
        // 创建一个新视图
        val binding =
            ItemMyFaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // 用 ViewHolder 包裹视图，并返回
        return FaceViewHolder(binding)
    }
}
