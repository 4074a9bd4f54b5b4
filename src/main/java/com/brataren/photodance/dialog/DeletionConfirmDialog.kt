/*
 * Centered confirmation dialog that runs a caller-supplied action when delete is tapped and closes
 * on either button.
 */
package com.brataren.photodance.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogDeletionConfirmBinding
import android.os.Bundle

class DeletionConfirmDialog : BaseDialogFragment<DialogDeletionConfirmBinding>() {

    /**
     * Set only by newInstance and not stored in the arguments bundle; when it is null, delete just
     * dismisses.
     */
    private var deleteCallback: (() -> Unit)? = null

    companion object {
        /**
         * 创建实例
         * @param deleteCallback 删除回调
         */
        fun newInstance(deleteCallback: () -> Unit) = DeletionConfirmDialog().apply {
            arguments = Bundle().apply {
            }
            this.deleteCallback = deleteCallback
        }
    }

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            gravity = Gravity.CENTER
            // Width is 80% of the screen width, truncated; for example, 1080 gives 864.
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        mBinding.tvDelete.setOnClickListener {
            deleteCallback?.invoke()
            // dismissAllowingStateLoss still works after the host has saved its state, where
            // dismiss would throw IllegalStateException.
            dismissAllowingStateLoss()
        }
        mBinding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
    }
}
