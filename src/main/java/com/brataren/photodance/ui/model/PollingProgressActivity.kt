/*
 * Shows a waiting screen for a generation task while PhotoDanceStatusManager polls its status,
 * then hands the finished result to the work details screen. start packs the task id, image item
 * and function type into the intent. initView reads them back, sizes and fills the preview, and
 * launches polling in lifecycleScope. Polling also arms a five-second countdown that may show a
 * rating prompt. Task status events for the same function type end the wait: completion cancels
 * the countdown and queries the result, while an error shows a toast and closes the screen.
 */
package com.brataren.photodance.ui.model

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ProductionStatus
import com.brataren.photodance.databinding.ActivityPollingProgressBinding
import com.brataren.photodance.dialog.DialogFactory
import com.brataren.photodance.dialog.RatingDialog
import com.brataren.photodance.manager.PhotoDanceStatusManager
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.user.ImageItem
import com.brataren.photodance.net.respository.DanceAndSongRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.ui.work.VideoWorkDetailsActivity
import com.brataren.photodance.utils.kt.shortToast
import event.TaskStatusEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.helpers.AppSettings
import timeutils.TimeUtils

class PollingProgressActivity : BaseActivity<ActivityPollingProgressBinding>() {
    companion object Launcher {
        const val EXTRA_TASK_ID = "INTENT_EXTRA_TASK_ID"
        const val EXTRA_IMAGE_ITEM = "INTENT_EXTRA_IMAGE_URL"
        const val EXTRA_FUNCTION = "INTENT_EXTRA_FUNCTION"

        /**
         * Nothing is started when context is null; functionType defaults to DANCE when the caller
         * omits it.
         */
        fun start(
            context: Context?, item: ImageItem?, taskId: String, functionType: FunctionType = FunctionType.DANCE
        ) {
            context?.startActivity(Intent(context, PollingProgressActivity::class.java).apply {
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_IMAGE_ITEM, item)
                putExtra(EXTRA_FUNCTION, functionType)
            })
        }
    }

    private var imageItem: ImageItem? = null
    private var taskId: String = ""
    private var functionType = FunctionType.DANCE

    override fun initView() {
        setStatusBarPadding(binding.statusView)

        // readParams must run first, because setView and startPolling read the fields it fills.
        readParams()
        setView()
        startPolling()
        setClick()
    }

    private fun readParams() {
        // Relies on the function extra that start always puts.
        functionType = intent.getSerializableExtra(EXTRA_FUNCTION) as FunctionType
        imageItem = intent.getParcelableExtra(EXTRA_IMAGE_ITEM)
        // A missing task id becomes an empty string rather than null.
        taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: ""
    }

    private fun setView() {
        // VIP users see neither the upgrade area nor its label, and the text swaps string
        // resources.
        binding.clVip.isVisible = !UserRepository.isVip()
        binding.tvBecomeVip.isVisible = !UserRepository.isVip()
        binding.textView19.text =
            if (UserRepository.isVip()) getString(R.string.v2) else getString(R.string.a)

        with(binding) {
            shapeableImageView.apply {
                // The height is written onto the view's current layout params; with width 360,
                // dance gives 360 / 0.5625 = 640 and other types keep 360.
                val originalLp = layoutParams
                // Dance previews use a 9:16 portrait frame, others stay square
                originalLp.height = if (functionType == FunctionType.DANCE) (originalLp.width / 0.5625f).toInt() else originalLp.width
            }
            imageItem?.apply {
                // is_try of 0 loads the item's own image URL; any other value shows a bundled
                // drawable chosen by function type and, for dance, by gender 1 versus the rest.
                if (is_try == 0) {
                    Glide.with(this@PollingProgressActivity).load(imageUrl).into(shapeableImageView)
                } else {
                    if (functionType == FunctionType.DANCE) {
                        if (gender == 1) {
                            Glide.with(this@PollingProgressActivity).load(R.drawable.d1).into(shapeableImageView)
                        } else {
                            Glide.with(this@PollingProgressActivity).load(R.drawable.e1).into(shapeableImageView)
                        }
                    } else {
                        Glide.with(this@PollingProgressActivity).load(R.drawable.f1).into(shapeableImageView)
                    }
                }
            }
        }

    }

    private fun startPolling(): Job {
        return lifecycleScope.launch {
            // If the manager is already polling this function type, the screen closes at once and
            // neither a second poll nor the countdown is started.
            if (PhotoDanceStatusManager.isPolling(functionType)) {
                finish()
                return@launch
            }

            // Requires the image item extra, since imageItem is force-unwrapped to pass is_try.
            PhotoDanceStatusManager.pollingResult(
                taskId, imageItem!!.is_try, functionType
            )
            scheduleCountdown()

        }

    }


    private fun setClick() {
        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }
            clVip.setOnClickListener {
                // fromPage tells the VIP screen whether the upgrade came from a dance task or
                // another type.
                VipActivity.start(
                    this@PollingProgressActivity,
                    fromPage = if (functionType == FunctionType.DANCE) "from_speed_up" else "from_speed_up_s"
                )
            }
        }

    }

    private fun showRatingPrompt() {
        val curTime = System.currentTimeMillis()
        // Shows only when no prompt time is stored or the stored time falls on today, and the user
        // has not clicked through to review; e.g. a stored time from yesterday skips the prompt.
        if ((AppSettings.goodReviewTime == 0L || TimeUtils.isSameDay(
                curTime, AppSettings.goodReviewTime
            )) && !AppSettings.clickToGoodReview
        ) {
            val dialog = RatingDialog.newInstance(
                getString(R.string.q3),
                getString(R.string.c3),
                "in_progress"
            )
            dialog.showAllowingStateLoss(supportFragmentManager, "RatingDialog")
            // Stamping the time keeps later prompts limited to the same day.
            AppSettings.goodReviewTime = System.currentTimeMillis()
            Firebase.analytics.logEvent("rating_popup_displayed", DialogFactory.createEventParams("scene", "in_progress").bundle)
        }

    }


    /**
     * Holds at most one timer, because scheduleCountdown cancels any previous one before replacing
     * it.
     */
    var countdownTimer: CountDownTimer? = null
    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun scheduleCountdown() {
        countdownTimer?.cancel()

        // Runs 5000 ms with 1000 ms ticks; ticks are ignored and only onFinish acts.
        countdownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                showRatingPrompt()
                cancelCountdown()
            }
        }.start()
    }

    override fun onEvent(message: Any) {
        super.onEvent(message)
        // Events for other function types are ignored, and statuses other than complete or error
        // leave the screen waiting.
        if(message is TaskStatusEvent){
            if(message.functionType == functionType) {
                if (message.task.task_status == ProductionStatus.COMPLETE.status) {
                    // Cancelling first keeps the rating prompt from appearing while the result is
                    // fetched.
                    cancelCountdown()
                    fetchResult()
                }else if(message.task.task_status == ProductionStatus.ERROR.status){
                    shortToast(getString(R.string.K1))
                    finish()
                }
            }
        }
    }

    private fun fetchResult(): Job {
        return lifecycleScope.launch {

            // Every branch finishes the screen; success also opens the details screen with the
            // returned content.
            when (val response = DanceAndSongRepository.queryResult(taskId, functionType)) {
                is ApiResponse.Success -> {
                    VideoWorkDetailsActivity.start(this@PollingProgressActivity, response.content, functionType = functionType, fromPage = "make")
                    shortToast(getString(R.string.f3))
                    finish()
                }

                is ApiResponse.Error -> {
                    response.exception.message?.let { shortToast(it) }
                    finish()
                }

                else -> {
                    shortToast(getString(R.string.p3))
                    finish()
                }
            }


        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from showing the dialog after the activity is gone.
        cancelCountdown()
    }

}
