/*
 * Shows a dialog offering two choices, a VIP entry and an ad entry, and each one runs the callback
 * handed to newInstance and then closes the dialog. The callbacks are set directly on the
 * fragment's fields before it is shown, and the argument Bundle stays empty.
 */
package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.base.BaseDialogFragment.DialogParams
import app.helpers.ThrottledClickListener
import com.brataren.photodance.databinding.DialogAdConfirmBinding

class AdConfirmDialog : BaseDialogFragment<DialogAdConfirmBinding>() {

    override fun getDialogParams(): DialogParams {
        return DialogParams().apply {
            // Width is 0.8 times the screen width, truncated to an int; for example 1080 gives 864. Height
            // follows the content.
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {

        // The callback runs before the dismiss, so it still fires as the dialog closes; if the
        // callback is null, the click only closes the dialog.
        mBinding.clVip.setOnClickListener(ThrottledClickListener {
            onVipClickListener?.invoke()
            dismissAllowingStateLoss()
        })

        mBinding.clAd.setOnClickListener(ThrottledClickListener {
            onAdClickListener?.invoke()
            dismissAllowingStateLoss()
        })
    }

    /**
     * These are set only by newInstance, and the click handlers read them at click time rather
     * than when initView binds the listeners.
     */
    private var onVipClickListener: (() -> Unit)? = null
    private var onAdClickListener: (() -> Unit)? = null

    companion object {

        fun newInstance(vipClickListener: () -> Unit, adClickListener: () -> Unit): AdConfirmDialog {
            val args = Bundle()
            val fragment = AdConfirmDialog()
            fragment.onVipClickListener = vipClickListener
            fragment.onAdClickListener = adClickListener
            fragment.arguments = args
            return fragment
        }
    }
}
