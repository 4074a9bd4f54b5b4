/*
 * Shows one category's song templates in a list and opens the maker screen for the tapped
 * template. newInstance puts the Cate into the fragment's arguments as a Parcelable. initView
 * reads it back, fills the adapter with its template_list and wires the item click. The arguments
 * must therefore be set before initView runs.
 */
package com.brataren.photodance.ui.song

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.databinding.FragmentPhotoBinding
import com.brataren.photodance.net.bean.content.Cate
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.model.adapter.TemplateAdapter

class SongListFragment : BaseFragment<FragmentPhotoBinding>() {
    companion object {
        const val ARGS_DATA_KEY = "INTENT_ARGS_DATA"
        fun newInstance(data: Cate): SongListFragment {
            // This key must match the one initView reads in getParcelable, or the list comes up
            // empty.
            val args = Bundle().apply { putParcelable(ARGS_DATA_KEY, data) }
            val fragment = SongListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Built lazily on first use in initView, with FunctionType.SONG passed to the adapter.
     */
    private val songTempAdapter: TemplateAdapter by lazy { TemplateAdapter(FunctionType.SONG) }
    override fun initView() {
        mBinding.rlvImageFace.addItemDecoration(ItemSpacingDecoration())
        val data = arguments?.getParcelable<Cate>(ARGS_DATA_KEY)
        mBinding.rlvImageFace.setAdapter(songTempAdapter)
        // When there is no argument, data is null and so is the list passed here.
        songTempAdapter.setList(data?.template_list)
        // The clicked position is an index into the same template_list, and the full list goes to
        // the maker screen along with it.
        songTempAdapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            PicDanceMakeActivity.launcher.start(
                activity,
                position,
                data?.template_list!!
            )
        }
    }
}
