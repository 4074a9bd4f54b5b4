/*
 * Keeps the device account's state (uid, VIP info, coin balance and free-trial counts) in step
 * between the server, the AppSettings store and LiveData that screens observe. Each request method
 * builds a BodyMap, adds its own fields, calls putSign last, and sends it through requestApi or
 * requestFlow. On success, the state methods write the result to AppSettings and post it to the
 * matching LiveData. Failures are dropped without a signal. The LiveData start from what
 * AppSettings already holds, so observers see the last saved state before any refresh. Many alias
 * members forward to a few core methods.
 */
package com.brataren.photodance.net.respository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.helpers.AppSettings
import com.google.gson.JsonElement
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.net.ApiClient
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.requestApi
import com.brataren.photodance.net.base.requestFlow
import com.brataren.photodance.net.bean.user.CoinBean
import com.brataren.photodance.net.bean.user.CoinUsageBean
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.bean.user.UserFreeTrialTimes
import com.brataren.photodance.net.bean.user.UserVipBean
import kotlinx.coroutines.flow.first

object UserRepository {

    const val TAG = "UserRepository"

    /**
     * Seeded once, when the object is first touched. It is private and reached only through
     * getVipLiveData.
     */
    private val vipLiveData: MutableLiveData<UserVipBean> = MutableLiveData(AppSettings.getUserVipBean())

    /**
     * coinBalance, coinInfo and balance all return this same instance, so a post through any of
     * them reaches every observer.
     */
    val coinLiveData: MutableLiveData<CoinBean> = MutableLiveData(AppSettings.getCoinBean())

    private val freeTrialLiveData: MutableLiveData<UserFreeTrialTimes> = MutableLiveData(AppSettings.getUserTrimTimes())

    // Other names the screens use for the members below.
    val instance: UserRepository get() = this
    val coinBalance: MutableLiveData<CoinBean> get() = coinLiveData
    val coinInfo: MutableLiveData<CoinBean> get() = coinLiveData
    val balance: MutableLiveData<CoinBean> get() = coinLiveData
    val freeTrialTimes: MutableLiveData<UserFreeTrialTimes> get() = freeTrialLiveData
    /**
     * The JvmName keeps this getter from clashing on the JVM with the isVip() function, which
     * would otherwise share the name isVip.
     */
    val isVip: Boolean @JvmName("isVipValue") get() = isVip()
    fun isLogin(): Boolean = isLoggedIn()
    fun isMember(): Boolean = isVip()
    fun getUid(): String = getUserId()
    suspend fun fetchUserInfo() = refreshUserInfo()
    suspend fun refreshVipStatus() = refreshUser() // its one caller is the coin purchase: the balance changes too
    suspend fun fetchCoinBalance() = refreshCoin()
    /**
     * Resolves through getToken to the saved uid, or an empty string before login.
     */
    fun getUserId(): String = getToken()
    // Startup: loads the server config (terms, privacy and feedback links) into AppSettings.
    suspend fun prepare() = getConfig()
    /**
     * Saves and publishes the given bean. The no-argument updateVip below only fetches and
     * returns, storing nothing.
     */
    fun saveUserVip(vipBean: UserVipBean) = updateVip(vipBean)
    suspend fun updateVip(): ApiResponse<UserVipBean> = getUserVipInfo()
    /**
     * Goes to refreshUserVip, which does nothing until the device has a uid.
     */
    suspend fun refreshUserInfo() = refreshUserVip()
    suspend fun login() = deviceLogin()
    suspend fun refreshCoin() = getUserCoin()
    suspend fun deleteWork(id: String, type: FunctionType) = deleteMyWorks(id, type)
    suspend fun getMyWorks(type: FunctionType) = fetchMyWorks(type)
    suspend fun getCoinUsageFlow(pm: Int) = getUserCoinUsage(pm)
    suspend fun fetchFreeTrialTimes() = getUserFreeTrialTimes()


    fun isLoggedIn(): Boolean {
        // Only deviceLogin sets the uid here, so this stays false until a login succeeds.
        return !AppSettings.instance.uid.isNullOrEmpty()
    }

    fun getToken(): String {
        return AppSettings.instance.uid ?: ""
    }

    // The user id is shown in the settings once the device is logged in.
    fun isUserIdVisible(): Boolean = isLoggedIn()

    suspend fun getConfig() {
        val body = BodyMap()
        body.putSign()
        val result = requestApi { ApiClient.apiService.getConfig(body) }
        // On failure the previous config in AppSettings stays as it was.
        if (result is ApiResponse.Success) {
            AppSettings.instance.configAnalyseBean = result.content
        }
    }



    fun updateVip(vipBean: UserVipBean) {
        // The store is written before the post. postValue can be called from a background thread
        // and delivers on the main thread. If several posts come before delivery, observers see
        // only the last.
        AppSettings.instance.userVipBean = vipBean
        vipLiveData.postValue(vipBean)
    }

    fun isVip(): Boolean {
        // Reads the stored bean, not the LiveData. A level of 0 means not VIP; any other level,
        // including a negative one, counts as VIP.
        return AppSettings.instance.userVipBean.vip_info.vip_level != 0
    }

    fun getVipLiveData(): MutableLiveData<UserVipBean> {
        return vipLiveData
    }


    suspend fun getUserVipInfo(): ApiResponse<UserVipBean> {
        val body = BodyMap()
        body.putSign()
        // Takes only the first emission of the flow. Unlike refreshUserVip, it does no login check
        // and saves nothing.
        return requestFlow { ApiClient.apiService.getUserVipInfo(body) }.first()
    }


    suspend fun refreshUserVip() {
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
            // A failed login leaves any earlier uid in place.
            AppSettings.instance.uid = result.content.uid
        }
    }


    /**
     * VIP info, coin balance and free-trial times, each saved and published.
     */
    suspend fun refreshUser() {
        // The three reloads run one after another. Each ignores its own failure, so a failed VIP
        // request still lets the coin and trial reloads run.
        refreshUserInfo()
        refreshCoin()
        fetchFreeTrialTimes()
    }

    suspend fun getUserCoin() {
        val body = BodyMap()
        body.putSign()
        val result = requestApi { ApiClient.apiService.getUserCoin(body) }
        if (result is ApiResponse.Success) {
            // Stored first, then published, like updateVip.
            AppSettings.instance.coinBean = result.content as CoinBean
            coinLiveData.postValue(result.content as CoinBean)
        }
    }


    // The server takes the coins or the trial when it accepts a task; these reload what is left.
    suspend fun deductCoin() = refreshCoin()

    /**
     * Reloads VIP info and trial counts but not the coin balance.
     */
    suspend fun deductTrial() {
        refreshUserInfo()
        fetchFreeTrialTimes()
    }

    suspend fun deleteMyWorks(id: String, type: FunctionType): ApiResponse<JsonElement> {
        val body = BodyMap()
        body.put("id", id)
        body.putSign()
        return requestApi {
            // Any FunctionType other than these three falls back to the dance endpoint.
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
                // As in deleteMyWorks, types other than these three read the dance works.
                FunctionType.DANCE -> ApiClient.apiService.fetchDanceWorks(body)
                FunctionType.SONG -> ApiClient.apiService.fetchSongWorks(body)
                FunctionType.IMAGE2VIDEO -> ApiClient.apiService.fetchImage2VideoWorks(body)
                else -> {ApiClient.apiService.fetchDanceWorks(body)}
        }
        }
    }

    suspend fun getUserCoinUsage(pm: Int): ApiResponse<CoinUsageBean> {
        val body = BodyMap()
        // pm is sent as its decimal string, for example 2 becomes "2". page and pageSize are
        // always sent as "0".
        body.put("pm",pm.toString())
        body.put("page", "0")
        body.put("pageSize", "0")
        body.putSign()
        return requestApi {  ApiClient.apiService.getUserCoinUsage(body) }
    }

    fun getFreeTrialLiveData(): MutableLiveData<UserFreeTrialTimes> {
        return freeTrialLiveData
    }

    suspend fun getUserFreeTrialTimes() {
        val body = BodyMap()
        // Asks for the counts of every type in one request.
        body.put("type","all")
        body.putSign()
        val result = requestApi { ApiClient.apiService.getUserFreeTrialTimes(body) }
        if (result is ApiResponse.Success) {
            // Published first and then stored, the reverse of the coin and VIP methods. Because
            // postValue delivers later, observers still run after the store is written.
            freeTrialLiveData.postValue(result.content as UserFreeTrialTimes)
            AppSettings.instance.userTrimTimes = result.content as UserFreeTrialTimes
        }
    }
}
