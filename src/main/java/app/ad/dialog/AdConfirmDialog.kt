/*
 * Offers the user a choice between a VIP option and watching an ad; each runs the callback passed
 * to newInstance and then dismisses the dialog. A five-second countdown starts in initView, and if
 * nothing stops it, it picks the ad option itself. Tapping the close icon does not dismiss the
 * dialog: it stops the countdown and leaves the two choices on screen.
 */
package app.ad.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import app.helpers.ThrottledClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.base.BaseDialogFragment.DialogParams
import com.brataren.photodance.databinding.DialogAdConfirmBinding

class AdConfirmDialog : BaseDialogFragment<DialogAdConfirmBinding>() {

    /**
     * Every exit path cancels this timer (both choices, the close icon and onDestroyView), so
     * onFinish cannot make a second choice or reach the binding after the view is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getDialogParams(): DialogParams {
        val params = DialogParams()
        // 80% of the screen width, e.g. 1080 px gives 864 px.
        params.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return params
    }

    companion object {
        fun newInstance(
            vipClickListener: () -> Unit,
            adClickListener: () -> Unit
        ) = AdConfirmDialog().apply {
            // The callbacks are kept only in fields, not in the Bundle; when one is null, the
            // click handler skips it.
            this.vipClickListener = vipClickListener
            this.adClickListener = adClickListener
            arguments = Bundle()
        }
    }

    private var vipClickListener: (() -> Unit)? = null
    private var adClickListener: (() -> Unit)? = null

    override fun initView() {
        mBinding.clVip.setOnClickListener(ThrottledClickListener { onVipClick(it) })
        mBinding.clAd.setOnClickListener(ThrottledClickListener { onAdClick(it) })
        mBinding.ivPopClose.setOnClickListener(ThrottledClickListener { showWatchAd(it) })
        startCountDown()
    }

    private fun startCountDown() {
        countDownTimer = object : CountDownTimer(5_000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4_999 ms left shows 4.
                val totalSeconds = (millisUntilFinished / 1000L)
                mBinding.tvDjs.text = getString(R.string.countdown_seconds, totalSeconds)
            }

            // The ad option is chosen automatically once the countdown runs out.
            override fun onFinish() {
                mBinding.clAd.performClick()
            }
        }.apply { start() }
    }

    private fun onVipClick(v: View) {
        countDownTimer?.cancel()
        vipClickListener?.invoke()
        dismissAllowingStateLoss()
    }

    private fun onAdClick(v: View) {
        countDownTimer?.cancel()
        adClickListener?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Once the timer is cancelled it can no longer pick the ad option, and with the close icon
     * hidden, the VIP and ad areas are the only way out.
     */
    private fun showWatchAd(v: View) {
        countDownTimer?.cancel()
        mBinding.tvDjs.visibility = View.GONE
        mBinding.tvWatchAd.visibility = View.VISIBLE
        mBinding.ivPopClose.visibility = View.GONE
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
