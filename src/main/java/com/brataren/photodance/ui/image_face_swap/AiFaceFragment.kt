/*
 * Fetches the face-swap template categories when the view is set up, then builds one swipeable
 * page per category with a matching tab. The request runs in a lifecycle coroutine through
 * FaceSwapRepository: a success hands the category list to showCategories, and an error shows its
 * message as a toast. showCategories installs a ViewPager2 adapter that makes a PhotoListFragment
 * per category and links the pager to the TabLayout so each tab carries the category's cname.
 * selectPage lets outside code move the pager to a given index.
 */
package com.brataren.photodance.ui.image_face_swap

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentFaceBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateCategories.FaceSwapCate
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.getStatusBarHeight
import com.brataren.photodance.utils.kt.shortToast
import app.helpers.ThrottledClickListener
import kotlinx.coroutines.launch

class AiFaceFragment : BaseFragment<FragmentFaceBinding>() {

    companion object {
        fun newInstance(): AiFaceFragment {
            val args = Bundle()
            val fragment = AiFaceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        loadCategories()
        // Push the title below the status bar
        val layoutParams = mBinding.title.layoutParams as ConstraintLayout.LayoutParams
        // Left margin is 20dp, and the top margin is the status bar height plus 6dp, both
        // converted to pixels.
        layoutParams.setMargins(20.dp2px(), getStatusBarHeight(requireActivity()) + 6.dp2px(), 0, 0)
        // ThrottledClickListener wraps the action that opens VipActivity from the VIP icon.
        mBinding.ivHomeVip.setOnClickListener(ThrottledClickListener {
            VipActivity.start(context)
        })
    }

    fun selectPage(position: Int) {
        mBinding.vpFind.currentItem = position
    }

    /**
     * Launched in the fragment's lifecycleScope, so the coroutine is cancelled once the fragment's
     * lifecycle is destroyed.
     */
    private fun loadCategories() = lifecycleScope.launch {
        // Any response that is neither Success nor Error is ignored, and an Error whose exception
        // has a null message shows no toast.
        when (val response = FaceSwapRepository.getSwapCate()) {
            is ApiResponse.Success -> {
                val cateList = response.content.cate_list
                showCategories(cateList)
            }
            is ApiResponse.Error -> response.exception.message?.let { shortToast(it) }
            else -> {}
        }
    }

    fun showCategories(categories: List<FaceSwapCate>) {
        // Keeps every category page alive, so switching tabs never recreates a PhotoListFragment.
        // ViewPager2 takes no limit below 1, which an empty list would give.
        mBinding.vpFind.offscreenPageLimit = categories.size.coerceAtLeast(1)
        // The adapter keeps the passed list, so page count and content stay fixed until
        // showCategories runs again with a new list.
        mBinding.vpFind.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return PhotoListFragment.newInstance(categories[position])
            }

            override fun getItemCount(): Int {
                return categories.size
            }
        }
        // attach() must come after the adapter is set, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter when it attaches.
        TabLayoutMediator(mBinding.tablayout, mBinding.vpFind) { tab, position ->
            tab.text = categories[position].cname
        }.attach()
    }

}
