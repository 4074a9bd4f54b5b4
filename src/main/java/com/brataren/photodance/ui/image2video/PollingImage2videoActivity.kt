/*
 * Waits on an image-to-video task, showing its picture and a tip that depends on VIP status while
 * Image2videoStatusManager polls the task by id. Status updates arrive as TaskStatusEvent through
 * onMessage. On completion, fetchResult queries the result and opens WorkDetailsActivity; on
 * error, the screen shows a toast and closes. Every outcome of fetchResult, and a task already
 * done at start, finishes the activity.
 */
package com.brataren.photodance.ui.image2video

import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import click.SingleClickListener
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
import com.brataren.photodance.ui.work.WorkDetailsActivity
import com.brataren.photodance.utils.kt.loadWebGif
import com.brataren.photodance.utils.kt.shortToast
import event.TaskStatusEvent
import kotlinx.coroutines.launch

class PollingImage2videoActivity : BaseActivity<ActivityPollingImage2videoBinding>() {

    /**
     * Empty until loadIntentData runs, and still empty if the extra is missing; both startPolling
     * and fetchResult send it.
     */
    private var taskId: String = ""

    override fun onMessage(any: Any) {
        super.onMessage(any)
        when (any) {
            is TaskStatusEvent -> {
                // Only COMPLETE and ERROR trigger an action; any other status leaves the screen
                // waiting.
                val status = any.task.task_status
                if (status == ProductionStatus.COMPLETE.status) {
                    fetchResult()
                } else if (status == ProductionStatus.ERROR.status) {
                    shortToast(getString(R.string.generate_failed))
                    finish()
                }
            }

            else -> {}
        }
    }

    override fun initView() {

        initStatusBar(mBinding.statusView, false)

        // Must run before startPolling, which uses the taskId set here.
        loadIntentData()

        updateVipUi()
        startPolling()

        bindClickListeners()
    }

    fun loadIntentData() {
        taskId = intent.getStringExtra(EXTRA_TASK_ID).orEmpty()
        val url = intent.getStringExtra(EXTRA_IMAGE_URL)
        loadWebGif(url, mBinding.shapeableImageView)
    }

    private fun bindClickListeners() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.clVip.setOnClickListener {
            VipActivity.start(
                this, from = "from_speed_up_vidu"
            )
        }
        mBinding.tvView.setOnClickListener(SingleClickListener {
            MainActivity.start(this, "MINE_PAGE", getString(R.string.mine))
        })
    }

    fun startPolling() = lifecycleScope.launch {
        // If the manager reports the task as done, the screen closes without polling or waiting
        // for an event.
        if (Image2videoStatusManager.isTaskDone()) {
            finish()
            return@launch
        }
        Image2videoStatusManager.startPolling(taskId)
        // These flags are set again after polling starts: clVip matches updateVipUi, and tvView is
        // shown only to VIP users.
        mBinding.clVip.isVisible = !UserRepository.isVip()
        mBinding.tvView.isVisible = UserRepository.isVip()
    }

    /**
     * The query runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    fun fetchResult() = lifecycleScope.launch {
        val result = Image2videoRepository.queryResult(taskId)
        when (result) {
            is ApiResponse.Success -> {
                WorkDetailsActivity.start(
                    this@PollingImage2videoActivity,
                    result.content,
                    FunctionType.IMAGE2VIDEO,
                    "make"
                )
                shortToast(getString(R.string.generate_success))
                finish()
            }

            is ApiResponse.Error -> {
                // An error with no message closes the screen without a toast.
                result.exception.message?.let { shortToast(it) }
                finish()
            }

            else -> {
                // Any other response type gets a generic request-failed toast before closing.
                shortToast(getString(R.string.request_failed))
                finish()
            }
        }
    }

    fun updateVipUi() {
        mBinding.clVip.isVisible = !UserRepository.isVip()
        mBinding.tvBecomeVip.isVisible = !UserRepository.isVip()
        mBinding.textView19.text =
            if (UserRepository.isVip()) getString(R.string.vip_waiting_tip) else getString(R.string.normal_waiting_tip)
    }

    companion object {
        const val EXTRA_TASK_ID = "INTENT_EXTRA_TASK_ID"
        const val EXTRA_IMAGE_URL = "INTENT_EXTRA_IMAGE_URL"

        fun start(context: Context?, imageUrl: String?, taskId: String) {
            Intent(context, PollingImage2videoActivity::class.java).apply {
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_IMAGE_URL, imageUrl)
            }.also {
                // The activity is started only when the context is non-null.
                context?.startActivity(it)
            }
        }
    }
}
