package com.brataren.photodance.net.bean.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Plain class, not data class: two instances are equal only if identical.
 */
@Parcelize
class CheckPausedSubsResult(var is_stop: Int = 0, val purchase_token: String = ""): Parcelable {

}
