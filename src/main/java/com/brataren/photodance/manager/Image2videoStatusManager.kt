/*
 * Polls an image-to-video task's status on a timer and posts each successful result as a
 * TaskStatusEvent on the event bus. startPolling launches a coroutine that queries the repository,
 * emits the response, waits pollingInterval and repeats, and handleResponse consumes each
 * response. The single pollingJob is shared state: startPolling replaces it, cancelPolling cancels
 * it, and an error or complete status cancels it from inside the loop.
 */
package com.brataren.photodance.manager

import android.util.Log
import com.brataren.photodance.constant.ProductionStatus
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.production.Image2videoTaskStatus
import com.brataren.photodance.net.respository.Image2videoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import event.TaskStatusEvent
import bus.EventBus

object Image2videoStatusManager {

    private const val TAG = "Image2videoStatusManage"

    private var pollingJob: Job? = null
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later startPolling calls
     * can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 轮询的时间，查询图生视频任务状态
     */
    private var pollingInterval = 10 * 1000L


    fun startPolling(taskId: String?) {
        // An earlier poll is stopped first, so only the job held here runs and cancelPolling stops it.
        cancelPolling()
        pollingJob = scope.launch {
            try {
                flow {
                    while (true) {
                        val result = Image2videoRepository.queryImage2videoTask(taskId)
                        emit(result)
                        // pollingInterval is read on every pass, so a value set in handleResponse
                        // applies to the next wait.
                        delay(pollingInterval)
                    }
                }.catch { e ->
                    // 发生异常时处理
                    Log.e(TAG, "pollingResult: " + e.localizedMessage)
                }.collect { response ->
                    handleResponse(response)
                }
            } catch (e: Exception) {
                Log.e(TAG, "pollingResult: " + e.localizedMessage)
            }
        }
    }

    fun isPolling(): Boolean {
        // False when no poll has started or the last one was cancelled.
        return pollingJob?.isActive ?: false
    }

    fun cancelPolling() {
        pollingJob?.cancel()
    }

    fun handleResponse(response: ApiResponse<Image2videoTaskStatus>) {
        // Error and other responses are ignored, and polling continues at the same interval.
        when (response) {
            is ApiResponse.Error -> {

            }

            is ApiResponse.Success -> {
                val data = response.content
                //发出事件，数据刷新
                EventBus.getInstance().post(TaskStatusEvent(data))

                // The event is posted first, so listeners still see the final error or complete
                // status before polling stops.
                if (data.task_status == ProductionStatus.ERROR.status || data.task_status == ProductionStatus.COMPLETE.status) {
                    cancelPolling()
                } else if (data.task_status == ProductionStatus.RANKING.status) {
                    pollingInterval = 10 * 1000L
                } else if (data.task_status == ProductionStatus.WAITING.status) {
                    pollingInterval = 10 * 1000L
                }
            }

            else -> {

            }
        }
    }

}
