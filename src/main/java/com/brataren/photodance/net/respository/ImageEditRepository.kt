/*
 * Sends one signed image-edit request for a template and image URL, with the fixed flags if_color
 * "0" and return_url "true".
 */
package com.brataren.photodance.net.respository

import com.brataren.photodance.net.ApiClient
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.apiCall
import com.brataren.photodance.net.bean.content.ImageEditResult

object ImageEditRepository {
    suspend fun imageEdit(
        templateId: String,
        imageUrl: String
    ): ApiResponse<ImageEditResult> {
        val map = BodyMap()
        map.put("templateId", templateId)
        map.put("image_url", imageUrl)
        map.put("if_color","0")
        map.put("return_url","true")
        // Signing comes after all four fields have been put in the map.
        map.putSign()

        return apiCall {
            ApiClient.apiService.imageEdit(map)
        }
    }
}
