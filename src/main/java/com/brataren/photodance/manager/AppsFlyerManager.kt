/*
 * Sets up AppsFlyer attribution and purchase tracking from a single entry point. initialize
 * registers a conversion listener with the dev key from string resources and starts the SDK. It
 * then builds a Google Play purchase client whose data sources are the two logging functions here
 * and whose validation callbacks are the nested listener classes. Observation starts only after
 * the client is built and stored, so initialize must run with an application context before
 * purchases can be reported. The data sources only log events and add no extra parameters, and the
 * validators log each result as a success or a failure.
 */
package com.brataren.photodance.manager

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.InAppPurchaseEvent
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.appsflyer.api.SubscriptionPurchaseEvent
import com.appsflyer.internal.models.InAppPurchaseValidationResult
import com.appsflyer.internal.models.SubscriptionValidationResult
import com.brataren.photodance.R

object AppsFlyerManager {
    private const val TAG = "AppsflyerManager"
    /**
     * Null until initialize runs; a second initialize call replaces it with a newly built client.
     */
    private var purchaseClient: PurchaseClient? = null
    /**
     * 初始化AppsFlyer SDK
     */
    fun initialize(applicationContext: Context) {
        val afConversionListener: AppsFlyerConversionListener = ConversionListener()
        val appsFlyer = AppsFlyerLib.getInstance()
        // The SDK needs init before start, so these two calls must stay in this order; the
        // listener passed here receives conversion callbacks.
        appsFlyer.init(applicationContext.getString(R.string.appsflyer_dev_key), afConversionListener, applicationContext)
        appsFlyer.start(applicationContext)

        // The lambdas send each batch of purchase events to the logging functions below, and
        // validation outcomes go to the nested listener classes.
        purchaseClient = PurchaseClient.Builder(applicationContext, Store.GOOGLE)
            .autoLogInApps(true)
            .logSubscriptions(true) // 设置我们应该跟踪应用订阅
            .setSubscriptionPurchaseEventDataSource { logSubscriptionPurchases(it) }  // 设置跟踪订阅所需的数据源
            .setInAppPurchaseEventDataSource { logInAppPurchases(it) }  // 为应用内事件设置数据源
            .setInAppValidationResultListener(InAppValidationListener())
            .setSubscriptionValidationResultListener(
                SubscriptionValidationListener()
            )  //获取验证结果回调的监听。
            .build()
            // 启动购买客户端观察交易
        purchaseClient?.startObservingTransactions()
    }

    /**
     * 应用内购买事件数据源：记录事件详情，返回附加参数
     */
    @JvmStatic
    fun logInAppPurchases(products: List<InAppPurchaseEvent>): Map<String, Any> {
        Log.d(TAG, "AF购买事件数据源监听器，开发人员可向有效负载添加额外参数。")
        for (event in products) {
            // Logs one debug line per event, in the order the client supplies them.
            Log.d(TAG, "IAP事件详情：" + event.toJsonMap())
        }
        // An empty map means nothing extra is merged into the in-app purchase payload.
        return HashMap()
    }
    /**
     * 订阅事件数据源：记录事件详情，返回附加参数
     */
    @JvmStatic
    fun logSubscriptionPurchases(subscriptions: List<SubscriptionPurchaseEvent>): MutableMap<String, Any> {
        Log.d(TAG, "AF订阅事件数据源监听器，开发人员可向有效负载添加额外参数。")
        for (event in subscriptions) {
            Log.d(TAG, "订阅事件详情：" + event.toJsonMap())
        }
        // Returns an empty map, so subscription payloads also get no extra parameters.
        return HashMap()
    }
    /**
     * 应用内购验证监听器
     */
    private class InAppValidationListener : PurchaseClient.InAppPurchaseValidationResultListener {
        /**
         * Results arrive as a map with one entry per purchase; a null map produces only the log
         * line above.
         */
        override fun onResponse(inAppValidationData: Map<String, InAppPurchaseValidationResult>?) {
            Log.d(TAG, "AF-IAP验证监听器:onResponse" )
            if (inAppValidationData != null) {
                for (entry in inAppValidationData.entries) {
                    val validationResult = entry.value
                    // The success flag decides which field is logged: productPurchase when true,
                    // failureData when false.
                    if (validationResult.success) {
                        Log.d(TAG, "AF 应用内购买验证成功："+entry.value.productPurchase)
                    } else {
                        Log.d(TAG, "AF 应用内购买验证失败："+entry.value.failureData)
                    }
                }
            }
        }

        /**
         * Covers the case where validation could not run at all, unlike the per-entry failures in
         * onResponse; errCause may be null, in which case only the message is logged.
         */
        override fun onFailure(errMsg: String, errCause: Throwable?) {
            Log.d(TAG, "AF-IAP验证监听器:onFailure:" +errMsg)
            errCause?.printStackTrace()
        }
    }

    /**
     * 订阅验证监听器
     */
    private class SubscriptionValidationListener : PurchaseClient.SubscriptionPurchaseValidationResultListener {
        /**
         * Mirrors the in-app listener, but logs subscriptionPurchase for entries that validate
         * successfully.
         */
        override fun onResponse(subscriptionValidationData: Map<String, SubscriptionValidationResult>?) {
            Log.d(TAG, "AF-订阅验证监听器:onResponse" )
            if (subscriptionValidationData != null) {
                for (entry in subscriptionValidationData.entries) {
                    val validationResult = entry.value
                    if (validationResult.success) {
                        Log.d(TAG, "AF 订阅验证成功："+entry.value.subscriptionPurchase)
                    } else {
                        Log.d(TAG, "AF 订阅验证失败："+entry.value.failureData)
                    }
                }
            }

        }
        /**
         * The cause is optional, so a stack trace is printed only when one is supplied.
         */
        override fun onFailure(errMsg: String, errCause: Throwable?) {
            Log.d(TAG, "AF-订阅验证监听器:onFailure:" +errMsg)
            errCause?.printStackTrace()
        }
    }
}
