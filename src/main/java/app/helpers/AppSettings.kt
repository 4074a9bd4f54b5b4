/*
 * Persists app preferences, user account state and ad and dialog bookkeeping in the default MMKV
 * key-value store, with each value under its own fixed string key. Plain values use decodeString,
 * decodeBool, decodeLong or decodeInt with a default for keys never written. Bean types are stored
 * as Parcelables and rebuilt on every read. The ad slot list is the only setting kept in a field;
 * it starts from a built-in JSON default and is replaced and persisted only through setAdPosition.
 * The property block at the end wraps the same getter and setter pairs so callers can use property
 * syntax.
 */
package app.helpers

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
    var adPosition: AdPosition = Gson().fromJson(
        defaultJson,
        AdPosition::class.java
    )
        /**
         * Outside code must go through setAdPosition, which keeps the field and the stored entry
         * in step.
         */
        private set

    fun setAdPosition(value: AdPosition) {
        adPosition = value
        store.encode("AdPosition", value)
    }

    /**
     * Created when AppSettings is first accessed, so MMKV.initialize must already have run by
     * then. Declaring it after adPosition works because the adPosition initializer never touches
     * the store.
     */
    private val store : MMKV = MMKV.defaultMMKV()

    fun getAndroidId(): String? {
        // Yields "" rather than null when no id has been saved yet.
        return store.decodeString("androidID", "")
    }

    fun setAndroidId(id: String?) {
        store.encode("androidID", id)
    }

    fun getGuideSwitch(): Boolean {
        // Defaults to true, so the guide counts as switched on until false is stored.
        return store.decodeBool("guideSwitch", true)
    }

    fun setGuideSwitch(bl: Boolean) {
        store.encode("guideSwitch", bl)
    }

    /**
     * Seed for adPosition: each entry pairs an ad_id with an ad_type and an enabled flag, and
     * interstitial_common is the only slot disabled. As a const it is inlined, so using it in the
     * initializer above is fine.
     */
    private const val defaultJson = "{\"ads\":[{\"ad_id\":\"interstitial_splash\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_vip_return\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_detail_return\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_detail_enter\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"interstitial_common\",\"ad_type\":\"interstitial\",\"enabled\":false},{\"ad_id\":\"native_model_list\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"native_guide\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"native_pic_swap\",\"ad_type\":\"interstitial\",\"enabled\":true},{\"ad_id\":\"native_dialog\",\"ad_type\":\"interstitial\",\"enabled\":true}]}"

    /**
     * Gives callers the same text that seeded adPosition.
     */
    fun getDefaultJson(): String {
        return defaultJson
    }

    fun getUserVipBean(): UserVipBean {
        // An empty VipInfo with zeros is passed as the MMKV default for a missing key and repeated
        // after ?: in case decoding yields null, so callers never receive null. Each call decodes
        // a new object, so edits to the result persist only after setUserVipBean.
        return store.decodeParcelable("userVipBean", UserVipBean::class.java, UserVipBean(UserVipBean.VipInfo("", 0), 0)) ?: return UserVipBean(UserVipBean.VipInfo("", 0), 0)
    }

    fun setUserVipBean(userVipBean: UserVipBean) {
        store.encode("userVipBean", userVipBean)
    }

    fun getUserTrimTimes(): UserFreeTrialTimes {
        // Uses the same pattern as the VIP bean, with four zeros as the fallback for both the
        // missing-key and the null cases.
        return store.decodeParcelable("userTrimTimes", UserFreeTrialTimes::class.java, UserFreeTrialTimes(0, 0, 0, 0)) ?: return UserFreeTrialTimes(0, 0, 0, 0)
    }

    fun setUserTrimTimes(userTrimTimes: UserFreeTrialTimes) {
        store.encode("userTrimTimes", userTrimTimes)
    }

    fun getUid(): String? {
        return store.decodeString("uid", "")
    }

    fun setUid(uid: String?) {
        store.encode("uid", uid)
    }

    fun isFirstLogin(): Boolean {
        // Defaults to true, so a fresh install reports a first login until false is stored.
        return store.decodeBool("isFirstLogin", true)
    }

    fun setIsFirstLogin(isFirst: Boolean) {
        store.encode("isFirstLogin", isFirst)
    }

    fun getInterstitialAdShowTime(): Long {
        // 0L means no show time has been recorded yet.
        return store.decodeLong("interstitialAdShowTime", 0L)
    }

    fun setInterstitialAdShowTime(time: Long) {
        store.encode("interstitialAdShowTime", time)
    }

    fun getInterstitialAdConfig(): InterstitialAdConfig {
        // Falls back to InterstitialAdConfig(15, 30) both when the key is absent and when decoding
        // returns null, so both paths give the same values.
        return store.decodeParcelable("InterstitialAdConfig", InterstitialAdConfig::class.java, InterstitialAdConfig(15, 30)) ?: InterstitialAdConfig(15, 30)
    }

    fun setInterstitialAdConfig(interstitialAdConfig: InterstitialAdConfig) {
        store.encode("InterstitialAdConfig", interstitialAdConfig)
    }

    fun getOfferExpirationTime(): Long {
        return store.decodeLong("offerExpirationTime", 0L)
    }

    fun setOfferExpirationTime(time: Long) {
        store.encode("offerExpirationTime", time)
    }

    fun getPurchaseTokenRecord(): PurchaseTokenRecord {
        // An empty PurchaseTokenRecord is the default for a key never written; unlike the other
        // bean getters there is no ?: fallback here.
        return store.decodeParcelable("PurchaseTokenRecord", PurchaseTokenRecord::class.java, PurchaseTokenRecord())!!
    }

    fun setPurchaseTokenRecord(purchaseTokenRecord: PurchaseTokenRecord) {
        store.encode("PurchaseTokenRecord", purchaseTokenRecord)
    }

    fun setHomeDialogShowTime(homeDialogShowTime: Long) {
        store.encode("homeDialogShowTime", homeDialogShowTime)
    }

    fun getHomeDialogShowTime(): Long {
        // Time and count are stored under separate keys, so a caller tracking one dialog show
        // updates both.
        return store.decodeLong("homeDialogShowTime", 0L)
    }

    fun setHomeDialogShowNum(homeDialogShowNum: Int) {
        store.encode("homeDialogShowNum", homeDialogShowNum)
    }

    fun getHomeDialogShowNum(): Int {
        return store.decodeInt("homeDialogShowNum", 0)
    }

    fun getClickToGoodReview(): Boolean {
        // Defaults to false until the user's click is recorded.
        return store.decodeBool("clickToGoodReview", false)
    }

    fun setClickToGoodReview(enable: Boolean) {
        store.encode("clickToGoodReview", enable)
    }

    fun getGoodReviewTime(): Long {
        return store.decodeLong("goodReviewTime", 0L)
    }

    fun setGoodReviewTime(time: Long) {
        store.encode("goodReviewTime", time)
    }

    fun getCanShowHomeGoodDialog(): Boolean {
        return store.decodeBool("canShowHomeGoodDialog", false)
    }

    fun setCanShowHomeGoodDialog(bl: Boolean) {
        store.encode("canShowHomeGoodDialog", bl)
    }

    fun setCoinBean(coinBean: CoinBean) {
        store.encode("coinBean", coinBean)
    }

    fun getCoinBean(): CoinBean {
        // CoinBean(0) is the result both when nothing is stored and when decoding returns null.
        return store.decodeParcelable("coinBean", CoinBean::class.java, CoinBean(0)) ?: return CoinBean(0)
    }

    fun getConfigAnalyseBean(): ConfigAnalyseBean? {
        // Unlike the other bean getters, this keeps a nullable return type with no ?: fallback; an
        // empty ConfigAnalyseBean is the default for a missing key.
        return store.decodeParcelable("configAnalyseBean", ConfigAnalyseBean::class.java, ConfigAnalyseBean())
    }

    fun setConfigAnalyseBean(value: ConfigAnalyseBean?) {
        store.encode("configAnalyseBean", value)
    }

    fun setCustomDeviceUUID(id: String?) {
        store.encode("customDeviceUUID", id)
    }

    fun getCustomDeviceUUID(): String? {
        // Returns "" when no UUID has been stored.
        return store.decodeString("customDeviceUUID", "")
    }

    fun setGoogleAdId(id: String?) {
        store.encode("googleAdId", id)
    }

    fun getGoogleAdId(): String? {
        return store.decodeString("googleAdId", "")
    }

    fun getHasShowDanceSuggestion(): Boolean {
        return store.decodeBool("hasShowDanceSuggestion", false)
    }

    fun setHasShowDanceSuggestion(bl: Boolean) {
        store.encode("hasShowDanceSuggestion", bl)
    }

    fun getHasShowSongSuggestion(): Boolean {
        return store.decodeBool("hasShowSongSuggestion", false)
    }

    fun setHasShowSongSuggestion(bl: Boolean) {
        store.encode("hasShowSongSuggestion", bl)
    }

    fun getGuideFaceSwap(): Boolean {
        return store.decodeBool("guideFaceSwap", false)
    }

    fun setGuideFaceSwap(bl: Boolean) {
        store.encode("guideFaceSwap", bl)
    }

    // Property forms used by callers; they read and write through the functions above.
    val instance: AppSettings get() = this

    var userVipBean: UserVipBean
        @JvmName("userVipBeanValue") get() = getUserVipBean()
        @JvmName("userVipBeanValue") set(value) = setUserVipBean(value)

    var configAnalyseBean: ConfigAnalyseBean?
        @JvmName("configAnalyseBeanValue") get() = getConfigAnalyseBean()
        @JvmName("configAnalyseBeanValue") set(value) = setConfigAnalyseBean(value)

    var coinBean: CoinBean
        @JvmName("coinBeanValue") get() = getCoinBean()
        @JvmName("coinBeanValue") set(value) = setCoinBean(value)

    var userTrimTimes: UserFreeTrialTimes
        @JvmName("userTrimTimesValue") get() = getUserTrimTimes()
        @JvmName("userTrimTimesValue") set(value) = setUserTrimTimes(value)

    var uid: String?
        @JvmName("uidValue") get() = getUid()
        @JvmName("uidValue") set(value) = setUid(value)

    var googleAdId: String?
        @JvmName("googleAdIdValue") get() = getGoogleAdId()
        @JvmName("googleAdIdValue") set(value) = setGoogleAdId(value)

    var isFirstLogin: Boolean
        /**
         * The default JVM getter name here would be isFirstLogin, matching the isFirstLogin()
         * function, so it is renamed as well.
         */
        @JvmName("isFirstLoginValue") get() = isFirstLogin()
        @JvmName("isFirstLoginValue") set(value) = setIsFirstLogin(value)

    /**
     * Reads the same entry as getOfferEndTime.
     */
    var offerExpirationTime: Long
        @JvmName("offerExpirationTimeValue") get() = getOfferExpirationTime()
        @JvmName("offerExpirationTimeValue") set(value) = setOfferExpirationTime(value)

    var canShowHomeGoodDialog: Boolean
        @JvmName("canShowHomeGoodDialogValue") get() = getCanShowHomeGoodDialog()
        @JvmName("canShowHomeGoodDialogValue") set(value) = setCanShowHomeGoodDialog(value)

    var homeDialogShowTime: Long
        @JvmName("homeDialogShowTimeValue") get() = getHomeDialogShowTime()
        @JvmName("homeDialogShowTimeValue") set(value) = setHomeDialogShowTime(value)

    var homeDialogShowNum: Int
        @JvmName("homeDialogShowNumValue") get() = getHomeDialogShowNum()
        @JvmName("homeDialogShowNumValue") set(value) = setHomeDialogShowNum(value)

    /**
     * Alias that reads the same userVipBean entry as the userVipBean property.
     */
    fun getUserInfo(): UserVipBean = getUserVipBean()

    fun getOfferEndTime(): Long = getOfferExpirationTime()

    /**
     * Read-only, so writes must go through setClickToGoodReview.
     */
    val clickToGoodReview: Boolean @JvmName("clickToGoodReviewValue") get() = getClickToGoodReview()

    /**
     * Reads 0L until a review time is stored.
     */
    var goodReviewTime: Long
        @JvmName("goodReviewTimeValue") get() = getGoodReviewTime()
        @JvmName("goodReviewTimeValue") set(value) = setGoodReviewTime(value)
}
