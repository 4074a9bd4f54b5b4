/*
 * Builds signed request bodies for the task endpoints and sends them through ApiClient.apiService,
 * wrapping each call in request so it returns an ApiResponse. Each method fills a fresh BodyMap
 * with its fields and calls putSign after the last field. Tasks are committed with a template id
 * and image URL, and status and result lookups take a task id. For those lookups, FunctionType
 * picks between the dance endpoints and the general ones.
 */
package com.brataren.photodance.net.respository

import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.net.ApiClient
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.request
import com.brataren.photodance.net.bean.production.CommitTaskResult
import com.brataren.photodance.net.bean.production.ImageDetectResult
import com.brataren.photodance.net.bean.production.TaskStatus
import com.brataren.photodance.net.bean.user.MyWorkBean

object DanceAndSongRepository {
    /**
     * Returns the object itself, so both access styles reach the same singleton.
     */
    val instance: DanceAndSongRepository get() = this

    /**
     * isTry and gender are sent as strings and default to "0" and "1".
     */
    suspend fun commitEmoTask(
        templateId: String, imageUrl: String, isTry: String = "0", gender: String = "1"
    ): ApiResponse<CommitTaskResult> {
        val map = BodyMap().apply {
            put("image_url", imageUrl)
            put("templateId", templateId)
            put("is_try", isTry)
            put("gender", gender)
            putSign()
        }
        return request { ApiClient.apiService.commitEmoTask(map) }
    }
    suspend fun commitTask(
        templateId: String, imageUrl: String, isOss: String = "0", gender: String = "1"
    ): ApiResponse<CommitTaskResult> {
        val map = BodyMap().apply {
            put("image_url", imageUrl)
            put("templateId", templateId)
            // The isOss value goes out under the is_try key, the same key commitEmoTask uses.
            put("is_try", isOss)
            put("gender", gender)
            putSign()
        }
        return request { ApiClient.apiService.commitTask(map) }
    }

    suspend fun imageTest(imageUrl: String): ApiResponse<ImageDetectResult> {
        val map = BodyMap().apply {
            put("image_url", imageUrl)
            putSign()
        }
        return request { ApiClient.apiService.imageTest(map) }
    }

    suspend fun queryResult(taskId: String, type: FunctionType = FunctionType.DANCE): ApiResponse<MyWorkBean.WorkItem> {
        val map = BodyMap().apply {
            put("task_id", taskId)
            // The type field is always "2" here, whatever FunctionType is passed; FunctionType
            // only picks the endpoint.
            put("type", "2")
            putSign()
        }
        return request {
            // Only FunctionType.DANCE uses queryDanceResult, and every other value falls through
            // to queryResult.
            if (type == FunctionType.DANCE) {
                ApiClient.apiService.queryDanceResult(map)
            } else {
                ApiClient.apiService.queryResult(map)
            }
        }
    }

    suspend fun queryTask(taskId: String?, type: FunctionType = FunctionType.DANCE): ApiResponse<TaskStatus> {
        val map = BodyMap().apply {
            // A null taskId is sent as an empty string, so the key is always present.
            put("task_id", taskId ?: "")
            // The type field is always "1" here, while queryResult sends "2".
            put("type", "1")
            putSign()
        }
        return request {
            if (type == FunctionType.DANCE) {
                ApiClient.apiService.queryDanceTask(map)
            } else {
                ApiClient.apiService.queryTask(map)
            }
        }
    }
}
