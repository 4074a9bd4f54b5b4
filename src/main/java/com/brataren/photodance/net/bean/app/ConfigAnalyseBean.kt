/*
 * Holds the privacy policy link, the user agreement link and a feedback email, each with a
 * built-in default. It is parceled by hand in a fixed order.
 */
package com.brataren.photodance.net.bean.app

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConfigAnalyseBean(
    val USER_PRIVATE: String  = "https://app.example/protocol/privacypolicy.html",
    val USER_AGREEMENT: String = "https://app.example/protocol/usegreement.html",
    val email: String? = "feedback@mail.example",


    ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(USER_PRIVATE)
        writeString(USER_AGREEMENT)
        // email is nullable. writeString accepts null, and createFromParcel reads it back without
        // a null assertion.
        writeString(email)
    }

    class Creator : Parcelable.Creator<ConfigAnalyseBean> {
        /**
         * Reads in the order writeToParcel writes: privacy policy, then agreement, then email.
         * Only the two link fields are asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ConfigAnalyseBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ConfigAnalyseBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigAnalyseBean> = Creator()
    }
}
