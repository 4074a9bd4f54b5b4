package com.brataren.photodance.net.bean.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes all three constructor properties, so instances can travel in a Bundle.
 */
@Parcelize
data class AccessBean(val uid: String, val user_type: Int,val user_action: Int): Parcelable {
}

// user_action 2 marks an account that has just been registered
fun AccessBean.isFirstRegister(): Boolean {
    // Only the exact value 2 counts; every other value returns false.
    return user_action == 2
}
