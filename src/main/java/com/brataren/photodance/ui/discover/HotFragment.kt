/*
 * Shows templates for one page type in a list and mixes native ads into it. initView reads the
 * page type, adds spacing, starts loadTemplates and registers a scroll listener. loadTemplates
 * fetches the templates in lifecycleScope, keeps them in templates, fills ModelAdapter with DANCE
 * items and asks NativeAdManager for an ad at index 3. Each time scrolling stops, the listener
 * inserts another ad near the end of the visible items unless an ad already sits within four
 * items. Click indices come from templates, not from the adapter list that also holds the ads.
 */
package com.brataren.photodance.ui.discover

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ItemInternal
import com.brataren.photodance.databinding.FragmentHotBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.model.adapter.ModelAdapter
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.launch

class HotFragment : BaseFragment<FragmentHotBinding>() {
    /**
     * Holds only the fetched templates and no ads; the click callback looks up the index here.
     */
    private val templates = ArrayList<Template>()

    val templateAdapter: ModelAdapter by lazy {
        ModelAdapter(this, context) {
            // indexOf returns -1 if the clicked value is not in templates.
            PicDanceMakeActivity.start(activity, 1, templates.indexOf(it), pageType.toString())
        }
    }

    /**
     * Stays 0 until initView reads the argument; its toString is sent both to getCateTemplates and
     * to PicDanceMakeActivity.
     */
    private var pageType: Int? = 0

    private fun loadTemplates() = lifecycleScope.launch {
        when (val response = AppContentRepository.getCateTemplates(pageType.toString())) {
            is ApiResponse.Success -> {
                // Clearing first means a repeated load replaces the list instead of appending to
                // it.
                templates.clear()
                templates.addAll(response.content.template_list)
                // The adapter is attached to the RecyclerView only after a successful response.
                mBinding.rlvModelCommon.adapter = templateAdapter
                val items = templates.map { ItemInternal(FunctionType.DANCE.type, it) }.toMutableList()
                templateAdapter.replaceItems(items)
                NativeAdManager.showAtPosition(
                    activity, AdPositionType.MODEL_LIST_NATIVE, 3000L
                ) {
                    // Index 3 makes the ad the fourth entry of the freshly replaced list.
                    templateAdapter.insertItem(3, ItemInternal(FunctionType.AD.type, it))
                }
            }
            is ApiResponse.Error -> {
                // An error without a message shows no toast.
                response.exception.message?.shortToast()
            }
            else -> {}
        }
    }

    private fun initEvent() {
        mBinding.rlvModelCommon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 停下来才有广告
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val items = templateAdapter.items
                    // Any manager that is not a LinearLayoutManager ends the check;
                    // GridLayoutManager extends LinearLayoutManager, so a grid passes.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // This is one before the last fully visible position, floored at 0: a last
                    // visible position of 7 gives 6, and -1 (nothing fully visible) gives 0.
                    val firstItemPos = layoutManager.findLastCompletelyVisibleItemPosition().let {
                        val minusOne = it - 1
                        if (minusOne < 0) 0 else minusOne
                    }
                    // 前后 range 个位置内已有广告就不再插入
                    val range = 4
                    val pos = if (firstItemPos - range < 0) 0 else (firstItemPos - range)
                    val lastRangePos = firstItemPos + range
                    // Example: firstItemPos 6 gives pos 2 and lastRangePos 10; with 8 items, end
                    // is clamped to 7.
                    val end = if (lastRangePos > items.size - 1) items.size - 1 else lastRangePos
                    // An empty list makes end -1, so the loop does not run and an ad is still
                    // requested.
                    for (position in pos..end) {
                        if (items[position].type == FunctionType.AD.type) {
                            return
                        }
                    }
                    NativeAdManager.showAtPosition(
                        context as Activity, AdPositionType.MODEL_LIST_NATIVE, 3000L
                    ) {
                        // The ad goes in at firstItemPos, just before the last fully visible item.
                        templateAdapter.insertItem(firstItemPos, ItemInternal(FunctionType.AD.type, it))
                    }
                }
            }
        })
    }

    override fun initView() {
        pageType = arguments?.getInt(ARGUMENT_PAGE_TYPE, -1)
        // Spacing of 16dp across two spans, with the outer edges included.
        mBinding.rlvModelCommon.addItemDecoration(GridSpacingItemDecoration(2, dp2px(16), true))
        // With no item animator, inserting an ad does not animate the surrounding cells.
        mBinding.rlvModelCommon.itemAnimator = null
        loadTemplates()
        initEvent()
    }

    companion object {
        const val ARGUMENT_PAGE_TYPE = "ARGUMENT_PAGE_TYPE"

        /**
         * The page type is stored in arguments, and initView reads it back with -1 as the
         * fallback.
         */
        fun newInstance(pageType: Int): HotFragment = HotFragment().apply {
            val bundle = Bundle()
            bundle.putInt(ARGUMENT_PAGE_TYPE, pageType)
            arguments = bundle
        }
    }
}
