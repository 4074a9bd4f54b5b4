/*
 * Non-cancelable star-rating prompt built from a title, a message and an analytics scene that are
 * passed as fragment arguments. Picking a rating records the prompt as handled, then sends four
 * stars or more to the app store and lower ratings to a support email. It logs the matching event
 * and dismisses. The close button logs its own event and dismisses without touching that setting.
 */
package com.brataren.photodance.dialog

import android.os.Bundle
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogRatingBinding
import app.helpers.AppSettings
import app.helpers.IntentHelper
import app.helpers.ThrottledClickListener
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class RatingDialog : BaseDialogFragment<DialogRatingBinding>() {

    companion object {

        private const val INTENT_ARGS_TITLE = "INTENT_ARGS_TITLE"
        private const val INTENT_ARGS_MESSAGE = "INTENT_ARGS_MESSAGE"
        private const val INTENT_ARGS_PARAMS = "INTENT_ARGS_PARAMS"

        /**
         * Kept in arguments so the values survive fragment recreation and are read back in
         * initView; params becomes the scene of every logged event.
         */
        fun newInstance(title: String, message: String, params: String) =
            RatingDialog().apply {
                arguments = Bundle().apply {
                    putString(INTENT_ARGS_TITLE, title)
                    putString(INTENT_ARGS_MESSAGE, message)
                    putString(INTENT_ARGS_PARAMS, params)

                }
            }
    }

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            // 80% of the screen width, truncated: a width of 1080 gives 864.
            width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            cancelable = false
            canceledOnTouchOutside = false
        }
    }

    override fun initView() {
        mBinding.textView28.setText(arguments?.getString(INTENT_ARGS_TITLE))
        mBinding.textView31.setText(arguments?.getString(INTENT_ARGS_MESSAGE))
        // fromUser is not checked, so the first rating change of any origin runs this handler and
        // then dismisses.
        mBinding.rb.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            AppSettings.setClickToGoodReview(enable = true)
            // 4.0 and 4.5 go to the store, while 3.5 and lower go to email.
            if (ratingBar.rating >= 4f) {
                // The scene falls back to in_progress when no params argument is present.
                Firebase.analytics.logEvent(
                    "rating_popup_clicked", ParametersBuilder().apply { param("scene", arguments?.getString(INTENT_ARGS_PARAMS) ?: "in_progress") }
                        .bundle
                )
                IntentHelper.openAppStore(requireActivity())
            } else {
                Firebase.analytics.logEvent(
                    "rating_popup_declined", ParametersBuilder().apply { param("scene", arguments?.getString(INTENT_ARGS_PARAMS) ?: "in_progress") }
                        .bundle
                )
                // Uses the configured email if present, otherwise a fixed fallback address.
                IntentHelper.sendEmail(activity, AppSettings.getConfigAnalyseBean()?.email ?: "support@app.example")
            }
            dismissAllowingStateLoss()
        }
        mBinding.ivClose.setOnClickListener(ThrottledClickListener(onClick = {
            Firebase.analytics.logEvent(
                "rating_popup_closed", ParametersBuilder().apply { param("scene", arguments?.getString(INTENT_ARGS_PARAMS) ?: "in_progress") }
                    .bundle
            )
            dismissAllowingStateLoss()
        }))
    }


}
