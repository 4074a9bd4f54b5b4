/*
 * Wraps the face-swap HTTP endpoints. Each call builds a BodyMap of string parameters, calls
 * putSign after the other parameters are put, and runs the ApiClient service call through apiCall,
 * which yields an ApiResponse. Template lists are also cached per category id as MutableLiveData.
 * getSwapList works out the next page from that cached value, fetches it and merges it into the
 * LiveData instead of returning it. All the other calls hand their ApiResponse back to the caller.
 */
package com.brataren.photodance.net.respository

import androidx.lifecycle.MutableLiveData
import com.brataren.photodance.net.ApiClient
import com.google.gson.JsonElement
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.apiCall
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateCategories
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.utils.kt.shortToast

object FaceSwapRepository {
    /**
     * Returns the object itself, so instance and direct FaceSwapRepository access share the same
     * cache.
     */
    val instance: FaceSwapRepository get() = this

    /**
     * Entries are created lazily by getCachedTemplateList, one per category id, and are never
     * removed here.
     */
    val templateListCache = mutableMapOf<String, MutableLiveData<FaceSwapTemplateList>>()


    suspend fun getSingleTemplate(templateId: Int): ApiResponse<FaceSwapTemplateList> {
        val bodyMap = BodyMap().apply {
            put("templateId", "$templateId")
            // Uses the same getSwapTemplates endpoint as getSwapList, but sends templateId in
            // place of cid and paging parameters.
            putSign()
        }
        return apiCall {
            ApiClient.apiService.getSwapTemplates(bodyMap)
        }
    }

    suspend fun getSwapCate(): ApiResponse<FaceSwapTemplateCategories> {
        val bodyMap = BodyMap().apply {
            putSign()
        }
        return apiCall {
            ApiClient.apiService.getSwapCategories(bodyMap)
        }
    }

    // Page 1 replaces the cached templates, later pages are appended.
    // An empty result keeps the previously cached page number.
    fun updateCachedTemplates(
        cid: String,
        templates: List<FaceSwapTemplateList.SwapTemplate>,
        targetPage: Int
    ) {
        val cached = getCachedTemplateList(cid)
        val currentContent = cached.value
        // With no cached value the page counts as 1.
        val currentPage = currentContent?.page ?: 1

        val mergedList = if (targetPage == 1) {
            templates.toMutableList()
        } else {
            val existing = currentContent?.template_list?.toMutableList() ?: mutableListOf()
            existing.addAll(templates)
            existing
        }

        // For example, if page 2 is cached and page 3 comes back empty, the page stays 2 and the
        // list is unchanged, so the next load asks for page 3 again.
        val nextPage = if (templates.isEmpty()) currentPage else targetPage

        // postValue updates the LiveData asynchronously, so cached.value may still hold the old
        // content right after this call.
        cached.postValue(
            FaceSwapTemplateList(
                template_list = mergedList,
                page = nextPage
            )
        )
    }

    suspend fun getSwapList(cid: String, isRefresh: Boolean) {
        val cached = getCachedTemplateList(cid)
        // Refresh always asks for page 1; otherwise a cached page of 3 leads to a request for page
        // 4.
        val targetPage = if (isRefresh) 1 else (cached.value?.page ?: 0) + 1

        val bodyMap = BodyMap().apply {
            put("cid", cid)
            put("page", "$targetPage")
            put("pageSize", "24")
            put("hasThumb", "1")
            putSign()
        }
        val response = apiCall {
            ApiClient.apiService.getSwapTemplates(bodyMap)
        }

        when (response) {
            is ApiResponse.Success -> {
                // The result reaches callers only through the cached LiveData, because this
                // function returns Unit.
                updateCachedTemplates(cid, response.content.template_list, targetPage)
            }

            is ApiResponse.Error -> {
                // On error the cache is left untouched, so a retry requests the same page.
                response.exception.message?.let { shortToast(it) }
            }

            else -> {}
        }
    }

    /**
     * getOrPut hands every caller the same LiveData instance for a key, so observers keep
     * receiving updates.
     */
    fun getCachedTemplateList(key: String): MutableLiveData<FaceSwapTemplateList> =
        templateListCache.getOrPut(key) {
            MutableLiveData(FaceSwapTemplateList(template_list = mutableListOf()))
        }

    suspend fun picSwap(templateId: Int, base64: String): ApiResponse<FaceSwapWork.WorkItem> {
        val bodyMap = BodyMap().apply {
            put("templateId", "$templateId")
            put("faceImg", base64)
            putSign()
        }
        return apiCall {
            ApiClient.apiService.picSwap(bodyMap)
        }
    }

    suspend fun picSwapDelWork(jobId: Int): ApiResponse<JsonElement> {
        val bodyMap = BodyMap().apply {
            put("jobId", "$jobId")
            putSign()
        }
        return apiCall {
            ApiClient.apiService.picSwapDelWork(bodyMap)
        }
    }

    suspend fun picSwapWorkList(): ApiResponse<FaceSwapWork> {
        val bodyMap = BodyMap().apply {
            // The work list always requests page 0 with 24 items and has no paging of its own.
            put("page", "0")
            put("pageSize", "24")
            put("hasThumb", "1")
            putSign()
        }
        return apiCall {
            ApiClient.apiService.picSwapWorkList(bodyMap)
        }
    }
}
