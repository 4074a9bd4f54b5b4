package com.brataren.photodance.utils.kt

import com.android.billingclient.api.q0_2

fun q0_2.isYearlySubscription(basePlanId: String): Boolean {
    // Checks the ISO 8601 billing period of the base plan's first pricing phase. A missing plan,
    // list or phase gives false.
    val period = baseSubscription(basePlanId)?.d?.a()?.firstOrNull()?.d
    return period == "P1Y"
}

fun q0_2.isMonthlySubscription(basePlanId: String): Boolean {
    val period = baseSubscription(basePlanId)?.d?.a()?.firstOrNull()?.d
    return period == "P1M"
}

fun q0_2.isWeeklySubscription(basePlanId: String): Boolean {
    val period = baseSubscription(basePlanId)?.d?.a()?.firstOrNull()?.d
    return period == "P1W"
}

/**
 * The base plan is the first entry for basePlanId whose b is null or empty. A null l gives null.
 */
fun q0_2.baseSubscription(basePlanId: String)
    = l?.firstOrNull {
        it.a == basePlanId
                && it.b.isNullOrEmpty()
    }

fun q0_2.offerSubscription(basePlanId: String, offerId: String)
    = l?.firstOrNull {
        it.a == basePlanId
                && it.b == offerId
    }

fun q0_2.freeTrialSubscription(basePlanId: String, offerId: String)
    = l?.firstOrNull {
        it.a == basePlanId
                && it.b == offerId
                && it.d.a()[0].b == 0.toLong()
    }

fun q0_2.firstFreeTrialSubscription(): q0_2.f_2?
    = l?.firstOrNull { it.d.a()[0].b == 0.toLong() }

fun q0_2.hasFreeTrialSubscription(): Boolean
    = firstFreeTrialSubscription() != null

fun q0_2.firstDeveloperOfferSubscription(): q0_2.f_2?
    = l?.firstOrNull { it.e.contains("developer") }

fun q0_2.hasDeveloperOfferSubscription(): Boolean
    = firstDeveloperOfferSubscription() != null

fun q0_2.firstOfferSubscription(): q0_2.f_2?
    = l?.firstOrNull { !it.b.isNullOrEmpty() }

fun q0_2.hasOfferSubscription(): Boolean
    = firstOfferSubscription() != null

val q0_2.f_2.isFreeTrial: Boolean
    get() {
        return d.a()[0].b == 0L // a first pricing phase priced at 0 marks a free trial
    }

fun q0_2.firstBasePlanSubscription(): q0_2.f_2?
    = l?.firstOrNull { it.b.isNullOrEmpty() }

/**
 * Codes outside -3..8 map to "UNKNOWN".
 */
fun getBillingResponseCodeDesc(responseCode: Int): String {
    return when (responseCode) {
        -3 -> "SERVICE_TIMEOUT"
        -2 -> "FEATURE_NOT_SUPPORTED"
        -1 -> "SERVICE_DISCONNECTED"
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        else -> "UNKNOWN"
    }
}
