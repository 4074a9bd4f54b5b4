/*
 * Polls a remote task's status on a background coroutine, keeping one job for dance tasks and one
 * shared slot for every other function type. pollingResult cancels any earlier job of that type,
 * then loops: query the repository, pass the response to handleResponse, wait pollingInterval.
 * handleResponse posts each successful status on the event bus, stops that type's polling on an
 * error or complete status, and otherwise may retune the wait. pollingInterval is one field for
 * both types and is never reset, so a value set by one poll carries into the other and into later
 * calls.
 */
package com.brataren.photodance.manager

import android.util.Log
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.constant.ProductionStatus
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.production.TaskStatus
import com.brataren.photodance.net.respository.DanceAndSongRepository
import event.TaskStatusEvent
import bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object PhotoDanceStatusManager {
    private const val TAG = "PhotoDanceStatusQueryViewModel"
    /**
     * Lives for the whole process; jobs launched here run on the Default dispatcher, so
     * handleResponse and the writes to pollingInterval happen off the main thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    private var pollingInterval = 10000L
    private var dancePollingJob: Job? = null
    private var songPollingJob: Job? = null

    /**
     * Only the most recent job per type is held; pollingResult cancels the one before it, so this
     * stops the only poll of that type.
     */
    fun cancelPolling(functionType: FunctionType) {
        if (functionType==FunctionType.DANCE){
            dancePollingJob?.cancel()
        }else{
            songPollingJob?.cancel()
        }

    }

    /**
     * A null job and a cancelled or finished one both give false.
     */
    fun isPolling(functionType: FunctionType): Boolean {
        var isPolling = false

        if (functionType==FunctionType.DANCE){
            isPolling = dancePollingJob?.isActive?:false
        }else{
            isPolling = songPollingJob?.isActive?:false
        }

        return isPolling
    }

    fun pollingResult(taskId:String?,isTry:Int,functionType: FunctionType = FunctionType.DANCE) {
        // An earlier job of the same type is stopped before its reference is replaced below.
        cancelPolling(functionType)
        val job = scope.launch {

            try {
                // 按当前轮询间隔循环查询任务状态
                flow {
                    // emit suspends until handleResponse returns, so an interval set by this
                    // response already governs the delay right after it; for example, a WAITING
                    // status with isTry 0 makes the next query come 30000 ms later.
                    while (true) {
                        emit(DanceAndSongRepository.queryTask(taskId,functionType))
                        kotlinx.coroutines.delay(pollingInterval)
                    }
                }.catch { e->
                    Log.e(TAG, "pollingResult: ${e.localizedMessage}" )
                }.collect { response ->
                    handleResponse(response,isTry,functionType)
                }
            } catch (e: Exception) {
                Log.e(TAG, "pollingResult: ${e.localizedMessage}" )

            }

        }
        // Replaces the stored reference; the earlier job of the same type was cancelled above.
        if (functionType==FunctionType.DANCE){
            dancePollingJob = job
        }else{
            songPollingJob = job
        }
    }

    /**
     * Error and other responses change nothing, so polling goes on at the current interval;
     * statuses other than the four listed also leave the interval as it is.
     */
    private fun handleResponse(response: ApiResponse<TaskStatus>,isTry:Int,functionType: FunctionType) {
        when (response) {
            is ApiResponse.Success -> {

                EventBus.getInstance().post(TaskStatusEvent(response.content,functionType))
                when (response.content.task_status) {
                    // Cancelling from inside the collector stops this same job, which ends at its
                    // next suspension, the delay.
                    ProductionStatus.ERROR.status -> {cancelPolling(functionType)}
                    ProductionStatus.COMPLETE.status -> {cancelPolling(functionType)}
                    ProductionStatus.RANKING.status -> {
                        // A non-zero isTry polls every 5000 ms whatever the status; zero uses
                        // 50000 ms while ranking and 30000 ms while waiting.
                        pollingInterval = if (isTry==0) {50000} else {5000}
                    }
                    ProductionStatus.WAITING.status -> {
                        pollingInterval = if (isTry==0){30000}else{5000}
                    }
                }
            }
            is ApiResponse.Error -> {
            }
            else -> {}
        }
    }
}
