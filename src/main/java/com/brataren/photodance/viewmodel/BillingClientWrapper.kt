/*
 * Wraps one Play Billing client for the app. connect builds the client and starts the connection.
 * Its setup results and purchase updates go out as BillingEvent values through one channel that
 * callers read via getEvents. The launch methods start purchase dialogs, and their outcome arrives
 * later in onPurchasesUpdated rather than as a return value. Suspend methods query purchases and
 * product details and acknowledge or consume purchases, some of them switching to the IO
 * dispatcher. Every method that touches billingClient needs connect to have run first on the
 * shared instance returned by obtain.
 */
package com.brataren.photodance.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.annotation.UiThread

import billing.BillingEvent

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * The private constructor means instances come only from obtain, so callers share one client and
 * one event channel.
 */
class BillingClientWrapper private constructor(private val applicationContext: Context) :
    BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Because this is lateinit, reading it before connect throws
     * UninitializedPropertyAccessException; that covers disconnect, isConnected, reconnectIfNeeded
     * and every launch or query method.
     */
    private lateinit var billingClient: BillingClient
    /**
     * The channel has default capacity, which is rendezvous, so each trySend below hands an event
     * only to a consumer already suspended in receive; the result of trySend is never checked.
     */
    private val events = Channel<BillingEvent>()
    companion object {
        const val TAG: String = "MyBillingClient"
        // Volatile so that the write made inside synchronized is seen by the unlocked first read
        // in obtain.
        @Volatile
        private var instance: BillingClientWrapper? = null
        // Double-checked locking: the fast path skips the lock once instance is set, and the
        // second check inside the lock stops two racing threads from both constructing; a context
        // passed on later calls is not used.
        fun obtain(applicationContext: Context): BillingClientWrapper =
            instance ?: synchronized(this) {
                instance ?: BillingClientWrapper(applicationContext).also { instance = it }
            }
    }
    fun connect() {
        Log.d(TAG, "BillingClient 开始初始化BillingClient监听器")
        // Builds a fresh client on each call and assigns it to billingClient, so later calls use
        // the newest one; registering this object as listener routes launch results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // Checks readiness of the client just built; startConnection reports back through
        // onBillingSetupFinished or onBillingServiceDisconnected on this object.
        if (!isConnected()) {
            billingClient.startConnection(this)
        } else {
            Log.d(TAG, "BillingClient 已准备好,无需重复连接")
        }
    }
    fun disconnect() {
        Log.d(TAG, "BillingClient:断开连接")
        billingClient.endConnection()
    }
    fun getEvents(): Channel<BillingEvent> = events
    /**
     * Maps the setup result to exactly one event: Connected for OK, otherwise ConnectFailed
     * carrying the result so consumers can read its code.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val code = billingResult.responseCode
        if (code == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "BillingClient 连接结果：$billingResult")
            events.trySend(BillingEvent.Connected)
        } else {
            Log.e(TAG, "BillingClient 连接结果：$billingResult")
            events.trySend(BillingEvent.ConnectFailed(billingResult))
        }
    }
    /**
     * PurchasesUpdated is sent first for every response code, then a more specific event depending
     * on the code; codes other than OK and USER_CANCELED only log.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e(TAG, "onPurchasesUpdated: $billingResult")
        events.trySend(BillingEvent.PurchasesUpdated(billingResult))
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // With OK, each purchase in the list is checked; a null list sends nothing
                // further, and purchases in other states produce no event.
                purchases?.forEach { purchase: Purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Log.d(TAG, "用户支付成功,purchase:${purchase}")
                        events.trySend(BillingEvent.PurchaseSucceeded(purchases))
                    } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING || purchase.purchaseState == 4) {
                        Log.d(TAG, "待处理的交易,用户实际未支付成功，purchase:${purchase}")
                        events.trySend(BillingEvent.PurchasePending(purchase))
                    }
                }
            }
            // Sends PurchaseCanceled without the billing result or purchase list.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.d(TAG, "用户取消购买,billingResult:$billingResult,purchases:$purchases")
                events.trySend(BillingEvent.PurchaseCanceled)
            }
            else -> {
                Log.e(
                    TAG,
                    "onPurchaseUpdated,购买失败,billingResult:$billingResult,purchases:$purchases"
                )
            }
        }
    }
    /**
     * Only reports the loss; reconnecting is left to a caller, for example through
     * reconnectIfNeeded.
     */
    override fun onBillingServiceDisconnected() {
        Log.e(
            TAG, "BillingClient 连接断开了，需要重新连接。isConnected:" +
                    isConnected()
        )
        events.trySend(BillingEvent.Disconnected)
    }
    /**
     * Reflects only whichever client connect built last.
     */
    fun isConnected(): Boolean = billingClient.isReady
    /**
     * Starts a purchase for one product using the chosen offer token; the BillingResult returned
     * by launchBillingFlow is not kept, and the purchase outcome arrives through
     * onPurchasesUpdated.
     */
    @UiThread
    fun launchOfferFlow(
        activity: Activity,
        productDetail: ProductDetails,
        offerToken: String
    ) {
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetail)
                    .setOfferToken(offerToken)
                    .build()
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
    /**
     * Replaces the subscription identified by oldPurchaseToken with the product's offer named by
     * newOfferToken; replacementMode is passed unchanged to setSubscriptionReplacementMode.
     */
    @UiThread
    fun launchUpgradeFlow(
        activity: Activity,
        productDetail: ProductDetails,
        oldPurchaseToken: String,
        newOfferToken: String,
        replacementMode: Int =
            5,
    ) {
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetail)
                    .setOfferToken(newOfferToken)
                    .build()
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                        .setSubscriptionReplacementMode(replacementMode)
                        .build()
                )
                .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
    /**
     * Unlike the two methods above, no offer token is set and the flow is marked as a personalized
     * offer; the parameter holds a single ProductDetails.
     */
    fun launchPurchaseFlow(activity: Activity, productDetailsList: ProductDetails) {
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetailsList)
                    .build()
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setIsOfferPersonalized(true)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
    /**
     * Runs on the caller's dispatcher; the result holds both billingResult and purchasesList, so
     * callers check the response code before using the list.
     */
    suspend fun queryActiveSubscriptions(): PurchasesResult {
        val queryPurchaseParams =
            QueryPurchasesParams.
            newBuilder()
                .setProductType("subs")
                .build()
        return billingClient.queryPurchasesAsync(
            queryPurchaseParams
        )
    }
    /**
     * Returns the first matching purchase. It returns null both when the query fails and when
     * nothing matches, so the return value alone does not tell the two apart.
     */
    suspend fun queryUnprocessedPurchase(
        isSubs: Boolean = true
    ): Purchase? {
        val productType = if (isSubs) "subs" else "inapp"
        val queryPurchaseParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()
        val withContext =
            billingClient.queryPurchasesAsync(queryPurchaseParams)
        if (withContext.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(
                TAG,
                "查询未处理的交易失败，msg：" +
                        withContext.billingResult.debugMessage
            )
            return null
        }
        // Paid purchases; for subscriptions only those not yet acknowledged
        val unprocessedPurchase =
            withContext.purchasesList
                .firstOrNull {
                    // Worked case: with isSubs false, a PURCHASED one-time purchase qualifies even
                    // if already acknowledged, since !isSubs is true; with isSubs true, the same
                    // purchase is skipped once isAcknowledged is true.
                    it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                            (!isSubs || !it.isAcknowledged)
                }
        val productTypeName = if (isSubs) "订阅" else "一次性商品"
        // Both branches return the same value and differ only in log level and message.
        if (unprocessedPurchase != null) {
            Log.e(
                TAG,
                "检查${productTypeName}：存在已支付但未处理的交易: $unprocessedPurchase"
            )
            return unprocessedPurchase
        } else {
            Log.d(TAG, "检查${productTypeName}：所有交易已处理，一切正常")
            return unprocessedPurchase
        }
    }
    /**
     * Builds one Product entry per id, all with the same type, so subscriptions and one-time
     * products need separate calls; duplicate ids give duplicate entries.
     */
    suspend fun queryProductDetail(
        produceIdList: List<String>,
        isSubs: Boolean = true
    ): ProductDetailsResult {
        return withContext(Dispatchers.IO) {
            Log.d(TAG, "查询productId列表：$produceIdList")
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            val productType = if (isSubs) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
            produceIdList.forEach {
                productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(productType)
                        .build()
                )
            }
            val queryQueryProductDetailsParams =
                QueryProductDetailsParams
                    .newBuilder()
                    .apply {
                        // With an empty id list, setProductList is skipped and build runs on a
                        // builder with no product list set.
                        if (productList.isNotEmpty()) {
                            setProductList(productList)
                        }
                    }
                    .build()
            billingClient.queryProductDetails(queryQueryProductDetailsParams)
        }
    }
    /**
     * Alias of queryProductDetail, except that isSubs has no default here.
     */
    suspend fun queryProductDetails(produceIdList: List<String>, isSubs: Boolean) = queryProductDetail(produceIdList, isSubs)
    /**
     * Acknowledges by purchase token on the IO dispatcher and returns the result unchecked; for
     * subscriptions this is the step that the isAcknowledged filter in queryUnprocessedPurchase
     * looks for.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingResult {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        val ackPurchaseResult =
            withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams
                )
            }
        return ackPurchaseResult
    }
    /**
     * Consumes the purchase by token on the IO dispatcher; the returned ConsumeResult carries the
     * billingResult, which callers need to check.
     */
    suspend fun handlePurchaseINAPP(purchase: Purchase): ConsumeResult {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        return withContext(Dispatchers.IO) {
            billingClient.consumePurchase(consumeParams)
        }
    }
    /**
     * Alias of handlePurchaseINAPP.
     */
    suspend fun consumePurchase(purchase: Purchase) = handlePurchaseINAPP(purchase)
    /**
     * Reuses the existing client instead of building a new one as connect does; the outcome
     * arrives through onBillingSetupFinished.
     */
    fun reconnectIfNeeded() {
        if (!isConnected()) {
            billingClient.startConnection(this)
            Log.d(TAG, "尝试重新连接BillingClient")
        }
    }
}
