/*
 * Shows a full-width dialog anchored to the bottom of the screen with three buttons. tvComTor and
 * ivClose only dismiss it, while tvGot dismisses it and then runs the callback set by newInstance.
 * tvGot is shown only when the showCoinExit argument is true.
 */
package com.brataren.photodance.ui.ai_video

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.helpers.ThrottledClickListener
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogVideoLimitCounterBinding

class VideoLimitCounterDialog : BaseDialogFragment<DialogVideoLimitCounterBinding>() {
    override fun initView() {
        mBinding.tvComTor.setOnClickListener(ThrottledClickListener { view -> onCancelClicked(view) })
        mBinding.tvGot.setOnClickListener(::onGotClicked)
        mBinding.ivClose.setOnClickListener(ThrottledClickListener { view -> onCloseClicked(view) })

        // Defaults to false when there is no arguments bundle, which hides tvGot.
        val showCoinExit = arguments?.getBoolean(EXTRA_SHOW_COIN_EXIT) ?: false
        mBinding.tvGot.isVisible = showCoinExit
    }

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * Held in a plain field, not in the arguments, so it is null in a dialog the system recreates,
     * and tvGot then only dismisses.
     */
    var clickListener: (() -> Unit)? = null

    private fun onCancelClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onGotClicked(view: View) {
        // Dismissing with state loss allowed avoids an exception after the host has saved its
        // state. The callback runs after the dismissal.
        dismissAllowingStateLoss()
        clickListener?.invoke()
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    companion object {
        const val EXTRA_SHOW_COIN_EXIT = "INTENT_ARGUMENTS_SHOWCOINEXIT"

        /**
         * Use this factory rather than the constructor, because it sets both the arguments bundle
         * and the callback.
         */
        fun newInstance(
            showCoinExit: Boolean, clickListener: () -> Unit
        ): VideoLimitCounterDialog {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_SHOW_COIN_EXIT, showCoinExit)
            val dialogFragment = VideoLimitCounterDialog()
            dialogFragment.clickListener = clickListener
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
