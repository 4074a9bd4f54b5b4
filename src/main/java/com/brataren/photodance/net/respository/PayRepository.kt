/*
 * Sends purchase data to the payment endpoints of ApiClient.apiService. Each method fills a new
 * BodyMap and calls putSign after every field is set. It then wraps the service call in
 * requestFlow or requestResult. Both purchase methods copy the order id, token, purchase time and
 * product id the same way. The subscription path also adds the user id, the advertising id and the
 * device user agent.
 */
package com.brataren.photodance.net.respository

import com.brataren.photodance.net.ApiClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.AppUtils
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.requestFlow
import com.brataren.photodance.net.base.requestResult
import com.brataren.photodance.net.bean.pay.CheckPausedSubsResult
import com.brataren.photodance.net.bean.pay.GooglePayBean
import com.brataren.photodance.net.bean.user.CoinBean
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import app.helpers.AppSettings

object PayRepository {

    /**
     * Only the current user id goes into the map before putSign, and the result arrives through
     * the returned Flow.
     */
    fun checkWhetherHasPausedSubs(): Flow<ApiResponse<CheckPausedSubsResult>> {
        val bodyMap = BodyMap()
        bodyMap["uid"] = UserRepository.getUid()
        bodyMap.putSign()
        return requestFlow {
            ApiClient.apiService.checkPausedSubs(bodyMap)
        }
    }

    // 处理项目内购
    suspend fun handleCoinOnServer(purchase: Purchase): ApiResponse<CoinBean> {
        val bodyMap = BodyMap()
        bodyMap["good_id"] = ""
        bodyMap["google_oid"] = purchase.orderId.toString()
        // The product id is read from the purchase's raw JSON, and optString returns an empty
        // string instead of throwing when the key is absent.
        val productId = JSONObject(purchase.originalJson).optString("productId")
        bodyMap["product_code"] = productId
        bodyMap["purchase_time"] = purchase.purchaseTime.toString()
        bodyMap["purchase_token"] = purchase.purchaseToken
        bodyMap["package_name"] = AppUtils.getAppPackageName()
        bodyMap.putSign()

        // Unlike the other two methods, this one suspends and returns the response directly
        // instead of a Flow.
        return requestResult {
            ApiClient.apiService.handleCoin(bodyMap)
        }
    }

    fun handlePurchaseOnServer(purchase: Purchase): Flow<ApiResponse<GooglePayBean>> {
        val bodyMap = BodyMap()
        bodyMap["uid"] = UserRepository.getUid()
        bodyMap["good_id"] = ""
        bodyMap["google_oid"] = purchase.orderId.toString()
        val productId = JSONObject(purchase.originalJson).optString("productId")
        bodyMap["product_code"] = productId
        bodyMap["purchase_time"] = purchase.purchaseTime.toString()
        bodyMap["purchase_token"] = purchase.purchaseToken
        bodyMap["package_name"] = AppUtils.getAppPackageName()
        // A null advertising id or a missing http.agent property is sent as an empty string, so
        // both keys are always present.
        bodyMap["adid"] = AppSettings.googleAdId ?: ""
        val device_ua = System.getProperty("http.agent")
        bodyMap["device_ua"] = device_ua ?: ""
        bodyMap.putSign()

        return requestFlow {
            ApiClient.apiService.handlePurchase(bodyMap)
        }
    }
}
