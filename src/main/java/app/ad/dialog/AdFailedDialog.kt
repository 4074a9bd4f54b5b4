/*
 * Tells the user that an ad failed and offers a retry. The retry button runs the callback from
 * newInstance and then dismisses the dialog; the close icon only dismisses it.
 */
package app.ad.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.helpers.ThrottledClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.base.BaseDialogFragment.DialogParams
import com.brataren.photodance.databinding.DialogAdFailedBinding

class AdFailedDialog : BaseDialogFragment<DialogAdFailedBinding>() {

    override fun getDialogParams(): DialogParams {
        val params = DialogParams()
        // 80% of the screen width, with the height following the content.
        params.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return params
    }

    companion object {
        fun newInstance(
            tryClickListener: () -> Unit
        ) = AdFailedDialog().apply {
            this.tryClickListener = tryClickListener
            arguments = Bundle()
        }
    }

    /**
     * Held only in a field; if it is null, a retry tap simply dismisses the dialog.
     */
    private var tryClickListener: (() -> Unit)? = null

    override fun initView() {
        mBinding.tvTry.setOnClickListener(ThrottledClickListener { onTryClick(it) })
        mBinding.ivClose.setOnClickListener(ThrottledClickListener { onCloseClick(it) })
    }

    private fun onTryClick(v: View) {
        tryClickListener?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Dismisses without running the retry callback.
     */
    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }
}
