// Stand-in for the Play Billing ktx extensions and result classes (not the real library): answered from
// the BillingClient stand-in (product details for the ids asked, no purchases, acknowledge/consume OK).
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?
)

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>
)

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?
)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = readyResult()
    return ProductDetailsResult(result, if (result.responseCode == BillingClient.BillingResponseCode.OK) productDetailsFor(params) else null)
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(readyResult(), emptyList())

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult =
    ConsumeResult(readyResult(), params.purchaseToken)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    readyResult()
