/*
 * A settings panel that slides in from the right edge. It shows the user ID and the app version,
 * and hooks five rows to the terms, feedback, privacy, review and share actions. The terms page,
 * privacy page and feedback address come from AppSettings config when it has them, and from fixed
 * defaults otherwise.
 */
package com.brataren.photodance.ui.mine

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.brataren.photodance.BuildConfig
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseDialogFragment
import com.brataren.photodance.databinding.DialogSettingBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.common.WebActivity
import app.helpers.AppSettings
import app.helpers.IntentHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * @description 设置 对话框
 */
class SettingDialogFragment : BaseDialogFragment<DialogSettingBinding>() {
    /**
     * The Elvis fallback applies when configAnalyseBean is null and also when its USER_AGREEMENT
     * field is null.
     */
    private fun onServiceItemClick(v: View) {
        //使用条款
        WebActivity.start(
            activity, getString(R.string.terms_of_use), AppSettings.instance.configAnalyseBean?.USER_AGREEMENT
                ?: "https://app.example/protocol/usegreement.html"
        )
    }

    /**
     * The default address is used when the config object or its email field is null.
     */
    private fun onFeedbackClick(v: View) {
        //意见反馈-发送邮件
        IntentHelper.sendEmail(
            activity,
            AppSettings.instance.configAnalyseBean?.email ?: "feedback@mail.example"
        )
    }

    private fun onPrivacyClick(v: View) {
        //隐私政策
        WebActivity.start(
            activity,
            getString(R.string.privacy_policy),
            AppSettings.instance.configAnalyseBean?.USER_PRIVATE ?: "https://app.example/protocol/privacypolicy.html"
        )
    }

    /**
     * This needs the host to be an AppCompatActivity; the cast throws if the host is some other
     * type or the dialog is detached.
     */
    private fun onGoodReviewClick(v: View) {
        //好评
        IntentHelper.openAppStore(activity as AppCompatActivity)
    }

    private fun onShareClick(v: View) {
        //分享应用
        shareApp()
        // The analytics event is logged right after the chooser is launched, with the parameter
        // pair page/set.
        Firebase.analytics.logEvent("share", DialogFactory.createEventParams("page", "set").bundle)
    }

    override fun getDialogParams(): BaseDialogFragment.DialogParams {
        return BaseDialogFragment.DialogParams().apply {
            gravity = Gravity.RIGHT
            windowAnimations = R.style.setting_dialog_animation
            // Right-anchored panel, 60% of the screen width and full height. For example, 1080 gives
            // 648.
            width = (ScreenUtils.getScreenWidth() * 0.6f).toInt()
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }


    override fun initView() {
        // Visibility and text are set separately, so the text is still filled in when the ID is
        // hidden.
        mBinding.tvId.isVisible = UserRepository.isUserIdVisible()
        mBinding.tvId.text = String.format(getString(R.string.user_id_format, UserRepository.getUserId()))

        mBinding.tvVersion.text = String.format(getString(R.string.version_format), BuildConfig.VERSION_NAME)

        mBinding.clServiceItem.setOnClickListener(::onServiceItemClick)
        mBinding.clFeedback.setOnClickListener(::onFeedbackClick)
        mBinding.clPrivacyPolicy.setOnClickListener(::onPrivacyClick)
        mBinding.clGoodReview.setOnClickListener(::onGoodReviewClick)
        mBinding.clShareApp.setOnClickListener(::onShareClick)
    }

    /**
     * 分享跳转应用商店下载路径
     */
    private fun shareApp() {
        // The store link is built from the host activity's package name.
        val downloadUrl = "https://play.google.com/store/apps/details?id=" + activity?.packageName

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, downloadUrl)
        }
        // The chooser lets the user pick which app sends the plain-text link.
        startActivity(Intent.createChooser(shareIntent, "分享下载链接"))
    }
}
