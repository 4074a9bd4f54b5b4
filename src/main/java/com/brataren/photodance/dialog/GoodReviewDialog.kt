/*
 * Bottom-aligned, full-width review prompt that can be left only through its three buttons,
 * because back and outside touches are disabled. Each button logs a rating popup event tagged with
 * the home_page scene. Accept opens the app store, decline opens an email to support, and close
 * just dismisses.
 */
package com.brataren.photodance.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppSettings
import app.helpers.IntentHelper
import com.brataren.photodance.AppConfig
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogGoodReviewBinding
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class GoodReviewDialog : BaseDialogFragment<DialogGoodReviewBinding>() {

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            cancelable = false
            canceledOnTouchOutside = false
        }
    }

    override fun initView() {
        // Accept and decline both record the prompt as handled in AppSettings, and close leaves
        // that setting unchanged.
        mBinding.textView24.setOnClickListener {
            Firebase.analytics.logEvent("rating_popup_clicked", ParametersBuilder().apply { param("scene", "home_page") }.bundle)
            AppSettings.setClickToGoodReview(enable = true)
            // The cast requires an AppCompatActivity host, and any other host throws
            // ClassCastException.
            IntentHelper.openAppStore(activity as AppCompatActivity)
            dismissAllowingStateLoss()
        }
        mBinding.textView.setOnClickListener {
            Firebase.analytics.logEvent("rating_popup_declined", ParametersBuilder().apply { param("scene", "home_page") }.bundle)
            AppSettings.setClickToGoodReview(enable = true)
            // Prefers the email from the remote analysis config and falls back to
            // AppConfig.supportEmail when the config or its email is null.
            IntentHelper.sendEmail(activity, AppSettings.getConfigAnalyseBean()?.email ?: AppConfig.supportEmail)
            dismissAllowingStateLoss()
        }
        mBinding.ivClose.setOnClickListener {
            Firebase.analytics.logEvent("rating_popup_closed", ParametersBuilder().apply { param("scene", "home_page") }.bundle)
            dismissAllowingStateLoss()
        }
    }


}
