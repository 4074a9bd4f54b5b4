/*
 * Fetches app content (home templates, banners, category, detail and collection templates, and a
 * song template list) through ApiClient.apiService, with each call wrapped in request. Each method
 * builds a fresh BodyMap, puts its keys, then calls putSign() after every other key is set. The
 * methods share no state, so callers may use them in any order.
 */
package com.brataren.photodance.net.respository

import com.brataren.photodance.net.ApiClient
import com.brataren.photodance.net.base.request
import com.google.gson.JsonElement
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import com.brataren.photodance.net.bean.content.BannerList
import com.brataren.photodance.net.bean.content.CateTemplate
import com.brataren.photodance.net.bean.content.HomeTemplate
import com.brataren.photodance.net.bean.content.SongTempList

/**
 * Every call returns Success with the content, or Error; request never returns null.
 */
object AppContentRepository {
    /**
     * Returns the object itself, so code reaching the repository through instance or by name uses
     * the same singleton.
     */
    val instance: AppContentRepository get() = this

    suspend fun getHomeTemplates(
    ): ApiResponse<HomeTemplate> {
        return request { ApiClient.apiService.getHomeTemplates(BodyMap().apply {
            putSign()
        })
        }
    }

    suspend fun getBanner(
    ): ApiResponse<BannerList> {
        return request { ApiClient.apiService.getBanner(BodyMap().apply {
            // The banner endpoint is told the "home" scene; getActiveBanner sends "popup" and
            // reads the result as an ActivityDialogBean instead.
            this["scene"] = "home"
            putSign()
        })
        }
    }

    suspend fun getActiveBanner(
    ): ApiResponse<ActivityDialogBean> {
        return request { ApiClient.apiService.getActiveBanner(BodyMap().apply {
            this["scene"] = "popup"
            putSign()
        })
        }
    }

    /**
     * Paging values are sent as strings, so with the defaults the first call asks for page "0"
     * with 24 items and like set to "0".
     */
    suspend fun getCateTemplates(
        cid: String,
        like: String = "0",
        page: String = "0",
        pageSize: String = "24",
        functionType: String = "animate",
    ): ApiResponse<CateTemplate> {
        return request { ApiClient.apiService.getCateTemplates(BodyMap().apply {
            this["cid"] = cid
            this["like"] = like
            this["page"] = page
            // The functionType argument is sent under the key tbName.
            this["tbName"] = functionType
            this["pageSize"] = pageSize
            putSign()
        })
        }
    }

    /**
     * Keeps like, page and pageSize at their defaults, so cateTemplates("5", "x") sends cid=5,
     * like=0, page=0, pageSize=24 and tbName=x.
     */
    suspend fun cateTemplates(cateId: String, functionType: String) = getCateTemplates(cateId, functionType = functionType)

    suspend fun templateDetail(
        id: String,
        tbName: String = "animate",
    ): ApiResponse<CateTemplate> {
        return request { ApiClient.apiService.templateDetail(BodyMap().apply {
            this["id"] = id
            this["tbName"] = tbName
            putSign()
        })
        }
    }

    /**
     * The result is read as a CateTemplate (template_list), the screen's type.
     */
    suspend fun collectionTemplates(
        id: String,
        tbName: String = "animate",
    ): ApiResponse<CateTemplate> {
        return request { ApiClient.apiService.collectionTemplates(BodyMap().apply {
            this["id"] = id
            this["tbName"] = tbName
            putSign()
        })
        }
    }

    suspend fun emoDetail(
        id: String,
    ): ApiResponse<CateTemplate> {
        // Unlike templateDetail, only the id is sent, with no tbName key.
        return request { ApiClient.apiService.emoDetail(BodyMap().apply {
            this["id"] = id
            putSign()
        })
        }
    }

    suspend fun getSongTempList(
    ): ApiResponse<SongTempList> {
        // The body holds no keys besides those putSign() adds.
        return request { ApiClient.apiService.getSongTempList(BodyMap().apply {
            putSign()
        })
        }
    }
}
