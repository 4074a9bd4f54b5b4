/*
 * Presents coin usage history in a bottom dialog of fixed height with two tabs, each a record
 * fragment for type 1 or 2. The tabs map supplies both the pager pages and the tab titles, so
 * setupViewPager must run after the view binding exists and the map's order must stay stable.
 */
package com.brataren.photodance.ui.coin

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogCoinUsageBinding

class CoinUsageFlowDialog : BaseDialogFragment<DialogCoinUsageBinding>() {

    companion object {
        fun newInstance() = CoinUsageFlowDialog().apply {
            Bundle().let {
                arguments = it
            }
        }
    }

    /**
     * mutableMapOf keeps insertion order, so titles and fragments share indices; two equal titles
     * would merge into one tab.
     */
    val tabs by lazy {
        mutableMapOf<String, Fragment>().apply {
            put(getString(R.string.coin_flow_tab_one), CoinRecordFragment.newInstance(1))
            put(getString(R.string.coin_flow_tab_two), CoinRecordFragment.newInstance(2))
        }
    }

    override fun initView() {
        setupViewPager()
        mBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        // 73% of the screen height, truncated toward zero: 2000 gives 1460.
        val dialogHeight = (ScreenUtils.getScreenHeight() * 0.73f).toInt()
        return BaseDialogFragment.DialogParams().apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = dialogHeight
        }
    }


    fun setupViewPager() {
        // Passing the dialog ties page fragments to its child fragment manager and lifecycle.
        mBinding.vpCoinRecord.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(n: Int): Fragment = tabs.values.toList()[n]
            override fun getItemCount(): Int = tabs.size
        }
        TabLayoutMediator(mBinding.tablayout, mBinding.vpCoinRecord) { tab, n ->
            tab.setText(tabs.keys.toList()[n])
        }.attach()
    }
}
