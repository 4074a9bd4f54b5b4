/*
 * Shows a small loading dialog that ignores back presses and outside touches. A ten-second timer
 * reveals a close icon, and tapping it runs the optional callback from newInstance and dismisses
 * the dialog.
 */
package app.ad.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import app.helpers.ThrottledClickListener
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.base.BaseDialogFragment.DialogParams
import com.brataren.photodance.databinding.DialogAdLoadingBinding
import com.brataren.photodance.utils.kt.dp2px

class AdLoadingDialog : BaseDialogFragment<DialogAdLoadingBinding>() {

    override fun getDialogParams(): DialogParams {
        val params = DialogParams()
        // With both flags off, the user's own exit is the close icon that the timer reveals.
        params.cancelable = false
        params.canceledOnTouchOutside = false
        // Fixed width of 156 dp, converted to pixels.
        params.width = 156.dp2px()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return params
    }

    companion object {
        fun newInstance(
            closeListener: (() -> Unit)?
        ) = AdLoadingDialog().apply {
            this.closeListener = closeListener
            arguments = Bundle()
        }
    }

    private var closeListener: (() -> Unit)? = null
    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        // The close button only appears after the loading has taken ten seconds.
        countDownTimer = object : CountDownTimer(10_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                mBinding.ivPopClose.visibility = View.VISIBLE
                // The timer has already run out; clearing the reference here leaves onDestroy
                // nothing to stop.
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }.apply { start() }
        mBinding.ivPopClose.setOnClickListener(ThrottledClickListener { onCloseClick(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a timer that is still running, so onFinish cannot touch the binding after the
        // dialog is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun onCloseClick(v: View) {
        // The callback may be null, in which case the tap only dismisses the dialog.
        closeListener?.invoke()
        dismissAllowingStateLoss()
    }
}
