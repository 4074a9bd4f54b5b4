/*
 * Shows a chosen photo with a template and turns it into an edited image. initView reads the photo
 * URL and optional Template from the intent, picks which buttons to show and wires the clicks.
 * Starting an edit runs imageEdit on lifecycleScope: it uploads the photo through
 * TencentCosViewModel, checks it with DanceAndSongRepository.imageTest, requests the edit from
 * ImageEditRepository and opens ImageEditResultActivity with the first result. Non-VIP users reach
 * the same edit by watching a rewarded ad through requestAd, or directly for templates not marked
 * VIP. imageUrl and template are set once in initView and read by every later step.
 */
package com.brataren.photodance.ui.image_edit

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brataren.photodance.R
import com.brataren.photodance.ad.manager.RewardedAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.TemplateUnlockType
import com.brataren.photodance.databinding.ActivityPhotoEnhancerBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.respository.DanceAndSongRepository
import com.brataren.photodance.net.respository.ImageEditRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.longToast
import com.brataren.photodance.utils.kt.setTextViewStyles
import com.brataren.photodance.utils.kt.shortToast
import com.brataren.photodance.viewmodel.TencentCosViewModel
import app.ad.dialog.AdFailedDialog
import app.ad.dialog.AdLoadingDialog
import kotlinx.coroutines.launch
import app.helpers.ThrottledClickListener

/**
 * 图片增强/模板试跳转页面
 */
class PhotoEnhancerActivity : BaseActivity<ActivityPhotoEnhancerBinding>() {
    /**
     * Callers should open this screen through start, so the extras are written under the same keys
     * that initView reads.
     */
    companion object {
        const val extraUrlKey = "INTENT_EXTRA_URL"
        const val extraTemplateKey = "INTENT_EXTRA_TEMPLATE"

        fun start(context: Context, url: String, template: Template?) {
            val intent = Intent(context, PhotoEnhancerActivity::class.java)
            intent.putExtra(extraUrlKey, url)
            intent.putExtra(extraTemplateKey, template)
            context.startActivity(intent)
        }
    }

    /**
     * Both fields are filled in initView from the intent and stay null when the extra is missing.
     */
    private var imageUrl:String? = null
    private var template:Template? = null

    override fun initView() {
        setStatusBarPadding(binding.statusView)
        binding.tvFree.setTextViewStyles(
            Color.parseColor("#FFA8FE4C"),
            Color.parseColor("#FF26EC98")
        )

        imageUrl = intent.getStringExtra(extraUrlKey)
        template = intent.getParcelableExtra<Template>(extraTemplateKey)

        // 根据模板信息，设置按钮的显示
        updateButtonVisibility()

        Glide.with(this).load(imageUrl).into(binding.ivCover)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        // 返回按钮点击
        binding.ivBack.setOnClickListener { finish() }
        // “开始拍摄”按钮点击
        binding.tvStart.setOnClickListener(ThrottledClickListener{
            // VIP status is read again at click time rather than relying on which buttons
            // updateButtonVisibility showed. A non-VIP tapping start on a VIP-type template is
            // sent to VipActivity.
            if (UserRepository.isVip()) {
                // 用户已经是VIP用户，可以直接开始拍摄
                imageEdit()
            } else {
                // 不是VIP用户，检查当前模板
                if (template?.isFree == TemplateUnlockType.VIP.type) {
                    // 该模板在没有VIP权限的时候，不让免费使用
                    VipActivity.start(this@PhotoEnhancerActivity)
                } else {
                    // 该模板任何人都能免费使用
                    imageEdit()
                }
            }
        })
        binding.clFree.setOnClickListener(ThrottledClickListener { requestAd() })
        binding.clGetPro.setOnClickListener(ThrottledClickListener { VipActivity.start(this@PhotoEnhancerActivity) })
    }

    /**
     * 根据情况更新按钮的显示、隐藏
     */
    private fun updateButtonVisibility() {
        // Shows either the start button alone or the ad and pro buttons together. For example, a
        // non-VIP with a template whose isFree equals TemplateUnlockType.COIN.type gets the ad and
        // pro buttons and no start button, while every other case shows only start.
        if (template == null) {
            // 没有模板
            binding.tvStart.visibility = View.VISIBLE
            binding.clFree.visibility = View.GONE
            binding.clGetPro.visibility = View.GONE
            return
        }
        if (UserRepository.isVip()) {
            // 如果是VIP，显示“开始合成”按钮
            binding.tvStart.visibility = View.VISIBLE
            binding.clFree.visibility = View.GONE
            binding.clGetPro.visibility = View.GONE
        } else {
            // 不是VIP，根据模板信息，显示免费试看按钮
            if (template!!.isFree == TemplateUnlockType.COIN.type) {
                binding.tvStart.visibility = View.GONE
                binding.clFree.visibility = View.VISIBLE
                binding.clGetPro.visibility = View.VISIBLE
            } else {
                binding.tvStart.visibility = View.VISIBLE
                binding.clFree.visibility = View.GONE
                binding.clGetPro.visibility = View.GONE
            }
        }
    }

    /**
     * Requires a template and a non-empty imageUrl, otherwise it returns before showing loading.
     * Each failure path below dismisses the loading dialog before toasting and returning.
     */
    private fun imageEdit() = lifecycleScope.launch {
        if (template == null) return@launch
        if (imageUrl.isNullOrEmpty()) {
            return@launch
        }

        showLoading()
        val viewModel = TencentCosViewModel()
        // An empty string is treated as a failed upload.
        val uploadedUrl = viewModel.uploadPhotoToCos(this@PhotoEnhancerActivity, imageUrl!!, true)
        Log.e(TAG, "图片地址: $uploadedUrl")
        if (uploadedUrl.isEmpty()) {
            dismissLoading()
            getString(R.string.image_upload_failed).longToast()
            return@launch
        }

        // 先检测图片
        val imageTestResponse = DanceAndSongRepository.imageTest(uploadedUrl)
        if (imageTestResponse is ApiResponse.Error) {
            dismissLoading()
            imageTestResponse.exception.message?.shortToast()
            return@launch
        }
        // Responses that are neither Error nor a failed check fall through to the edit request.
        if (imageTestResponse is ApiResponse.Success) {
            if (!imageTestResponse.content.check_pass) {
                dismissLoading()
                imageTestResponse.content.reason.shortToast()
                return@launch
            }
        }


        val templateId = template!!.id.toString()
        val imageEditResponse = ImageEditRepository.imageEdit(templateId, uploadedUrl)
        // Loading is dismissed once here, so every branch below runs with it closed.
        dismissLoading()
        if(imageEditResponse is ApiResponse.Success) {
            val results = imageEditResponse.content.image_urls
            // With an empty image_urls list, no branch toasts and the user stays on this screen.
            if (results.isNotEmpty()) {
                val resultImageUrl = results[0]
                Log.e(TAG, "imageEdit: $resultImageUrl", )
                // The original local imageUrl, not the uploaded one, is passed along with the
                // first result. This screen then finishes, so back does not return to it.
                ImageEditResultActivity.start(this@PhotoEnhancerActivity, imageUrl!!, resultImageUrl)
                finish()
            }
        } else if (imageEditResponse is ApiResponse.Error) {
            imageEditResponse.exception.message?.shortToast()
        } else {
            // 未知错误
            getString(R.string.unknown_error).shortToast()
        }
    }

    /**
     * 开始加载激励广告
     */
    fun requestAd() {
        // The lambda handed to the loading dialog turns RewardedAdManager off when the dialog
        // invokes it.
        val loadingDialog = AdLoadingDialog.newInstance {
            RewardedAdManager.setEnabled(false)
        }
        loadingDialog.showAllowingStateLoss(
            supportFragmentManager,
            "adLoadingDialog"
        )
        // onFinished calls imageEdit directly, skipping the VIP check, because the ad unlocks this
        // edit.
        RewardedAdManager.showOrLoad(
            this,
            onShowFailed = {
                loadingDialog.dismissAllowingStateLoss()
                AdFailedDialog.newInstance{
                    // Retrying calls requestAd again, which shows a fresh loading dialog before
                    // the next attempt.
                    requestAd()
                }.showAllowingStateLoss(
                    supportFragmentManager,
                    "AdFailedDialog"
                )
            },
            onFinished = {
                loadingDialog.dismissAllowingStateLoss()
                imageEdit()
            }
        )
    }
}
