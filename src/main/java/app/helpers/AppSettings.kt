package app.helpers

import android.os.Parcelable

import com.google.gson.Gson
import com.brataren.photodance.net.bean.app.ConfigAnalyseBean
import com.brataren.photodance.net.bean.remoteconfig.AdPosition
import com.brataren.photodance.net.bean.remoteconfig.InterstitialAdConfig
import com.brataren.photodance.net.bean.user.CoinBean
import com.brataren.photodance.net.bean.user.UserFreeTrialTimes
import com.brataren.photodance.net.bean.user.UserVipBean
import com.tencent.mmkv.MMKV

object AppSettings {

    // RemoteConfig AdConfig
    private var adPosition: AdPosition = Gson().fromJson(
        defaultJson,
        AdPosition::class.java
    )

    fun getAdPosition(): AdPosition {
        return adPosition
    }
    fun setAdPosition(value: AdPosition) {
        adPosition = value
        // store is declared below, but object initialisation finishes before any method runs, so
        // it is already assigned when this line executes.
        store.S("AdPosition", value)
    }

    /**
     * Each literal key names one stored entry. Renaming a key makes values written under the old
     * name unreachable.
     */
    private val store : MMKV = MMKV.D()

    fun getAndroidId(): String? {
        return store.z("androidID", "")
    }

    fun setAndroidId(id: String?) {
        store.U("androidID", id)
    }

    fun getGuideSwitch(): Boolean {
        return store.l("guideSwitch", true)
    }

    fun setGuideSwitch(bl: Boolean) {
        store.Y("guideSwitch", bl)
    }

    /**
     * Every entry has ad_type "interstitial", including the native_ ids. Gson binds these keys by
     * name, so they must match the fields of AdPosition.
     */
    private const val defaultJson = "{\"ads\":[{\"ad_id\":\"interstitial_splash\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_vip_return\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_detail_return\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_detail_enter\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_common\",\"ad_type\":\"interstitial\",\"enabled\":false},{\"ad_id\":\"native_model_list\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"native_guide\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"native_pic_swap\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"native_dialog\",\"ad_type\":\"interstitial\",\"enabled\":true}]}"

    fun getDefaultJson(): String {
        return defaultJson
    }

    fun getUserVipBean(): UserVipBean {
        // The same default is passed to the call and used again if it yields null, so callers
        // never get null.
        return store.x("userVipBean", UserVipBean::class.java, UserVipBean(UserVipBean.VipInfo("", 0), 0)) ?: return UserVipBean(UserVipBean.VipInfo("", 0), 0)
    }

    fun setUserVipBean(userVipBean: UserVipBean) {
        store.S("userVipBean", userVipBean)
    }

    fun getUserTrimTimes(): UserFreeTrialTimes {
        return store.x("userTrimTimes", UserFreeTrialTimes::class.java, UserFreeTrialTimes(0, 0, 0, 0)) ?: return UserFreeTrialTimes(0, 0, 0, 0)
    }

    fun setUserTrimTimes(userTrimTimes: UserFreeTrialTimes) {
        store.S("userTrimTimes", userTrimTimes)
    }

    fun getUid(): String? {
        return store.z("uid", "")
    }

    fun setUid(uid: String?) {
        store.U("uid", uid)
    }

    fun isFirstLogin(): Boolean {
        return store.l("isFirstLogin", true)
    }

    fun setIsFirstLogin(isFirst: Boolean) {
        store.Y("isFirstLogin", isFirst)
    }

    fun getInterstitialAdShowTime(): Long {
        return store.v("interstitialAdShowTime", 0L)
    }

    fun setInterstitialAdShowTime(time: Long) {
        store.Q("interstitialAdShowTime", time)
    }

    fun getInterstitialAdConfig(): InterstitialAdConfig {
        // The elvis yields InterstitialAdConfig(15, 30) when the call returns null, so the result
        // is never null.
        return store.x("InterstitialAdConfig", InterstitialAdConfig::class.java, InterstitialAdConfig(15, 30)) ?: InterstitialAdConfig(15, 30)
    }

    fun setInterstitialAdConfig(interstitialAdConfig: InterstitialAdConfig) {
        store.S("InterstitialAdConfig", interstitialAdConfig)
    }

    fun getOfferExpirationTime(): Long {
        return store.v("offerExpirationTime", 0L)
    }

    fun setOfferExpirationTime(time: Long) {
        store.Q("offerExpirationTime", time)
    }

    fun getPurchaseTokenRecord(): PurchaseTokenRecord {
        // The !! throws NullPointerException if this call yields null. Unlike the other object
        // getters, there is no fallback here.
        val parcelable: Parcelable? = store.x("PurchaseTokenRecord", PurchaseTokenRecord::class.java, PurchaseTokenRecord())
        return parcelable!! as PurchaseTokenRecord
    }

    fun setPurchaseTokenRecord(purchaseTokenRecord: PurchaseTokenRecord) {
        store.S("PurchaseTokenRecord", purchaseTokenRecord)
    }

    fun setHomeDialogShowTime(homeDialogShowTime: Long) {
        store.Q("homeDialogShowTime", homeDialogShowTime)
    }

    fun getHomeDialogShowTime(): Long {
        return store.v("homeDialogShowTime", 0L)
    }

    fun setHomeDialogShowNum(homeDialogShowNum: Int) {
        store.O("homeDialogShowNum", homeDialogShowNum)
    }

    fun getHomeDialogShowNum(): Int {
        return store.t("homeDialogShowNum", 0)
    }

    fun getClickToGoodReview(): Boolean {
        return store.l("clickToGoodReview", false)
    }

    fun setClickToGoodReview(bl: Boolean) {
        store.Y("clickToGoodReview", bl)
    }

    fun getGoodReviewTime(): Long {
        return store.v("goodReviewTime", 0L)
    }

    fun setGoodReviewTime(time: Long) {
        store.Q("goodReviewTime", time)
    }

    fun getCanShowHomeGoodDialog(): Boolean {
        return store.l("canShowHomeGoodDialog", false)
    }

    fun setCanShowHomeGoodDialog(bl: Boolean) {
        store.Y("canShowHomeGoodDialog", bl)
    }

    fun setCoinBean(coinBean: CoinBean) {
        store.S("coinBean", coinBean)
    }

    fun getCoinBean(): CoinBean {
        return store.x("coinBean", CoinBean::class.java, CoinBean(0)) ?: return CoinBean(0)
    }

    /**
     * This getter keeps a nullable return type, unlike the other object getters, so callers must
     * handle null.
     */
    fun getConfigAnalyseBean(): ConfigAnalyseBean? {
        return store.x("configAnalyseBean", ConfigAnalyseBean::class.java, ConfigAnalyseBean())
    }

    fun setConfigAnalyseBean(value: ConfigAnalyseBean?) {
        store.S("configAnalyseBean", value)
    }

    fun setCustomDeviceUUID(id: String?) {
        store.U("customDeviceUUID", id)
    }

    fun getCustomDeviceUUID(): String? {
        return store.z("customDeviceUUID", "")
    }

    fun setGoogleAdId(id: String?) {
        store.U("googleAdId", id)
    }

    fun getGoogleAdId(): String? {
        return store.z("googleAdId", "")
    }

    fun getHasShowDanceSuggestion(): Boolean {
        return store.l("hasShowDanceSuggestion", false)
    }

    fun setHasShowDanceSuggestion(bl: Boolean) {
        store.Y("hasShowDanceSuggestion", bl)
    }

    fun getHasShowSongSuggestion(): Boolean {
        return store.l("hasShowSongSuggestion", false)
    }

    fun setHasShowSongSuggestion(bl: Boolean) {
        store.Y("hasShowSongSuggestion", bl)
    }

    fun getGuideFaceSwap(): Boolean {
        return store.l("guideFaceSwap", false)
    }

    fun setGuideFaceSwap(bl: Boolean) {
        store.Y("guideFaceSwap", bl)
    }
}
