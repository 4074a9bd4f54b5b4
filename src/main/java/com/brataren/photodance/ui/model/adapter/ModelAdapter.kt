/*
 * Feeds a RecyclerView with a mixed list of template cards and native ad cards, picking the layout
 * for each entry from its type field. Callers change the public items list through appendItems,
 * insertItem or replaceItems, and each of these sends its matching change notification.
 * onCreateViewHolder and onBindViewHolder then inflate and fill a TemplateViewHolder or an
 * AdViewHolder. Ad holders are recorded when they are attached to the window, and their native ads
 * are destroyed when the given lifecycle owner is destroyed. Clicking a template card passes its
 * Template to the callback given at construction.
 */
package com.brataren.photodance.ui.model.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.brataren.photodance.R
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ItemInternal
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ItemTemplateAdBinding
import com.brataren.photodance.databinding.ItemTemplateBinding
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.loadWebGif

class ModelAdapter(
    lifecycleOwner: LifecycleOwner,
    private val context: Context?,
    private val itemClickCallBack: (template: Template) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TAG = "ModelAdapter"
    }

    private val templateViewType = 1
    private val adViewType = 2

    /**
     * Indexes match adapter positions. An entry whose type is AD must carry a NativeAd in data,
     * and any other entry a Template, because binding casts without checking.
     */
    var items = mutableListOf<ItemInternal>()
    private val adViewHolders = mutableListOf<AdViewHolder>()

    init {
        // On the owner's onDestroy, every recorded ad holder destroys its native ad. The holders
        // stay in the list afterwards.
        lifecycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                adViewHolders.forEach { it.destroy() }
            }
        })
    }

    /**
     * Created on the first onCreateViewHolder call, from the context passed to the constructor.
     */
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    //append items
    fun appendItems(data: List<ItemInternal>) {
        val originalSize = items.size
        items.addAll(data)
        // The range starts at the old size, so 10 existing items plus 5 new ones notifies
        // positions 10 to 14.
        notifyItemRangeInserted(originalSize, data.size)
    }

    //insert item
    fun insertItem(position: Int, item: ItemInternal) {
        var pos = position
        // A position past the end becomes an append, so position 8 on a 5-item list inserts at 5.
        if (pos > items.size) {
            pos = items.size
        }
        items.add(pos, item)
        notifyItemInserted(pos)
    }

    //replace items
    fun replaceItems(data: List<ItemInternal>) {
        items.clear()
        items.addAll(data)
        // The old and new lists are not compared, so the whole list is refreshed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the AD function type gets the ad layout. Every other type, DANCE and SONG included,
        // renders as a template card.
        return if(items[position].type == FunctionType.AD.type){
            adViewType
        } else {
            templateViewType
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TemplateViewHolder) {
            viewHolder.bind(items[position], itemClickCallBack)
        } else if (viewHolder is AdViewHolder) {
            viewHolder.bindNativeAd(items[position].data as NativeAd)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == adViewType) {
            val binding = ItemTemplateAdBinding.inflate(layoutInflater, parent, false)
            AdViewHolder(binding)
        } else {
            val binding = ItemTemplateBinding.inflate(layoutInflater, parent, false)
            TemplateViewHolder(binding)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // A holder is added on every attach, so one that scrolls out and back in is recorded more
        // than once.
        if (holder is AdViewHolder) {
            adViewHolders.add(holder)
        }
    }

    class TemplateViewHolder(var binding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ItemInternal, itemClickCallBack: (template: Template) -> Unit) {
            val template = data.data as Template
            val lp = binding.ivModelCover.layoutParams
            lp.width = dp2px(172)

            // DANCE covers use a fixed 9:16 portrait box. If 172dp is 344px, the height is
            // 344*16/9 = 611px after integer division.
            lp.height = if (data.type == FunctionType.DANCE.type) {
                dp2px(172) * 16 / 9
            } else {
                // Other types use the server cover ratio when both sizes are present, else 3:4. A
                // 600x800 cover at 344px gives 344*800/600 = 458px.
                if (template.cover_height.isNullOrEmpty() || template.cover_width.isNullOrEmpty()) {
                    dp2px(172) * 4 / 3
                } else {
                    (dp2px(172) * (template.cover_height!!.toFloat()
                            / template.cover_width!!.toFloat())).toInt()
                }
            }
            binding.tvModelName.text = template.name_en
            binding.tvFree.visibility =
                if (template.isFree == TemplateUnlockType.FREE.type && data.type == FunctionType.SONG.type) {
                    VISIBLE
                } else {
                    GONE
                }
            binding.ivVip.visibility =
                if (template.isFree == TemplateUnlockType.VIP.type && data.type == FunctionType.SONG.type) {
                    VISIBLE
                } else {
                    GONE
                }
            binding.tvTag.visibility =
                if (template.tags?.firstOrNull()?.isNotEmpty() == true) {
                    VISIBLE
                } else {
                    GONE
                }

            binding.tvTag.text = template.tags?.firstOrNull()

            binding.tvUsage.text = String.format(
                binding.root.context.getString(R.string.template_usage_count),
                (template.use_num / 1000f)
            )
            binding.root.context.loadWebGif(template.prev_gif, binding.ivModelCover)
            // Set again on each bind, so a recycled holder reports the template it currently
            // shows.
            binding.root.setOnClickListener { itemClickCallBack.invoke(template) }
        }
    }

    class AdViewHolder(var binding: ItemTemplateAdBinding) : RecyclerView.ViewHolder(binding.root){
        fun bindNativeAd(nativeAd: NativeAd) {
            binding.myTemplate.setNativeAd(nativeAd)
        }

        fun destroy(){
            // Called for each recorded holder by the lifecycle observer when the owner is
            // destroyed.
            binding.myTemplate.destroyNativeAd()
            Log.d(TAG, "destroyNativeAd: 原生广告对象被销毁")
        }
    }
}
