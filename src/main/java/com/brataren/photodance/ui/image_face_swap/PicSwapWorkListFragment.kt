/*
 * Shows the user's face-swap works in a list. On view setup it fetches the works in the lifecycle
 * scope, then either fills the adapter or shows an empty view. It also routes taps on each row's
 * delete and cover views. Delete asks for confirmation, calls the delete API, then removes the
 * item locally and shows the empty view if nothing remains. Cover taps open the result screen for
 * that work, and errors appear as a short toast of the exception message.
 */
package com.brataren.photodance.ui.image_face_swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseFragment
import com.brataren.photodance.databinding.FragmentSwapFacePicWorkListBinding
import com.brataren.photodance.databinding.ViewWorkEmptyBinding
import com.brataren.photodance.dialog.DeletionConfirmDialog
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * Description:图片换脸作品列表
 */

class PicSwapWorkListFragment : BaseFragment<FragmentSwapFacePicWorkListBinding>() {

    companion object {

        fun newInstance() = PicSwapWorkListFragment().apply {
            arguments = Bundle()
        }
    }

    val workAdapter by lazy { PicSwapWorkAdapter() }
    /**
     * Inflated once and reused both when the first load is empty and when the last work is
     * deleted. Its button opens the main screen on the face-swap page.
     */
    private val viewWorkEmptyBinding by lazy {
        ViewWorkEmptyBinding.inflate(LayoutInflater.from(context)).apply {
            tvGo.setOnClickListener {
                MainActivity.start(
                    activity,
                    "FACE_SWAP_PAGE"
                )
            }
        }
    }

    override fun initView() {
        mBinding.rlvWorks.adapter = workAdapter
        // Child clicks only reach the listener for IDs registered here, so both views must be
        // added for delete and open to work.
        workAdapter.addChildClickViewIds(R.id.ivDelete, R.id.ivCover)

        initData()

        setItemChildClickListener()
    }

    /**
     * 加载作品列表
     */
    private fun initData() = lifecycleScope.launch {
        // Results other than Success or Error fall through the empty branch and leave the list
        // unchanged.
        when (val response = FaceSwapRepository.picSwapWorkList()) {
            is ApiResponse.Success -> {
                val list = response.content.list
                if (list.isEmpty()) {
                    workAdapter.setEmptyView(viewWorkEmptyBinding.root)
                } else {
                    workAdapter.setList(list)
                }
            }

            is ApiResponse.Error -> {
                response.exception.message?.let { it.shortToast() }
            }

            else -> {}
        }
    }

    private fun setItemChildClickListener() {
        workAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                detailClickEvents(view, position)
            }
        })
    }

    private fun detailClickEvents(view: View, position: Int) {
        when (view.id) {
            R.id.ivDelete -> {
                // The work is looked up by position when the user confirms, not when the dialog
                // opens.
                val dialog = DeletionConfirmDialog.newInstance {
                    deleteWork(workAdapter.data[position])
                }

                dialog.showAllowingStateLoss(
                    childFragmentManager,
                    "DeletionConfirmDialog"
                )
            }

            R.id.ivCover -> {
                PicSwapResultActivity.start(activity, workAdapter.data[position])
            }
        }
    }

    private fun deleteWork(workItem: FaceSwapWork.WorkItem) = lifecycleScope.launch {
        val response = FaceSwapRepository.picSwapDelWork(workItem.id)
        when (response) {
            is ApiResponse.Success -> {
                // The row is removed only after the server reports success, and it is matched by
                // item rather than by the tapped position.
                workAdapter.remove(workItem)
                if (workAdapter.data.isEmpty()) {
                    workAdapter.setEmptyView(viewWorkEmptyBinding.root)
                }
            }

            is ApiResponse.Error -> {
                response.exception.message?.let { it.shortToast() }
            }

            else -> {}
        }
    }
}
