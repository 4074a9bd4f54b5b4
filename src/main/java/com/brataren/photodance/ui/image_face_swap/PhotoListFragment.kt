/*
 * Shows the face-swap templates of one category in a staggered grid and opens the maker screen for
 * a tapped template. initView reads the category from the arguments, installs the spacing and
 * adapter, and subscribes to the repository's cached template list. It then starts a refresh load
 * and wires up swipe-to-refresh and scroll paging. Loads only ask the repository to fetch; the
 * grid changes when the observed cached list replaces the adapter contents.
 */
package com.brataren.photodance.ui.image_face_swap

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ItemInternal
import com.brataren.photodance.databinding.FragmentPhotoBinding
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateCategories
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.ui.model.adapter.ModelAdapter
import com.brataren.photodance.utils.kt.dp2px
import kotlinx.coroutines.launch

class PhotoListFragment : BaseFragment<FragmentPhotoBinding>() {

    companion object {

        const val ARGS_DATA_KEY = "INTENT_ARGS_DATA"

        /**
         * The category is stored as a parcelable under ARGS_DATA_KEY, and initView reads it back
         * from there; a fragment built without it has a null category and never observes or loads.
         */
        fun newInstance(cate: FaceSwapTemplateCategories.FaceSwapCate): PhotoListFragment {
            val bundle = Bundle().apply {
                putParcelable(ARGS_DATA_KEY, cate)
            }
            return PhotoListFragment().apply {
                arguments = bundle
            }
        }
    }

    var category: FaceSwapTemplateCategories.FaceSwapCate? = null
    /**
     * Set for the whole of each loadData run, but only the scroll listener checks it, so
     * swipe-to-refresh can start a load while another is running.
     */
    var isLoading: Boolean = false

    val adapter: FaceSwapTemplateAdapter by lazy {
        FaceSwapTemplateAdapter().apply {
            setOnItemClickListener { _, _, index ->
            Log.e(TAG, "点击的索引:$index ")
            // Passes the clicked adapter position and the category id, falling back to 0 when no
            // category was given.
            PicSwapMakeActivity.start(this@PhotoListFragment.context, index, category?.id ?: 0)
            }
        }
    }

    override fun initView() {
        // Must come before observeTemplates and loadData, which both do nothing while category is
        // null.
        category = arguments?.getParcelable(ARGS_DATA_KEY)
        setupRecyclerView()
        observeTemplates()
        loadData(isRefresh = true)
        initEvent()
    }

    private fun observeTemplates() {
        category?.let {
            FaceSwapRepository.instance.getCachedTemplateList(it.id.toString())
                .observe(this) {
                    it?.let {
                        it.template_list?.let {
                            // Replaces the whole list.
                            adapter.setList(it)
                        }
                    }
                }
        }
    }

    private fun initEvent() {
        mBinding.swipeRefresh.setOnRefreshListener {
            loadData(isRefresh = true)
        }

        // 滑到最后一项时加载更多
        mBinding.rlvImageFace.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return

                val lastPosition = findLastPosition(layoutManager)
                // 使用最新的数据列表大小
                val totalItemCount = layoutManager.itemCount

                // Example: with 20 items, paging fires once the largest last-visible position
                // reaches 19. An empty grid gives -1 == 0 - 1, so it also requests a page.
                if (lastPosition == totalItemCount - 1) {
                    if (!isLoading) {
                        Log.e(TAG, "onScrolled: 加载更多被触发")
                        loadData(isRefresh = false)
                    }
                }
            }
        })
    }

    // 独立分隔线类
    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            // 顶部分割线（仅第一行）
            if (position < 2) {
                outRect.top = dp2px(16)
            }

            // 左右均匀分布
            outRect.left = dp2px(8)
            outRect.right = dp2px(8)

            // 底部固定间距
            outRect.bottom = dp2px(8)
        }
    }

    private fun setupRecyclerView() {
        mBinding.rlvImageFace.addItemDecoration(GridSpacingDecoration())
        mBinding.rlvImageFace.adapter = adapter
    }

    // 各列最后可见位置中的最大值，没有时为 -1
    fun findLastPosition(layoutManager: StaggeredGridLayoutManager): Int {
        val positions = IntArray(layoutManager.spanCount)
        layoutManager.findLastVisibleItemPositions(positions)
        // Example: with two spans reporting [7, 8], this returns 8; -1 comes back only when the
        // array is empty.
        return positions.maxOrNull() ?: -1
    }

    /**
     * The swipe spinner is cleared after getSwapList returns, for refreshes and page loads alike,
     * and isLoading is reset right after.
     */
    fun loadData(isRefresh: Boolean) = lifecycleScope.launch {
        category?.let { cate ->
            isLoading = true
            FaceSwapRepository.instance.getSwapList(
                cate.id.toString(),
                isRefresh = isRefresh
            )
            mBinding.swipeRefresh.isRefreshing = false
            isLoading = false
        }
    }
}
