/*
 * Holds the native ad unit ids, a test-mode flag that follows the build type, and one call that
 * logs a paid ad impression to analytics with its value, currency, precision and source.
 */
package ads

import android.os.Bundle
import app.events.EventNames
import com.brataren.photodance.BuildConfig
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Ad unit selection and ad revenue reporting shared by the ad managers.
 */
object AdConfig {
    /**
     * A getter, so BuildConfig.DEBUG is read on each access; it is true in debug builds.
     */
    val isTestMode: Boolean get() = BuildConfig.DEBUG

    const val nativeTestAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    const val nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID"

    /** Logs a paid ad impression to analytics. */
    fun reportPaidEvent(adFormat: String, adValue: AdValue, responseInfo: ResponseInfo?) {
        Firebase.analytics.logEvent(EventNames.AD_IMPRESSION_REVENUE, Bundle().apply {
            putString("ad_format", adFormat)
            // Converts micros to currency units: 2,500 micros gives 0.0025.
            putDouble("value", adValue.valueMicros / 1_000_000.0)
            putString("currency", adValue.currencyCode)
            putInt("precision", adValue.precisionType)
            putString("ad_source", responseInfo?.mediationAdapterClassName)
        })
    }
}
