/*
 * Extension helpers pick entries out of a Play Billing ProductDetails' subscription offers: the
 * base plan or a named offer for a given base plan, or the first free-trial, developer-tagged or
 * offer entry across all plans. The period checks go through baseSubscription, so a missing base
 * plan gives false. Free-trial tests read the first pricing phase by index. The last function
 * turns BillingClient response codes into their constant names.
 */
package com.brataren.photodance.utils.kt

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * billingPeriod is an ISO 8601 duration compared as exact text, so "P1Y" matches but a two-year
 * plan ("P2Y") is not yearly.
 */
fun ProductDetails.isYearlySubscription(basePlanId: String): Boolean {
    // Only the first pricing phase's period is compared; a null anywhere in the chain yields null,
    // which matches no period, so the result is false.
    val period = baseSubscription(basePlanId)?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
    return period == "P1Y"
}

fun ProductDetails.isMonthlySubscription(basePlanId: String): Boolean {
    val period = baseSubscription(basePlanId)?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
    return period == "P1M"
}

fun ProductDetails.isWeeklySubscription(basePlanId: String): Boolean {
    val period = baseSubscription(basePlanId)?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
    return period == "P1W"
}

/**
 * The base plan is the first entry for basePlanId whose offerId is null or empty. A null offer list gives null.
 */
fun ProductDetails.baseSubscription(basePlanId: String)
    = subscriptionOfferDetails?.firstOrNull {
        it.basePlanId == basePlanId
                && it.offerId.isNullOrEmpty()
    }

/**
 * The offerId must match exactly, so base-plan entries with a null offerId are never returned
 * here.
 */
fun ProductDetails.offerSubscription(basePlanId: String, offerId: String)
    = subscriptionOfferDetails?.firstOrNull {
        it.basePlanId == basePlanId
                && it.offerId == offerId
    }

fun ProductDetails.freeTrialSubscription(basePlanId: String, offerId: String)
    = subscriptionOfferDetails?.firstOrNull {
        // Indexes the first phase directly, so each entry that reaches this test needs at least
        // one pricing phase.
        it.basePlanId == basePlanId
                && it.offerId == offerId
                && it.pricingPhases.pricingPhaseList[0].priceAmountMicros == 0.toLong()
    }

/**
 * Unlike freeTrialSubscription, this ignores base plan and offer IDs, so a base-plan entry priced
 * at 0 qualifies too.
 */
fun ProductDetails.firstFreeTrialSubscription(): ProductDetails.SubscriptionOfferDetails?
    = subscriptionOfferDetails?.firstOrNull { it.pricingPhases.pricingPhaseList[0].priceAmountMicros == 0.toLong() }

fun ProductDetails.hasFreeTrialSubscription(): Boolean
    = firstFreeTrialSubscription() != null

/**
 * contains compares by equals, so only a tag spelled exactly "developer" counts.
 */
fun ProductDetails.firstDeveloperOfferSubscription(): ProductDetails.SubscriptionOfferDetails?
    = subscriptionOfferDetails?.firstOrNull { it.offerTags.contains("developer") }

fun ProductDetails.hasDeveloperOfferSubscription(): Boolean
    = firstDeveloperOfferSubscription() != null

/**
 * This is the inverse of the filter in firstBasePlanSubscription, taken in list order across all
 * base plans.
 */
fun ProductDetails.firstOfferSubscription(): ProductDetails.SubscriptionOfferDetails?
    = subscriptionOfferDetails?.firstOrNull { !it.offerId.isNullOrEmpty() }

fun ProductDetails.hasOfferSubscription(): Boolean
    = firstOfferSubscription() != null

val ProductDetails.SubscriptionOfferDetails.isFreeTrial: Boolean
    get() {
        return pricingPhases.pricingPhaseList[0].priceAmountMicros == 0L // a first pricing phase priced at 0 marks a free trial
    }

fun ProductDetails.firstBasePlanSubscription(): ProductDetails.SubscriptionOfferDetails?
    = subscriptionOfferDetails?.firstOrNull { it.offerId.isNullOrEmpty() }

/**
 * Any code not listed maps to "UNKNOWN"; the numeric value is not included in the text.
 */
fun getBillingResponseCodeDesc(responseCode: Int): String {
    return when (responseCode) {
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.OK -> "OK"
        BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        else -> "UNKNOWN"
    }
}
