package com.brataren.photodance.net.respository

import android.util.Log
import androidx.lifecycle.h0_2
import app.helpers.AppSettings
import com.aichatbot.mateai.net.base.requestApi
import com.aichatbot.mateai.net.base.requestFlow
import com.google.gson.JsonElement
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.bean.app.ConfigAnalyseBean
import com.brataren.photodance.net.bean.user.CoinBean
import com.brataren.photodance.net.bean.user.CoinUsageBean
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.bean.user.UserFreeTrialTimes
import com.brataren.photodance.net.bean.user.UserVipBean
import kotlinx.coroutines.flow.first
import network.ApiClient

object UserRepository {

    const val TAG = "UserRepository"

    /**
     * Each live value starts from what AppSettings has saved, so observers see the last known
     * state before any network refresh.
     */
    private val vipLiveData: h0_2<UserVipBean> = h0_2(AppSettings.instance.userVipBean)

    private val coinLiveData: h0_2<CoinBean> = h0_2(AppSettings.instance.coinBean)

    private val freeTrialLiveData: h0_2<UserFreeTrialTimes> = h0_2(AppSettings.instance.userTrimTimes)


    fun isLoggedIn(): Boolean {
        return !AppSettings.instance.uid.isNullOrEmpty()
    }

    fun getToken(): String {
        // The token is the stored uid. Callers get an empty string, never null, when no uid is
        // saved.
        return AppSettings.instance.uid ?: ""
    }

    suspend fun getConfig() {
        val body = BodyMap()
        body.putSign()
        val result = requestApi { ApiClient.apiService.getConfig(body) }
        if (result is ApiResponse.Success) {
            AppSettings.instance.configAnalyseBean = result.content as ConfigAnalyseBean
        }
    }



    fun updateVip(vipBean: UserVipBean) {
        // The bean is saved before it is published, so an observer calling isVip() sees the new
        // level.
        AppSettings.instance.userVipBean = vipBean
        vipLiveData.o(vipBean)
    }

    fun isVip(): Boolean {
        // Any vip_level other than 0 counts as VIP. This reads the saved bean, not the live data.
        return AppSettings.instance.userVipBean.vip_info.vip_level != 0
    }

    fun getVipLiveData(): h0_2<UserVipBean> {
        return vipLiveData
    }


    suspend fun getUserVipInfo(): ApiResponse<UserVipBean> {
        val body = BodyMap()
        body.putSign()
        // Only the first emission of the flow is returned, and nothing is saved or published from
        // it.
        return requestFlow { ApiClient.apiService.getUserVipInfo(body) }.first()
    }


    suspend fun refreshUserVip() {
        // With no uid, no request is sent and the saved VIP bean stays as it was.
        if (!isLoggedIn()) {
            return
        }
        val body = BodyMap()
        body.putSign()
        val result = requestApi { ApiClient.apiService.getUserVipInfo(body) }
        if (result is ApiResponse.Success) {
            Log.e(TAG, "refreshUserVip: ${result.content}",)
            updateVip(result.content as UserVipBean)
        }
    }


    //------------------------------------------  device login    -------------------------------------------------------------------
    suspend fun deviceLogin() {
        val body = BodyMap()
        body.putSign()
        val result = requestApi { ApiClient.apiService.deviceLogin(body) }
        if (result is ApiResponse.Success) {
            AppSettings.instance.uid = result.content.uid
        }
    }


    suspend fun getUserCoin() {
        val body = BodyMap()
        body.putSign()
        val result = requestApi { ApiClient.apiService.getUserCoin(body) }
        if (result is ApiResponse.Success) {
            AppSettings.instance.coinBean = result.content as CoinBean
            coinLiveData.o(result.content as CoinBean)
        }
    }


    fun getCoinLiveData(): h0_2<CoinBean> {
        return coinLiveData
    }

    suspend fun deleteMyWorks(id: String, type: FunctionType): ApiResponse<JsonElement> {
        val body = BodyMap()
        body.put("id", id)
        body.putSign()
        return requestApi {
            // Any type other than these three goes to the dance endpoint.
            when (type) {
                FunctionType.DANCE -> ApiClient.apiService.deleteDanceWorks(body)
                FunctionType.SONG -> ApiClient.apiService.deleteSongWorks(body)
                FunctionType.IMAGE2VIDEO -> ApiClient.apiService.deleteImage2VideoWorks(body)
                else -> {ApiClient.apiService.deleteDanceWorks(body)}
            }
        }
    }

    suspend fun fetchMyWorks(type: FunctionType): ApiResponse<MyWorkBean> {
        val body = BodyMap()
        body.putSign()
        return requestApi {
            when (type) {
                FunctionType.DANCE -> ApiClient.apiService.fetchDanceWorks(body)
                FunctionType.SONG -> ApiClient.apiService.fetchSongWorks(body)
                FunctionType.IMAGE2VIDEO -> ApiClient.apiService.fetchImage2VideoWorks(body)
                else -> {ApiClient.apiService.fetchDanceWorks(body)}
        }
        }
    }

    suspend fun getUserCoinUsage(pm: Int): ApiResponse<CoinUsageBean> {
        val body = BodyMap()
        body.put("pm",pm.toString())
        // Paging is always sent as page 0 and pageSize 0. Only pm varies between calls.
        body.put("page", "0")
        body.put("pageSize", "0")
        body.putSign()
        return requestApi {  ApiClient.apiService.getUserCoinUsage(body) }
    }

    fun getFreeTrialLiveData(): h0_2<UserFreeTrialTimes> {
        return freeTrialLiveData
    }

    suspend fun getUserFreeTrialTimes() {
        val body = BodyMap()
        body.put("type","all")
        body.putSign()
        val result = requestApi { ApiClient.apiService.getUserFreeTrialTimes(body) }
        if (result is ApiResponse.Success) {
            // On failure, both the live value and the saved value are left unchanged.
            freeTrialLiveData.o(result.content as UserFreeTrialTimes)
            AppSettings.instance.userTrimTimes = result.content as UserFreeTrialTimes
        }
    }
}
