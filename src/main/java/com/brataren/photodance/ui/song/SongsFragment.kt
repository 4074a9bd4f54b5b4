/*
 * Builds the songs screen as swipeable tabs, one tab per category fetched from the content
 * repository. initView logs a visit event and then starts the load. On success, showCategories
 * sets a ViewPager2 adapter that creates a SongListFragment for each Cate and links the TabLayout
 * to the pager. On error, only a toast appears and the pager stays without an adapter. selectPage
 * switches tabs once the pages exist.
 */
package com.brataren.photodance.ui.song

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentFaceBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Cate
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.utils.kt.shortToast
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

class SongsFragment : BaseFragment<FragmentFaceBinding>() {
    companion object {
        fun newInstance(): SongsFragment {
            val args = Bundle()
            val fragment = SongsFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun initView() {
        // The event is logged each time initView runs, with an empty parameter bundle.
        Firebase.analytics.logEvent("visit_songs", ParametersBuilder().bundle)
        initData()
    }

    /**
     * The request runs in the fragment's lifecycleScope, so it is cancelled when that lifecycle is
     * destroyed.
     */
    private fun initData() = lifecycleScope.launch {
        // Any response other than Success or Error is ignored.
        when (val response = AppContentRepository.instance.getSongTempList()) {
            is ApiResponse.Success -> {
                val cateList = response.content.cate_list
                showCategories(cateList)
            }

            is ApiResponse.Error -> {
                // A null exception message shows no toast.
                response.exception.message?.let { shortToast(it) }
            }
            else -> {}
        }
    }

    /**
     * Both the page count and the tab titles come from the same cateList, so tab i always labels
     * page i.
     */
    fun showCategories(cateList: List<Cate>) {
        mBinding.vpFind.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return SongListFragment.newInstance(cateList[position])
            }

            override fun getItemCount(): Int {
                return cateList.size
            }
        })
        // attach() needs the pager adapter that was set just above.
        TabLayoutMediator(mBinding.tablayout, mBinding.vpFind) { tab, position ->
            tab.setText(cateList[position].cname)
        }.attach()
    }

    /**
     * 切换到指定位置的页面
     */
    public fun selectPage(position: Int) {
        // Changing the pager page also moves the selected tab through the attached mediator.
        mBinding.vpFind.currentItem = position
    }

}
