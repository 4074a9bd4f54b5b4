package com.brataren.photodance.ui.mine

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.FragmentMineBinding
import com.brataren.photodance.ui.image_face_swap.PicSwapWorkListFragment
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.ui.work.WorkListFragment
import com.brataren.photodance.utils.kt.dp2px
import com.gyf.immersionbar.ImmersionBar
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * mutableMapOf keeps insertion order, so a key's index and its value's index both match the
     * pager position. Two tabs with equal titles would merge into one entry, leaving fewer pages.
     * The map is lazy because getString needs an attached fragment. Its values make the pages, so
     * the pager gets a new fragment each time it asks for one.
     */
    private val tabs: Map<String, () -> Fragment> by lazy {
        mutableMapOf(
            getString(R.string.tab_dance) to { WorkListFragment.newInstance(FunctionType.DANCE) },
            getString(R.string.tab_image_to_video) to { WorkListFragment.newInstance(FunctionType.IMAGE2VIDEO) },
            getString(R.string.tab_face_swap) to { PicSwapWorkListFragment.newInstance() },
            getString(R.string.tab_like) to { LikeFragment.newInstance() }
        )
    }

    /**
     * Logged each time initView runs.
     */
    override fun initView() {
        Firebase.analytics
            .logEvent("visit_mine", ParametersBuilder().bundle)

        val params = mBinding.ivSet.layoutParams as ConstraintLayout.LayoutParams
        // Puts the settings icon below the status bar. For example, a 24dp status bar gives a top
        // margin of 24dp + 10dp in pixels.
        params.topMargin = ImmersionBar.getStatusBarHeight(this) + dp2px(10)
        mBinding.ivSet.layoutParams = params

        initEvent()

        setupViewPager()
    }

    private fun initEvent() {
        mBinding.ivSet.setOnClickListener(::onSettingClick)
        mBinding.ivMinVip.setOnClickListener(::onVipClick)
    }

    private fun onSettingClick(v: View) {
        SettingDialogFragment().showAllowingStateLoss(childFragmentManager, "SettingFragmentDialog")
    }

    private fun onVipClick(v: View) {
        VipActivity.start(context, fromPage = "from_mine_pro")
    }

    private fun setupViewPager() {
        mBinding.vpMine.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // The position indexes the map's value order. Each call copies the values into a
                // new list and makes a new page.
                return tabs.values.toList()[position]()
            }

            override fun getItemCount(): Int {
                return tabs.size
            }
        }

        TabLayoutMediator(
            mBinding.tablayout,
            mBinding.vpMine
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()


        mBinding.tablayout.addOnTabSelectedListener(EmptyTabListener())
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The tab title is the key at the same position as the fragment from createFragment.
        tab.setText(tabs.keys.toList()[position])
    }

    fun selectTab(tab: String) {
        // The argument must equal a localized tab title. An unknown title gives -1, which
        // ViewPager2 clamps to the first page.
        mBinding.vpMine.setCurrentItem(tabs.keys.indexOf(tab), false)
    }

    private class EmptyTabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    companion object {
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
