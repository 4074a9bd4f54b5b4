// Stand-in for the AppsFlyer purchase connector validation results (not the real SDK; the real
// purchase/failure types are simplified to Any?).
package com.appsflyer.internal.models

data class InAppPurchaseValidationResult(
    val success: Boolean,
    val productPurchase: Any?,
    val failureData: Any?
)

data class SubscriptionValidationResult(
    val success: Boolean,
    val subscriptionPurchase: Any?,
    val failureData: Any?
)
