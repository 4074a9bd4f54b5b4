/*
 * Shows a confirmation dialog with Cancel and Discard buttons, plus a native ad slot. newInstance
 * stores the two callbacks in fields rather than in the arguments bundle. Each button runs its
 * callback, if one is set, and then dismisses the dialog. The dialog is sized to 80% of the screen
 * width.
 */
package com.brataren.photodance.ui.image_face_swap

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogNotSaveBinding
import app.helpers.ThrottledClickListener

class DiscardPhotoDialog : BaseDialogFragment<DialogNotSaveBinding>() {

    companion object {
        fun newInstance(
            cancelClickListener: () -> Unit,
            discardClickListener: () -> Unit,
        ): DiscardPhotoDialog {
            val args = Bundle()
            val fragment = DiscardPhotoDialog()
            fragment.cancelClickListener = cancelClickListener
            fragment.discardClickListener = discardClickListener
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * When a callback is null, its button only dismisses the dialog.
     */
    var cancelClickListener: (() -> Unit)? = null
    var discardClickListener: (() -> Unit)? = null

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        val dialogParams = BaseDialogFragment.DialogParams()
        dialogParams.apply {
            // Example: on a 1080px-wide screen this gives 1080 × 0.8 = 864px.
            width = (ScreenUtils.getScreenWidth() * 0.8F).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return dialogParams
    }

    override fun initView() {
        // The ad can arrive after the view is gone, so the binding is checked before the ad is
        // shown.
        NativeAdManager.showAtPosition(activity, AdPositionType.DIALOG_NATIVE) { ad ->
            if (_binding == null) {
                // View already destroyed: hand the ad back to the manager
                NativeAdManager.setNativeAd(ad)
                return@showAtPosition
            }
            mBinding.myTemplate.isVisible = true
            mBinding.myTemplate.setNativeAd(ad)
        }
        mBinding.clCancel.setOnClickListener(ThrottledClickListener {
            cancelClickListener?.invoke()
            // dismissAllowingStateLoss lets the dismissal go through even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        })
        mBinding.clDisCard.setOnClickListener(ThrottledClickListener {
            discardClickListener?.invoke()
            dismissAllowingStateLoss()
        })
    }

    override fun onDestroyView() {
        // Releases the native ad shown in the template when the dialog's view is torn down.
        mBinding.myTemplate.destroyNativeAd()
        super.onDestroyView()
    }
}
