package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.WindowManager
import app.helpers.ThrottledClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogRetentionBinding

/**
 * Retention offer shown after a subscription purchase is canceled. The callback is held only in a
 * field, not in the arguments Bundle, so a fragment the system recreates has none and its button
 * then only dismisses.
 */
class RetentionDialog : BaseDialogFragment<DialogRetentionBinding>() {

    private var onClick: (() -> Unit)? = null

    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        mBinding.tvCornerMark.text = arguments?.getString(ARG_CORNER_MARK)
        mBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.tvContinue.setOnClickListener(ThrottledClickListener {
            onClick?.invoke()
            dismissAllowingStateLoss()
        })
    }

    companion object {
        private const val ARG_CORNER_MARK = "ARG_CORNER_MARK"

        fun newInstance(cornerMark: String, onClick: () -> Unit): RetentionDialog {
            val dialog = RetentionDialog()
            dialog.onClick = onClick
            dialog.arguments = Bundle().apply { putString(ARG_CORNER_MARK, cornerMark) }
            return dialog
        }
    }
}
