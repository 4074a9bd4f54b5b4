/*
 * Binds each coin package row: the default package gets the selected background, Glide loads its
 * icon with a placeholder, and the price text comes from the package's Play Billing one-time
 * offer.
 */
package com.brataren.photodance.ui.coin

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.databinding.ItemCoinBinding
import com.brataren.photodance.net.bean.pay.CoinPackage

class CoinPackageAdapter : BaseQuickAdapter<CoinPackage.Result, BaseViewHolder>(R.layout.item_coin) {

    override fun convert(holder: BaseViewHolder, item: CoinPackage.Result) {
        val binding = ItemCoinBinding.bind(holder.itemView)
        binding.apply {
            // Only is_default equal to 1 marks the row selected; any other value clears it, which
            // matters because holders are reused.
            clSelectBg.isSelected = item.is_default == 1
            Glide.with(context).load(item.img_url).placeholder(R.drawable.coin_icon_placeholder).error(R.drawable.coin_icon_placeholder)
                .into(ivIcon)
            tvCoinNum.text = context.getString(R.string.coin_num_format, item.buy_num)
            tvText.visibility = if (item.sign_disc.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvText.text = item.sign_disc
            tvPrice.text = item.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice
        }
    }
}
