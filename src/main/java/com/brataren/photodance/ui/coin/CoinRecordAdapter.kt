/*
 * Fills a coin usage row by binding the recycled item view and writing the entry's notes, creation
 * time and numeric amount as text; whoever builds the adapter supplies the layout.
 */
package com.brataren.photodance.ui.coin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.databinding.ItemIconRecordBinding
import com.brataren.photodance.net.bean.user.CoinUsageBean

class CoinRecordAdapter(res: Int) :
    BaseQuickAdapter<CoinUsageBean.UsageFlow, BaseViewHolder>(res) {

    override fun convert(holder: BaseViewHolder, item: CoinUsageBean.UsageFlow) {
        val mBinding = ItemIconRecordBinding.bind(holder.itemView)
        mBinding.tvName.text = item.notes
        mBinding.tvTime.text = item.create_time
        mBinding.tvValue.text = item.num.toString()
    }
}
