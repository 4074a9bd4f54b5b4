/*
 * Builds a two-page discovery screen: a ViewPager2 is filled by FindPagerAdapter, whose pages are
 * HotFragments built with different page-type values, and TabLayoutMediator keeps a TabLayout in
 * step with it. initView logs an analytics event, moves the title below the status bar, then calls
 * setupTabs. setupTabs must set the adapter before it attaches the mediator. selectPage lets
 * callers switch pages directly.
 */
package com.brataren.photodance.ui.discover

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentFindBinding
import com.brataren.photodance.utils.kt.dp2px
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar

class FindFragment : BaseFragment<FragmentFindBinding>() {

    fun selectPage(pos: Int) {
        // Passing false switches the page at once, without the smooth-scroll animation.
        mBinding.vpFind.setCurrentItem(pos, false)
    }

    /**
     * Labels only positions 0 and 1, which matches the adapter's item count of two; any other
     * position would leave the tab text unset.
     */
    private fun configureTab(tab: TabLayout.Tab, pos: Int) {
        when (pos) {
            0 -> {
                tab.text = getString(R.string.H1)
            }
            1 -> {
                tab.text = getString(R.string.l1)
            }
        }
    }

    private fun setupTabs() {
        mBinding.vpFind.adapter = FindPagerAdapter(this)
        // attach() creates one tab per adapter item and calls configureTab for each one, so the
        // adapter has to be assigned on the line above first.
        TabLayoutMediator(
            mBinding.tablayout,
            mBinding.vpFind,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    configureTab(tab, position)
                }
            }
        ).attach()

        mBinding.tablayout.addOnTabSelectedListener(EmptyTabSelectedListener())
    }

    override fun initView() {
        Firebase.analytics.logEvent("visit_discover", ParametersBuilder().bundle) // 统计首页"发现"模块进入次数
        (mBinding.title.layoutParams as ConstraintLayout.LayoutParams).run {
            // The top margin is the status bar height plus 10dp.
            this.topMargin = ImmersionBar.getStatusBarHeight(this@FindFragment) + dp2px(10)
            // Assigning the params back makes the title lay out again with the new margin; for
            // example, a 24px status bar plus 30px for 10dp gives a 54px margin.
            mBinding.title.layoutParams = this
        }
        setupTabs()
    }

    companion object {
        /**
         * The attached bundle carries no values.
         */
        fun newInstance(): FindFragment = FindFragment().apply {
            val bundle = Bundle()
            arguments = bundle
        }
    }

    /**
     * Position 0 gets page type -2 and every other position gets -1, and getItemCount limits
     * positions to 0 and 1.
     */
    class FindPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                HotFragment.newInstance(-2)
            } else {
                HotFragment.newInstance(-1)
            }
        }
    }

    /**
     * Registered in setupTabs, and each callback has an empty body.
     */
    class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
}
