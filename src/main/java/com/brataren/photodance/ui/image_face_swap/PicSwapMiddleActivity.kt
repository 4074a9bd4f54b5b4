/*
 * Shows a waiting screen while a photo face swap runs. It reads a template and an image URL from
 * the intent, shows a blurred template cover and the user's head image, and runs a three-second
 * progress bar alongside the swap request. On success it opens the result screen. start packs the
 * two extras that readIntentExtras reads back, and initView then calls loadImages, bindClicks and
 * makeImage in that order. makeImage and onDestroy share the animator field.
 */
package com.brataren.photodance.ui.image_face_swap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityPicswapMiddleBinding
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList.SwapTemplate
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.utils.kt.shortToast
import app.helpers.ThrottledClickListener
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PicSwapMiddleActivity : BaseActivity<ActivityPicswapMiddleBinding>() {
    private var template: SwapTemplate? = null
    private var imageUrl: String? = null
    private var animator: ObjectAnimator?= null

    companion object {
        /**
         * The extra keys must match the ones read in readIntentExtras. A null context starts
         * nothing.
         */
        fun start(
            context: Context?,
            swapTemplate: SwapTemplate,
            imageUrl: String
        ) {
            val intent = Intent(context, PicSwapMiddleActivity::class.java)
            intent.putExtra("swapTemplate", swapTemplate)
            intent.putExtra("imageUrl", imageUrl)
            context?.startActivity(intent)
        }
    }

    override fun initView() {
        readIntentExtras()
        // A screen closed for missing extras sends no swap.
        if (isFinishing) return
        loadImages()
        bindClicks()
        makeImage()
    }

    private fun bindClicks() = with(binding) {
        ivBack.setOnClickListener(
            ThrottledClickListener(target = ::onBackClicked)
        )
        clVip.setOnClickListener(
            ThrottledClickListener(target = ::onVipClicked)
        )
    }

    private fun onBackClicked(view:View) {
        finish()
    }

    private fun onVipClicked(view:View) {
        VipActivity.start(this)
    }

    private fun readIntentExtras() {
        template = intent.getParcelableExtra("swapTemplate")
        imageUrl = intent.getStringExtra("imageUrl")
        // An empty URL counts as missing. finish does not return from initView, so initView checks
        // isFinishing itself.
        if (template == null || imageUrl.isNullOrEmpty()) {
            finish()
        }
    }

    /**
     * Success opens the result screen and closes this one. An Error with a null message shows
     * nothing. Any other response shows the generic failure text.
     */
    fun handleResponse(res: ApiResponse<FaceSwapWork.WorkItem>) {
        when (res) {
            is ApiResponse.Success -> {
                PicSwapResultActivity.start(this, res.content)
                finish()
            }

            is ApiResponse.Error -> {
                val message = res.exception.message
                if (message != null) {
                    shortToast(message)
                }

            }

            else -> {
                shortToast(getString(R.string.swap_failed))
            }
        }

    }

    // Runs the progress animation and the swap request together; the result is handled once both are done.
    fun makeImage(): Job {
        return lifecycleScope.launch {
            val animatorDeferred = async {
                animator = ObjectAnimator.ofInt(
                    binding.progressMiddle,
                    "progress",
                    0,
                    100
                ).apply {
                    duration = 3000L
                    start()
                }
                // Suspends until the animation ends, so animatorDeferred finishes after about 3000
                // ms. The isActive check skips resuming a continuation that was already cancelled.
                suspendCancellableCoroutine<Unit> { cont ->
                    animator!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (cont.isActive) cont.resume(Unit) {}
                        }
                    })
                }
            }

            // Starts in parallel with the animation. The non-null asserts rely on initView having
            // returned early when either extra was missing.
            val apiDeferred = async {
                FaceSwapRepository.picSwap(template!!.id, imageUrl!!)
            }

            // The screen waits for the longer of the request and the animation. For example, a 1 s
            // request still shows the full 3 s bar. A 5 s request leaves the bar at 100 for about
            // 2 s before the result is handled.
            val res = apiDeferred.await()
            animatorDeferred.await()
            handleResponse(res)
        }
    }

    fun loadImages() {
        // The template image is loaded as a bitmap and blurred with radius 20 and sampling 2 into
        // ivCover. Because onLoadCleared is empty, nothing is reset when the load is cleared.
        Glide.with(this)
            .asBitmap()
            .load(this.template?.image_url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    Blurry.with(this@PicSwapMiddleActivity)
                        .radius(20)
                        .sampling(2)
                        .from(resource)
                        .into(binding.ivCover)

                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        // ivHead shows the placeholder until the user's image arrives or if it fails.
        Glide.with(this).load(this.imageUrl).placeholder(R.drawable.head_placeholder).into(binding.ivHead)
    }

    override fun onDestroy() {
        // Stops the progress animation before the views go away.
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

}
