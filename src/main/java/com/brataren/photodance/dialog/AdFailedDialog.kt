/*
 * Dialog offering a retry button and a close button. Only the retry path calls the callback from
 * newInstance, and both paths close the dialog with dismissAllowingStateLoss.
 */
package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.base.BaseDialogFragment.DialogParams
import app.helpers.ThrottledClickListener
import com.brataren.photodance.databinding.DialogAdFailedBinding

class AdFailedDialog : BaseDialogFragment<DialogAdFailedBinding>() {

    /**
     * Holds the retry action passed to newInstance; when it is null, the retry button only closes
     * the dialog.
     */
    private var onTryClickListener: (() -> Unit)? = null

    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            // Width is 0.8 times the screen width, truncated; for example 1080 gives 864.
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        mBinding.tvTry.setOnClickListener(ThrottledClickListener {
            onTryClickListener?.invoke()
            dismissAllowingStateLoss()
        })

        // Closing calls no callback, so the caller gets no signal when the user dismisses the
        // dialog this way.
        mBinding.ivClose.setOnClickListener(ThrottledClickListener {
            dismissAllowingStateLoss()
        })
    }

    companion object {

        fun newInstance(tryClickListener: () -> Unit): AdFailedDialog {
            val args = Bundle()
            val fragment = AdFailedDialog()
            fragment.onTryClickListener = tryClickListener
            fragment.arguments = args
            return fragment
        }
    }
}
