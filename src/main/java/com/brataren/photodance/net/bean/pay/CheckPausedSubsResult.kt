package com.brataren.photodance.net.bean.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Plain class, not data class: two instances are equal only if identical.
 */
@Parcelize
class CheckPausedSubsResult(var is_stop: Int = 0, val purchase_token: String = ""): Parcelable {

}

/**
 * The token of the paused subscription to upgrade from; empty when none is paused (is_stop != 1),
 * which makes the caller start a new subscription.
 */
fun CheckPausedSubsResult.getPausedToken(): String {
    return if (is_stop == 1) purchase_token else ""
}
