/*
 * Drives Google Play billing for subscriptions and one-time coin purchases and syncs each result
 * with the app's server and stored VIP state. A shared billing wrapper is connected when the
 * ViewModel is created and disconnected when it is cleared, and its event channel is exposed to
 * the UI as a flow. Purchases follow a fixed order: launch the flow, upload the token to the
 * server, then acknowledge (subscriptions) or consume (coins) locally, then refresh VIP data. Any
 * failed step logs, optionally shows a toast and stops, leaving the later steps undone.
 */
package com.brataren.photodance.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.AppContextHolder
import app.helpers.AppSettings
import app.helpers.PurchaseTokenRecord
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.ToastUtils
import com.brataren.photodance.R
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.pay.GooglePayBean
import com.brataren.photodance.net.bean.user.UserVipBean
import com.brataren.photodance.net.respository.PayRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.utils.kt.getBillingResponseCodeDesc
import com.brataren.photodance.utils.kt.shortToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

class PayViewModel : ViewModel() {

    private val tag = "PayViewModel"

    /**
     * Set when a subscription flow is launched and read by onSubscribeSuccess; while it is null, a
     * successful subscription's token is not written to AppSettings.
     */
    var selectedOfferDetails: ProductDetails.SubscriptionOfferDetails? = null

    /**
     * Holds the offer the UI shows; it is written only through updateOfferDetails.
     */
    var offerDetails: MutableLiveData<ProductDetails.SubscriptionOfferDetails?> =
        MutableLiveData<ProductDetails.SubscriptionOfferDetails?>()

    /**
     * Built from the application context held by AppContextHolder rather than an Activity.
     */
    private val billingClientWrapper = BillingClientWrapper.obtain(AppContextHolder.context)

    // 将通道的接收端暴露给UI
    private val purchaseChannel = billingClientWrapper.getEvents()
    /**
     * Because receiveAsFlow reads from a channel, each purchase event reaches only one collector,
     * even if several screens collect this flow.
     */
    val purchaseEvents = purchaseChannel.receiveAsFlow()

    // 检查连接状态
    fun isBillingReady(): Boolean = billingClientWrapper.isConnected()

    /**
     * Paired with the disconnect in onCleared, so the connection lasts as long as this ViewModel.
     */
    init {
        // 初始化连接
        billingClientWrapper.connect()
    }


    override fun onCleared() {
        // 清理资源
        billingClientWrapper.disconnect()
    }

    fun startSubscriptionUpgrade(
        activity: Activity,
        productDetail: ProductDetails,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
        oldPurchasedToken: String
    ) {
        // 拉起订阅支付流程
        this.selectedOfferDetails = subscriptionOfferDetails
        val offerToken = subscriptionOfferDetails.offerToken
        // The old purchase token lets Play treat this purchase as a replacement of the existing
        // subscription rather than a second one.
        billingClientWrapper.launchUpgradeFlow(
            activity, productDetail, oldPurchasedToken, offerToken
        )
    }

    /**
     * 尝试处理未处理的购买订单
     */
    suspend fun checkUnKnowledgePurchaseThenHandle(
        context: Context,
        needToast: Boolean,
        isSubs: Boolean = true
    ) {
        // Runs on the IO dispatcher, so the repository and billing calls below stay off the main
        // thread.
        withContext(Dispatchers.IO) {
            // 检查是否有未处理的购买订单
            val purchase =
                billingClientWrapper.queryUnprocessedPurchase(isSubs = isSubs) ?: run {
                    if (needToast) {
                        context.getString(R.string.no_unhandled_purchase).shortToast()
                    }
                    // Leaves only the withContext block, but nothing follows it, so the whole
                    // function ends with nothing handled.
                    return@withContext
                }
            // The same flag picks both which purchase type is queried and which handler finishes
            // it.
            if (isSubs) {
                onSubscribeSuccess(purchase, needToast)
            } else {
                onInAppSuccess(purchase, needToast)
            }
        }
    }


    /**
     * 支付成功
     */
    suspend fun onInAppSuccess(purchase: Purchase, needToast: Boolean = true) {
        Log.d(tag, "金币套餐：支付成功")

        // 上传订单
        val result = PayRepository.handleCoinOnServer(purchase)
        if (result is ApiResponse.Error) {
            Log.e(tag, "金币购买：上传令牌失败,$result")
            if (needToast) {
                ToastUtils.showLong(result.exception.message)
            }
            return
        } else if (result !is ApiResponse.Success) {
            // A result that is neither Error nor Success ends the flow silently, with no consume
            // and no toast.
            return
        }

        // 消耗订单
        val consumePurchaseResult = billingClientWrapper.consumePurchase(purchase)
        // Consuming happens only after the server accepted the token; if it fails, the purchase
        // stays unconsumed locally even though the server already has the token.
        val rc = consumePurchaseResult.billingResult
        if (rc.responseCode != BillingResponseCode.OK) {
            Log.e(tag, "金币购买：本地【consume】交易失败")
            if (needToast) {
                ToastUtils.showLong("inapp consume failed:" + rc.debugMessage)
            }
            return
        }

        // 刷新VIP状态
        UserRepository.refreshVipStatus()
        Log.d(tag, "金币购买成功")
        if (needToast) {
            ToastUtils.showLong(R.string.coin_purchase_success)
        }
    }

    /**
     * 订阅支付成功后的处理
     */
    suspend fun onSubscribeSuccess(
        purchase: Purchase,
        needToast: Boolean = false
    ) {
        // 支付完成
        Log.d(tag, "订阅流程：支付成功")
        // 上传订单
        val result = PayRepository.handlePurchaseOnServer(purchase).first()
        // Only the first value emitted by the server call is used.
        if (result is ApiResponse.Error) {
            Log.e(tag, "订阅流程：上传令牌失败,$result")
            if (needToast) {
                ToastUtils.showLong(result.exception.message)
            }
            return
        } else if ((result as ApiResponse.Success<GooglePayBean>).content.is_use != 1) {
            // The server must report is_use == 1 before the purchase is acknowledged; any other
            // value stops here.
            Log.e(tag, "订阅流程：令牌不存在")
            if (needToast) {
                ToastUtils.showLong("Purchase Token not exist")
            }
            return
        }

        // 确认订阅
        val acknowledgeResult = billingClientWrapper.acknowledgePurchase(purchase)
        // Acknowledging after the server check keeps a purchase the server rejected
        // unacknowledged.
        if (acknowledgeResult.responseCode != BillingResponseCode.OK) {
            Log.e(tag, "订阅流程：本地【Acknowledge】交易失败")
            if (needToast) {
                ToastUtils.showLong("AcknowledgePurchase failed:${acknowledgeResult.debugMessage}")
            }
            return
        }

        // 保存购买令牌
        selectedOfferDetails?.let {
            // When a pending purchase is handled in a new ViewModel that never launched a flow,
            // this is skipped because no offer was selected.
            rememberPurchaseToken(purchase, it)
        }

        // 更新VIP等级
        val vipInfoResult = UserRepository.updateVip()
        // By this point the purchase is already acknowledged, so a failure here leaves the stored
        // VIP data out of date but the purchase complete.
        if (vipInfoResult is ApiResponse.Error) {
            Log.e(tag, "订阅流程：更新VIP失败，$vipInfoResult")
            if (needToast) {
                ToastUtils.showLong(vipInfoResult.exception.message)
            }
            return
        }
        val vipUser = (vipInfoResult as ApiResponse.Success<UserVipBean>).content
        // Stores the fresh VIP data locally so later isVip checks use it.
        UserRepository.saveUserVip(vipUser)
        Log.d(tag, "订阅流程：更新VIP信息成功,vipInfo:$vipUser")

        Log.d(tag, "订阅流程：开通VIP成功")
        if (needToast) {
            ToastUtils.showLong(R.string.subscribe_success)
        }
    }

    /**
     * 查询商品详情
     */
    suspend fun queryProductDetail(
        produceIdList: List<String>,
        isSubs: Boolean = true
    ): List<ProductDetails>? {
        return withContext(Dispatchers.IO) {
            // When disconnected, this returns null at once and starts a reconnect; callers must
            // query again later.
            if (!billingClientWrapper.isConnected()) {
                // 尝试重新连接
                ToastUtils.showLong(R.string.billing_not_ready)
                billingClientWrapper.reconnectIfNeeded()
                return@withContext null
            }
            val queryResult = billingClientWrapper.queryProductDetails(produceIdList, isSubs)
            return@withContext if (queryResult.billingResult.responseCode == BillingResponseCode.OK) {
                Log.d(tag, "查询product详情成功")
                // On success the list comes straight from the billing result, so null here means
                // the query failed or no details came back.
                queryResult.productDetailsList
            } else {
                Log.e(
                    tag,
                    "查询product详情失败，code:${queryResult.billingResult.responseCode},mgs:${queryResult.billingResult.debugMessage}"
                )
                ToastUtils.showLong("Query Product Detail failed:" + getBillingResponseCodeDesc(queryResult.billingResult.responseCode))
                null
            }
        }
    }


    /**
     * 记住购买令牌和订阅的商品
     *
     * @param purchase       购买
     */
    fun rememberPurchaseToken(
        purchase: Purchase,
        offerId: ProductDetails.SubscriptionOfferDetails
    ) {
        val settings = AppSettings
        // The list is copied into a mutable one before the new token is added.
        val payOrderIdList = settings.getPurchaseTokenRecord().payOrderIdList.toMutableList()
        // The check on the existing list keeps the same token from being stored twice.
        if (!payOrderIdList.contains(purchase.purchaseToken)) {
            val orderId = purchase.orderId
            // A token is kept only when the order id is null or contains the literal "GPA"; other
            // ids are not stored.
            if (null == orderId || orderId.contains("GPA")) {
                payOrderIdList.add(purchase.purchaseToken)
                // The stored list is read-only, so the added token is saved as a new record.
                settings.setPurchaseTokenRecord(PurchaseTokenRecord(payOrderIdList))
            }
        }
    }

    /**
     * 保存订阅详情
     */
    fun updateOfferDetails(productDetail: ProductDetails.SubscriptionOfferDetails) {
        // Setting the value directly means this must be called on the main thread, since
        // LiveData.setValue rejects other threads.
        this.offerDetails.value = productDetail
    }

    /**
     * 调起支付
     *
     * @param activity      当前页面
     * @param savedInfo     订阅优惠详情
     * @param isSubscribe   是否为订阅
     */
    fun launchPurchase(
        activity: Activity,
        productDetails: ProductDetails,
        savedInfo: ProductDetails.SubscriptionOfferDetails? = null,
        isSubscribe: Boolean = true
    ) {
        // 拉起订阅支付流程
        if (isSubscribe) {
            // The offer is recorded before launch so onSubscribeSuccess can save its token after
            // payment.
            selectedOfferDetails = savedInfo
            // For subscriptions savedInfo must not be null, or the !! throws a
            // NullPointerException before the flow starts.
            val offerToken = savedInfo!!.offerToken
            billingClientWrapper.launchOfferFlow(activity, productDetails, offerToken)
        } else {
            // One-time products need no offer token, and selectedOfferDetails is left as it was.
            billingClientWrapper.launchPurchaseFlow(activity, productDetails)
        }
    }

    // The names VipActivity calls.
    fun launchSubscription(activity: Activity, productDetails: ProductDetails, savedInfo: ProductDetails.SubscriptionOfferDetails?) =
        launchPurchase(activity, productDetails, savedInfo)

    /**
     * Uses the default needToast = false, so the subscription is finished with no toasts.
     */
    suspend fun handlePurchase(purchase: Purchase) = onSubscribeSuccess(purchase)

    /**
     * 尝试拉取最新的用户信息，并恢复购买
     */
    suspend fun tryRestoreSubscription() {
        withContext(Dispatchers.IO) {
            // Restore goes on only if the user is VIP, first by the cached flag and then again
            // after a server refresh.
            if (!UserRepository.isVip) {
                // 更新用户VIP信息
                UserRepository.refreshUserInfo()
                if (!UserRepository.isVip) {
                    ToastUtils.showLong(R.string.restore_not_vip)
                    return@withContext
                }
            }

            // 检查连接状态
            if (!billingClientWrapper.isConnected()) {
                // Unlike queryProductDetail, this path does not try to reconnect; the user must
                // retry restore.
                Log.e(tag, "恢复订阅：Billing Service not ready。")
                ToastUtils.showLong(R.string.billing_not_ready)
                return@withContext
            }

            // 查询当前有效订阅
            val queryResult = billingClientWrapper.queryActiveSubscriptions()
            // A non-OK code shows the billing library's debug message to the user.
            if (queryResult.billingResult.responseCode != BillingResponseCode.OK) {
                Log.e(tag, "恢复订阅：查询订阅失败：$queryResult")
                ToastUtils.showLong(queryResult.billingResult.debugMessage)
                return@withContext
            }

            // 无有效订阅
            val purchaseList = queryResult.purchasesList
            if (purchaseList.isEmpty()) {
                Log.e(tag, "恢复订阅：Empty purchaseList")
                ToastUtils.showLong(R.string.restore_no_purchase)
                return@withContext
            }

            // 取第一个有效的订阅
            val validPurchase = purchaseList.first()
            Log.d(tag, "恢复订阅：当前有效订阅：$validPurchase")

            // 上传令牌
            val uploadResult = PayRepository.handlePurchaseOnServer(validPurchase).first()
            // Restore sends the token to the server but never acknowledges it locally, unlike
            // onSubscribeSuccess.
            if (uploadResult is ApiResponse.Error) {
                Log.e(tag, "恢复订阅：上传令牌失败,$uploadResult")
                ToastUtils.showLong(uploadResult.exception.message)
                return@withContext
            } else if ((uploadResult as ApiResponse.Success<GooglePayBean>).content.is_use != 1) {
                // The same is_use == 1 rule as onSubscribeSuccess decides whether restore goes on.
                Log.e(tag, "恢复订阅：令牌不存在")
                ToastUtils.showLong("Purchase Token not exist")
                return@withContext
            }

            // 更新VIP信息
            val vipInfoResult = UserRepository.updateVip()
            if (vipInfoResult is ApiResponse.Error) {
                Log.e(tag, "恢复订阅：更新VIP失败，$vipInfoResult")
                ToastUtils.showLong(vipInfoResult.exception.message)
                return@withContext
            }
            val responseVipUser = (vipInfoResult as ApiResponse.Success<UserVipBean>).content
            // Saving the VIP data is the last step before the success toast.
            UserRepository.saveUserVip(responseVipUser)
            Log.d(tag, "恢复订阅：更新VIP信息成功,vipInfo:$responseVipUser")

            Log.d(tag, "恢复订阅：成功")
            ToastUtils.showLong(R.string.restore_success)
        }
    }
}
