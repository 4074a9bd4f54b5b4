/*
 * Gates ad SDK start-up on user consent through Google's User Messaging Platform. requestConsent
 * fetches consent info, then loadConsentForm shows the form when required, and whichever handler
 * runs next checks canRequestAds. If ads may be requested, initAdSdks sets privacy flags on the
 * AppLovin, Vungle and MBridge SDKs and starts MobileAds; otherwise nextAction receives false. The
 * ConsentInformation fetched in requestConsent is passed down the chain, so every handler reads
 * the same instance. isPrivacyOptionsRequired and showPrivacyOptions serve a separate
 * privacy-settings entry point, and hasFullPurposeConsent reads the IAB TCF value from default
 * shared preferences.
 */
package com.brataren.photodance.ad.manager

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.vungle.ads.VunglePrivacySettings

object GdprUtil {
    const val DEBUG = false
    const val TAG = "GDPRUtil"

    /**
     * Runs from the MobileAds initialization callback and calls nextAction(true) before logging
     * each adapter's status, so success is reported whatever the individual entries in the map
     * say.
     */
    private fun onAdapterInitialized(
        nextAction: (initSucceed: Boolean) -> Unit,
        status: InitializationStatus
    ) {
        nextAction(true)
        status.adapterStatusMap.entries.forEach { entry ->
            Log.d(
                TAG,
                "SDK广告Admob初始化成功：(${entry.key},${entry.value})"
            )
        }
    }

    /**
     * Runs after a successful consent info update. The UMP call shows the form only when consent
     * requires it and otherwise calls back at once, so onConsentFormResult runs in both cases.
     */
    private fun loadConsentForm(
        activity: Activity,
        consentInformation: ConsentInformation,
        nextAction: (initSucceed: Boolean) -> Unit
    ) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity
        ) { consentFormError ->
            onConsentFormResult(consentInformation, activity, nextAction, consentFormError)
        }

    }

    private fun onConsentFormResult(
        consentInformation: ConsentInformation,
        activity: Activity,
        nextAction: (initSucceed: Boolean) -> Unit,
        consentFormError: FormError?
    ) {
        // A form error is only logged. The decision below still rests on canRequestAds, so an
        // error while consent is already sufficient still starts the SDKs.
        consentFormError?.let {
            val errorInfo = String.format(
                "loadAndShowConsentFormIfRequired errorCode:%s: " +
                        "errorMsg:%s", it.errorCode, it.message
            )
            Log.e(
                TAG, errorInfo
            )
        }
        if (consentInformation.canRequestAds()) {
            Log.e(
                TAG, "loadAndShowConsentFormIfRequired :can show ad"
            )
            GdprUtil.initAdSdks(activity, nextAction)
        } else {
            Log.e(
                TAG, "loadAndShowConsentFormIfRequired :can not  show ad"
            )
            nextAction(false)
        }
    }

    /**
     * Makes the same decision as onConsentFormResult, but is reached when the consent info update
     * itself failed. canRequestAds then reflects whatever consent state the SDK already holds.
     */
    private fun onConsentInfoFailed(
        consentInformation: ConsentInformation,
        activity: Activity,
        nextAction: (initSucceed: Boolean) -> Unit,
        consentError: FormError
    ) {
        val errorInfo =
            String.format("requestConsentInfoUpdate errorCode:%s: errorMsg:%s",
                consentError.errorCode, consentError.message
            )
        Log.e(
            TAG,
            errorInfo
        )
        if (consentInformation.canRequestAds()) {
            Log.e(
                TAG, "requestConsentInfoUpdate :can show ad"
            )
            GdprUtil.initAdSdks(activity, nextAction)
        } else {
            Log.e(
                TAG, "requestConsentInfoUpdate :can not  show ad"
            )
            nextAction(false)
        }
    }

    /**
     * The form error is ignored, so nextAction runs whether or not the privacy options form was
     * shown.
     */
    private fun onPrivacyFormDismissed(
        nextAction: () -> Unit,
        formError: FormError?
    ) {
        nextAction()
    }


    /**
     * Reached from both consent handlers, and also callable directly with any Context. An
     * exception thrown while setting the flags or calling MobileAds.initialize is caught and
     * reported as nextAction(false). On success, nextAction(true) arrives later from
     * onAdapterInitialized.
     */
    fun initAdSdks(context: Context, nextAction: (initSucceed: Boolean) -> Unit) {
        try {
            // The mediation privacy flags are all set before MobileAds.initialize is called.
            AppLovinPrivacySettings.setDoNotSell(true, context)
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0")
            VunglePrivacySettings.setCCPAStatus(true)
            MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1)
            MobileAds.initialize(
                context
            ) { initializationStatus ->
                onAdapterInitialized(nextAction, initializationStatus)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(
                TAG,
                "SDK广告Admob初始化失败：${e.localizedMessage} "
            )
            nextAction(false)
        }
    }


    fun isPrivacyOptionsRequired(context: Context): Boolean {
        val consentInformation: ConsentInformation =
            UserMessagingPlatform.getConsentInformation(context)
        return (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
    }

    /**
     * Reads IABTCF_PurposeConsents from default shared preferences. A missing or empty value
     * counts as full consent and returns true. Any other value must match the fixed string
     * exactly, so a difference in any character or in length gives false.
     */
    fun hasFullPurposeConsent(
        context: Context
    ): Boolean {
        val purposeConsent: String? =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString("IABTCF_PurposeConsents", "")
        val fullConsent = "11111111111".equals(purposeConsent)
        return if (purposeConsent.isNullOrEmpty()) {
            true
        } else {
            fullConsent
        }
    }

    /**
     * Starts the consent flow, with setTagForUnderAgeOfConsent(false) passed in the request
     * parameters. A successful info update leads to loadConsentForm and a failed one to
     * onConsentInfoFailed; every path ends in nextAction(false) or in initAdSdks.
     */
    fun requestConsent(activity: Activity, nextAction: (initSucceed: Boolean) -> Unit) {
        val params: ConsentRequestParameters =
            ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false).build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, params, {
            loadConsentForm(activity, consentInformation, nextAction)
        }, { consentError ->
            onConsentInfoFailed(consentInformation, activity, nextAction, consentError)
        })

    }

    fun showPrivacyOptions(activity: Activity, nextAction: () -> Unit ) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            onPrivacyFormDismissed(nextAction, formError)
        }
    }


}
