package com.brataren.photodance.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.helpers.AppSettings
import app.helpers.IntentHelper
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogGoodReviewBinding
import if_.b_2
import td.c_2
import wd.a_2

class GoodReviewDialog : BaseDialogFragment<DialogGoodReviewBinding>() {

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
            // Back and outside touches are ignored, so only the three buttons below dismiss the
            // dialog.
            cancelable = false
            canceledOnTouchOutside = false
        }
    }

    override fun initView() {
        mBinding.textView24.setOnClickListener {
            a_2.b(b_2.a).logEvent("rating_popup_clicked", c_2().apply { e("scene", "home_page") }.a)
            // Both answer buttons set this flag, but the close button leaves it unset.
            AppSettings.setClickToGoodReview(enable = true)
            // The cast throws if the host is not an AppCompatActivity or the fragment is detached.
            IntentHelper.openAppStore(activity as AppCompatActivity)
            dismissAllowingStateLoss()
        }
        mBinding.textView.setOnClickListener {
            a_2.b(b_2.a).logEvent("rating_popup_declined", c_2().apply { e("scene", "home_page") }.a)
            AppSettings.setClickToGoodReview(enable = true)
            IntentHelper.sendEmail(activity, "https://app.example/protocol/privacypolicy.html")
            dismissAllowingStateLoss()
        }
        mBinding.ivClose.setOnClickListener {
            a_2.b(b_2.a).logEvent("rating_popup_closed", c_2().apply { e("scene", "home_page") }.a)
            dismissAllowingStateLoss()
        }
    }


}
