package com.brataren.photodance.ad.constant

/**
 * Ad slots; type is the ad_id in the remote config "ad_position" (AppSettings.defaultJson).
 */
enum class AdPositionType(val type: String) {
    SPLASH_INTER("interstitial_splash"),
    VIP_RETURN_INTER("interstitial_vip_return"),
    MODEL_DETAIL_ENTER_INTER("interstitial_detail_enter"),
    COMMON_INTER("interstitial_common"),
    MODEL_LIST_NATIVE("native_model_list"),
    GUIDE_NATIVE("native_guide"),
    DIALOG_NATIVE("native_dialog"),
}
