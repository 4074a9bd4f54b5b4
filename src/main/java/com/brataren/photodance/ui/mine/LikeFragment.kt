/*
 * Shows the user's liked templates in a grid and handles the case where there are none. On start,
 * and again whenever a RefreshEvent arrives, loadTemplates fetches the list in lifecycleScope and
 * puts it into the adapter. An empty result shows an empty view whose button calls
 * goTemplateDetail. That method opens the maker screen on the "-2" category when it has templates,
 * and otherwise opens the main screen's find page. Tapping a grid item opens the maker screen at
 * that item's position.
 */
package com.brataren.photodance.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.FragmentLikeBinding
import com.brataren.photodance.databinding.ViewLikeEmptyBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.model.adapter.TemplateAdapter
import com.brataren.photodance.utils.kt.dp2px
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.launch
import events.RefreshEvent

/**
 * @description 我喜欢的
 * 排版
 * 2个一排
 */
class LikeFragment : BaseFragment<FragmentLikeBinding>() {

    /**
     * Made on first access and reused for every reload, so each setList call replaces the same
     * adapter's contents.
     */
    private val likeAdapter: TemplateAdapter by lazy { TemplateAdapter(FunctionType.DANCE) }

    /**
     * Inflated only when an empty result first arrives, and reused after that; LayoutInflater.from
     * needs the fragment to be attached to a context at that moment.
     */
    private val emptyBinding by lazy {
        ViewLikeEmptyBinding.inflate(LayoutInflater.from(context)).apply {
            tvGo.setOnClickListener(::onEmptyClick)
        }
    }

    private fun onEmptyClick(v: View) {
        goTemplateDetail()
    }

    override fun initView() {
        // The spacing is 16 dp and assumes two columns, matching the two-per-row layout.
        mBinding.rlvLike.addItemDecoration(GridSpacingItemDecoration(2, dp2px(16), true))
        mBinding.rlvLike.adapter = likeAdapter
        // Loading starts before the click listener is set; the listener is in place before the
        // coroutine can deliver results.
        loadTemplates()

        likeAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        })
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
     * destroyed.
     */
    private fun loadTemplates() = lifecycleScope.launch {
        when (val response = AppContentRepository.getCateTemplates("", "1")) {
            is ApiResponse.Success -> {
                val templates = response.content.template_list

                if (templates.isEmpty()) {
                    // The empty view is passed in before setList receives the list, and only when the
                    // list is empty.
                    likeAdapter.setEmptyView(emptyBinding.root)
                }

                likeAdapter.setList(templates)
            }
            is ApiResponse.Error -> {
                // An error whose message is null shows no toast; response types other than Success
                // and Error are ignored.
                response.exception.message?.shortToast()
            }
            else -> {}
        }
    }

    override fun receiveRxEvents(any: Any) {
        if (any is RefreshEvent) {
            loadTemplates()
        }
    }

    /**
     * Only the position is used, passed on unchanged with mode 2 and an empty category; adapter
     * and view are ignored.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PicDanceMakeActivity.start(context, 2, position, "")
    }

    private fun goTemplateDetail() = lifecycleScope.launch {
        // A Success with an empty list, an Error, or any other response all reach the default
        // navigation below.
        when (val response = AppContentRepository.getCateTemplates("-2")) {
            is ApiResponse.Success -> {
                if (response.content.template_list.isNotEmpty()) {
                    PicDanceMakeActivity.start(
                        context,
                        1,
                        0,
                        "-2"
                    )
                    // Returning here skips the fallback to the main screen.
                    return@launch
                }
            }
            else -> {}
        }

        // 如果cateID == -2的接口没有数据，则执行默认跳转逻辑

        MainActivity.start(context, "FIND_PAGE", "1")
    }

    companion object {
        fun newInstance(): LikeFragment {
            val args = Bundle()
            val fragment = LikeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
