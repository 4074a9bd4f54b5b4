/*
 * Declares each backend endpoint as a Retrofit suspend function; Retrofit builds the
 * implementation that ApiClient hands out. Each takes the request fields as a String map and
 * returns a BaseJson whose type argument decides how Gson reads Content for that endpoint. Callers
 * must run them inside a coroutine. A non-2xx HTTP answer is thrown as HttpException and a
 * transport failure as IOException rather than being returned as a BaseJson, so the Header status
 * only describes answers that actually arrived.
 */
package com.brataren.photodance.net

import com.brataren.photodance.net.base.BaseJson
import com.google.gson.JsonElement
import com.brataren.photodance.net.bean.app.ConfigAnalyseBean
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import com.brataren.photodance.net.bean.content.BannerList
import com.brataren.photodance.net.bean.content.CateTemplate
import com.brataren.photodance.net.bean.content.HomeTemplate
import com.brataren.photodance.net.bean.content.ImageEditResult
import com.brataren.photodance.net.bean.content.SongTempList
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateCategories
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.net.bean.login.AccessBean
import com.brataren.photodance.net.bean.pay.CheckPausedSubsResult
import com.brataren.photodance.net.bean.pay.CoinPackage
import com.brataren.photodance.net.bean.pay.GooglePayBean
import com.brataren.photodance.net.bean.pay.VipPackageResult
import com.brataren.photodance.net.bean.production.CommitTaskResult
import com.brataren.photodance.net.bean.production.CosConfigBean
import com.brataren.photodance.net.bean.production.Image2videoTaskStatus
import com.brataren.photodance.net.bean.production.ImageDetectResult
import com.brataren.photodance.net.bean.production.TaskStatus
import com.brataren.photodance.net.bean.user.CoinBean
import com.brataren.photodance.net.bean.user.CoinUsageBean
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.bean.user.UserFreeTrialTimes
import com.brataren.photodance.net.bean.user.UserVipBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every backend call: POST {base}/{methodName}, the BodyMap (after putSign) as form fields, answer
 * {"Header":{"msg","status"},"Content":...}.
 */
interface ApiService {

    // templates and banners
    @FormUrlEncoded
    @POST("getHomeTemplates")
    suspend fun getHomeTemplates(@FieldMap body: Map<String, String>): BaseJson<HomeTemplate>
    /**
     * getBanner reads Content as BannerList, while getActiveBanner reads ActivityDialogBean, so
     * the two answers are parsed differently.
     */
    @FormUrlEncoded
    @POST("getBanner")
    suspend fun getBanner(@FieldMap body: Map<String, String>): BaseJson<BannerList>
    @FormUrlEncoded
    @POST("getActiveBanner")
    suspend fun getActiveBanner(@FieldMap body: Map<String, String>): BaseJson<ActivityDialogBean>
    @FormUrlEncoded
    @POST("getCateTemplates")
    suspend fun getCateTemplates(@FieldMap body: Map<String, String>): BaseJson<CateTemplate>
    /**
     * templateDetail, collectionTemplates and emoDetail share CateTemplate with getCateTemplates,
     * so code that handles one CateTemplate answer can take the result of any of the four.
     */
    @FormUrlEncoded
    @POST("templateDetail")
    suspend fun templateDetail(@FieldMap body: Map<String, String>): BaseJson<CateTemplate>
    @FormUrlEncoded
    @POST("collectionTemplates")
    suspend fun collectionTemplates(@FieldMap body: Map<String, String>): BaseJson<CateTemplate>
    @FormUrlEncoded
    @POST("emoDetail")
    suspend fun emoDetail(@FieldMap body: Map<String, String>): BaseJson<CateTemplate>
    @FormUrlEncoded
    @POST("getSongTempList")
    suspend fun getSongTempList(@FieldMap body: Map<String, String>): BaseJson<SongTempList>

    // purchases and packages
    @FormUrlEncoded
    @POST("checkPausedSubs")
    suspend fun checkPausedSubs(@FieldMap body: Map<String, String>): BaseJson<CheckPausedSubsResult>
    /**
     * handleCoin answers with the same CoinBean type as getUserCoin, so both results can update
     * the same coin display.
     */
    @FormUrlEncoded
    @POST("handleCoin")
    suspend fun handleCoin(@FieldMap body: Map<String, String>): BaseJson<CoinBean>
    @FormUrlEncoded
    @POST("handlePurchase")
    suspend fun handlePurchase(@FieldMap body: Map<String, String>): BaseJson<GooglePayBean>
    @FormUrlEncoded
    @POST("getCoinPackage")
    suspend fun getCoinPackage(@FieldMap body: Map<String, String>): BaseJson<CoinPackage>
    @FormUrlEncoded
    @POST("getVipPackage")
    suspend fun getVipPackage(@FieldMap body: Map<String, String>): BaseJson<VipPackageResult>

    // upload config, tasks and results
    @FormUrlEncoded
    @POST("cosConfig")
    suspend fun cosConfig(@FieldMap body: Map<String, String>): BaseJson<CosConfigBean>
    /**
     * commitEmoTask, commitTask and commitImage2videoTask all return CommitTaskResult. Their
     * status queries differ: queryTask and queryDanceTask return TaskStatus, while
     * queryImage2videoTask returns Image2videoTaskStatus.
     */
    @FormUrlEncoded
    @POST("commitEmoTask")
    suspend fun commitEmoTask(@FieldMap body: Map<String, String>): BaseJson<CommitTaskResult>
    @FormUrlEncoded
    @POST("commitTask")
    suspend fun commitTask(@FieldMap body: Map<String, String>): BaseJson<CommitTaskResult>
    @FormUrlEncoded
    @POST("imageTest")
    suspend fun imageTest(@FieldMap body: Map<String, String>): BaseJson<ImageDetectResult>
    /**
     * queryDanceResult, queryResult and queryImage2videoWork each return a single
     * MyWorkBean.WorkItem, the type nested in the MyWorkBean that the fetch...Works calls return
     * whole.
     */
    @FormUrlEncoded
    @POST("queryDanceResult")
    suspend fun queryDanceResult(@FieldMap body: Map<String, String>): BaseJson<MyWorkBean.WorkItem>
    @FormUrlEncoded
    @POST("queryResult")
    suspend fun queryResult(@FieldMap body: Map<String, String>): BaseJson<MyWorkBean.WorkItem>
    @FormUrlEncoded
    @POST("queryDanceTask")
    suspend fun queryDanceTask(@FieldMap body: Map<String, String>): BaseJson<TaskStatus>
    @FormUrlEncoded
    @POST("queryTask")
    suspend fun queryTask(@FieldMap body: Map<String, String>): BaseJson<TaskStatus>
    @FormUrlEncoded
    @POST("commitImage2videoTask")
    suspend fun commitImage2videoTask(@FieldMap body: Map<String, String>): BaseJson<CommitTaskResult>
    @FormUrlEncoded
    @POST("queryImage2videoTask")
    suspend fun queryImage2videoTask(@FieldMap body: Map<String, String>): BaseJson<Image2videoTaskStatus>
    @FormUrlEncoded
    @POST("queryImage2videoWork")
    suspend fun queryImage2videoWork(@FieldMap body: Map<String, String>): BaseJson<MyWorkBean.WorkItem>
    @FormUrlEncoded
    @POST("imageEdit")
    suspend fun imageEdit(@FieldMap body: Map<String, String>): BaseJson<ImageEditResult>

    // account, coins and works
    @FormUrlEncoded
    @POST("getConfig")
    suspend fun getConfig(@FieldMap body: Map<String, String>): BaseJson<ConfigAnalyseBean>
    @FormUrlEncoded
    @POST("getUserVipInfo")
    suspend fun getUserVipInfo(@FieldMap body: Map<String, String>): BaseJson<UserVipBean>
    /**
     * deviceLogin reads Content as AccessBean; no other endpoint here returns that type.
     */
    @FormUrlEncoded
    @POST("deviceLogin")
    suspend fun deviceLogin(@FieldMap body: Map<String, String>): BaseJson<AccessBean>
    @FormUrlEncoded
    @POST("getUserCoin")
    suspend fun getUserCoin(@FieldMap body: Map<String, String>): BaseJson<CoinBean>
    /**
     * The delete calls read Content as an untyped JsonElement, so Gson accepts any JSON there,
     * including null, and no shape is checked.
     */
    @FormUrlEncoded
    @POST("deleteDanceWorks")
    suspend fun deleteDanceWorks(@FieldMap body: Map<String, String>): BaseJson<JsonElement>
    @FormUrlEncoded
    @POST("deleteSongWorks")
    suspend fun deleteSongWorks(@FieldMap body: Map<String, String>): BaseJson<JsonElement>
    @FormUrlEncoded
    @POST("deleteImage2VideoWorks")
    suspend fun deleteImage2VideoWorks(@FieldMap body: Map<String, String>): BaseJson<JsonElement>
    /**
     * fetchDanceWorks, fetchSongWorks and fetchImage2VideoWorks all return MyWorkBean, so one list
     * type serves dance, song and image-to-video works.
     */
    @FormUrlEncoded
    @POST("fetchDanceWorks")
    suspend fun fetchDanceWorks(@FieldMap body: Map<String, String>): BaseJson<MyWorkBean>
    @FormUrlEncoded
    @POST("fetchSongWorks")
    suspend fun fetchSongWorks(@FieldMap body: Map<String, String>): BaseJson<MyWorkBean>
    @FormUrlEncoded
    @POST("fetchImage2VideoWorks")
    suspend fun fetchImage2VideoWorks(@FieldMap body: Map<String, String>): BaseJson<MyWorkBean>
    @FormUrlEncoded
    @POST("getUserCoinUsage")
    suspend fun getUserCoinUsage(@FieldMap body: Map<String, String>): BaseJson<CoinUsageBean>
    @FormUrlEncoded
    @POST("getUserFreeTrialTimes")
    suspend fun getUserFreeTrialTimes(@FieldMap body: Map<String, String>): BaseJson<UserFreeTrialTimes>

    // face swap
    @FormUrlEncoded
    @POST("getSwapTemplates")
    suspend fun getSwapTemplates(@FieldMap body: Map<String, String>): BaseJson<FaceSwapTemplateList>
    @FormUrlEncoded
    @POST("getSwapCategories")
    suspend fun getSwapCategories(@FieldMap body: Map<String, String>): BaseJson<FaceSwapTemplateCategories>
    /**
     * picSwap returns a single FaceSwapWork.WorkItem, the type nested in the FaceSwapWork that
     * picSwapWorkList returns. picSwapDelWork reads Content untyped, like the other delete calls.
     */
    @FormUrlEncoded
    @POST("picSwap")
    suspend fun picSwap(@FieldMap body: Map<String, String>): BaseJson<FaceSwapWork.WorkItem>
    @FormUrlEncoded
    @POST("picSwapDelWork")
    suspend fun picSwapDelWork(@FieldMap body: Map<String, String>): BaseJson<JsonElement>
    @FormUrlEncoded
    @POST("picSwapWorkList")
    suspend fun picSwapWorkList(@FieldMap body: Map<String, String>): BaseJson<FaceSwapWork>
}
