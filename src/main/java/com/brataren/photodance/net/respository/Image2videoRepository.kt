/*
 * Each call builds a signed BodyMap, hands the service call to apiCall and returns its
 * ApiResponse. The flow is to commit a task and then query either its status or its finished work
 * by task id. putSign runs only after every field is in the map.
 */
package com.brataren.photodance.net.respository

import com.brataren.photodance.net.ApiClient
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.apiCall
import com.brataren.photodance.net.bean.production.CommitTaskResult
import com.brataren.photodance.net.bean.production.Image2videoTaskStatus
import com.brataren.photodance.net.bean.user.MyWorkBean

object Image2videoRepository {

    /** 提交任务接口模型 */
    suspend fun commitImage2videoTask(
        templateId: String,
        imageUrl: String,
        isPay: Int
    ): ApiResponse<CommitTaskResult> {

        val map = BodyMap()
        map.put("image_url", imageUrl)
        map.put("templateId", templateId)
        // isPay goes to the server as text in need_gold, for example 1 becomes "1".
        map.put("need_gold", isPay.toString())
        map.putSign()

        return apiCall {
            ApiClient.apiService.commitImage2videoTask(map)
        }
    }

    /** 查询任务结果接口模型 */
    suspend fun queryImage2videoTask(taskId: String?): ApiResponse<Image2videoTaskStatus> {

        val map = BodyMap()
        // A null id is sent as an empty string rather than being rejected.
        map.put("task_id", taskId ?: "")
        // The two queries differ by type: "1" here for task status, "2" in queryImage2videoWork for
        // the work item.
        map.put("type", "1")
        map.putSign()

        return apiCall {
            ApiClient.apiService.queryImage2videoTask(map)
        }
    }

    /** 查询作品接口模型 */
    suspend fun queryImage2videoWork(taskId: String): ApiResponse<MyWorkBean.WorkItem> {

        val map = BodyMap()
        map.put("task_id", taskId)
        map.put("type", "2")
        map.putSign()

        return apiCall {
            ApiClient.apiService.queryImage2videoWork(map)
        }
    }
}
