/*
 * Feeds a list of banner entries to a youth.banner carousel. onCreateHolder inflates one
 * view-binding-backed holder per page, and onBindView loads each banner's image_url into that
 * page's ivBanner view through loadWebGif, using the item view's context. The holder keeps the
 * binding, so onBindView reaches the image view without looking it up.
 */
package com.brataren.photodance.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.databinding.ItemHomeBannerBinding
import com.brataren.photodance.net.bean.content.BannerList
import com.brataren.photodance.utils.kt.loadWebGif
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(list: ArrayList<BannerList.Banner>?): BannerAdapter<BannerList.Banner, HomeBannerAdapter.BannerViewHolder>(list) {
    class BannerViewHolder(var binding: ItemHomeBannerBinding) : BaseViewHolder(binding.root)

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerList.Banner,
        position: Int,
        size: Int
    ) {
        holder.itemView.context.loadWebGif(data.image_url,holder.binding.ivBanner)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val layoutInflater = LayoutInflater.from(parent?.context)
        // Passing false uses parent only for layout params and leaves attaching the page view to
        // the carousel.
        val binding = ItemHomeBannerBinding.inflate(layoutInflater, parent, false)
        return BannerViewHolder(binding)
    }
}
