/*
 * Shows a waiting screen while an image-to-video task is produced. The task id and image URL
 * arrive as intent extras, the image is shown as a GIF, and polling of the task is handed to
 * Image2videoStatusManager. Results come back through onEvent as a TaskStatusEvent: a complete
 * status runs fetchResult, which queries the finished work, opens its details screen and closes
 * this one, while an error status closes it with a toast. initView reads the extras before it
 * starts polling, because polling uses taskId.
 */
package com.brataren.photodance.ui.ai_video

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.helpers.ThrottledClickListener
import com.brataren.photodance.R
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ProductionStatus
import com.brataren.photodance.databinding.ActivityPollingImage2videoBinding
import com.brataren.photodance.manager.Image2videoStatusManager
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.respository.Image2videoRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.ui.work.VideoWorkDetailsActivity
import com.brataren.photodance.utils.kt.loadWebGif
import com.brataren.photodance.utils.kt.shortToast
import event.TaskStatusEvent
import kotlinx.coroutines.launch

class PollingImage2videoActivity : BaseActivity<ActivityPollingImage2videoBinding>() {
    /**
     * Empty until loadIntentData runs, and stays empty if the extra is missing; that empty id is
     * then passed to both polling and the result query.
     */
    private var taskId: String = ""

    override fun initView() {
        setStatusBarPadding(binding.statusView)
        loadIntentData()
        updateVipViews()
        startPolling()
        bindClickListeners()
    }

    override fun onEvent(any: Any) {
        super.onEvent(any)
        if (any is TaskStatusEvent) {
            // Statuses other than complete and error are ignored, so the screen keeps waiting.
            when (any.task.task_status) {
                ProductionStatus.COMPLETE.status -> {
                    fetchResult()
                }
                ProductionStatus.ERROR.status -> {
                    shortToast(getString(R.string.task_failed))
                    finish()
                }
            }
        }
    }

    fun loadIntentData() {
        val argImageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
        taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: ""
        loadWebGif(this, argImageUrl, binding.shapeableImageView)
    }

    /**
     * Every branch finishes the activity, so the screen closes whether the query succeeds, fails
     * or returns some other response. An Error whose exception has no message closes the screen
     * without a toast.
     */
    fun fetchResult() = lifecycleScope.launch {
        when (val response = Image2videoRepository.queryImage2videoWork(taskId)) {
            is ApiResponse.Success -> {
                VideoWorkDetailsActivity.start(
                    this@PollingImage2videoActivity,
                    response.content, FunctionType.IMAGE2VIDEO, "make"
                )
                shortToast(getString(R.string.generate_success))
                finish()
            }
            is ApiResponse.Error -> {
                response.exception.message?.let { shortToast(it) }
                finish()
            }
            else -> {
                shortToast(getString(R.string.request_failed))
                finish()
            }
        }
    }

    /**
     * isVip is read again at each use rather than stored.
     */
    fun updateVipViews() {
        binding.clVip.isVisible = !UserRepository.isVip()
        binding.tvBecomeVip.isVisible = !UserRepository.isVip()
        binding.textView19.text =
            if (UserRepository.isVip()) getString(R.string.vip_queue_tip) else getString(R.string.normal_queue_tip)
    }

    fun startPolling() = lifecycleScope.launch {
        // If a poll is already running, this screen closes at once instead of starting a second
        // poll.
        if (Image2videoStatusManager.isPolling()) {
            finish()
            return@launch
        }
        Image2videoStatusManager.startPolling(taskId)
        binding.clVip.isVisible = !UserRepository.isVip()
        // VIP users get the view-works button in place of the upgrade entry.
        binding.tvView.isVisible = UserRepository.isVip()
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.clVip.setOnClickListener(::onVipClicked)
        // Only the works button goes through ThrottledClickListener; the back and VIP handlers
        // take plain listeners.
        binding.tvView.setOnClickListener(ThrottledClickListener { view -> onViewWorksClicked(view) })
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onVipClicked(view: View) {
        VipActivity.start(this, fromPage = "from_speed_up_vidu")
    }

    private fun onViewWorksClicked(view: View) {
        // Opens the mine tab of MainActivity without finishing this screen.
        MainActivity.start(this, "MINE_PAGE", getString(R.string.tab_mine))
    }

    companion object {
        const val EXTRA_TASK_ID = "INTENT_EXTRA_TASK_ID"
        const val EXTRA_IMAGE_URL = "INTENT_EXTRA_IMAGE_URL"

        /**
         * Only the task id and image URL are passed, and loadIntentData reads them back under the
         * same keys.
         */
        fun start(context: Context?, imageUrl: String?, taskId: String) {
            val intent = Intent(context, PollingImage2videoActivity::class.java)
            intent.putExtra(EXTRA_TASK_ID, taskId)
            intent.putExtra(EXTRA_IMAGE_URL, imageUrl)
            context?.startActivity(intent)
        }

    }
}
