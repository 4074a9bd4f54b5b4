/*
 * Carries a dialog configuration record of nine string fields and moves it through an Android
 * Parcel. writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together.
 */
package com.brataren.photodance.net.bean.app

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DialogConfigBean(
    val entry_type: String,
    val eject_times: String,
    val is_click_close: String,
    val id: String,
    val img: String,
    val jump_param_1: String,
    val jump_param_2: String,
    val jump_type: String,
    val title: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(entry_type)
        parcel.writeString(eject_times)
        parcel.writeString(is_click_close)
        parcel.writeString(id)
        parcel.writeString(img)
        parcel.writeString(jump_param_1)
        parcel.writeString(jump_param_2)
        parcel.writeString(jump_type)
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<DialogConfigBean> {
        /**
         * Each read is positional and uses !!, so a parcel with a null string in any slot throws
         * NullPointerException, and a reordered write would silently shift values between fields.
         */
        override fun createFromParcel(parcel: Parcel): DialogConfigBean =
            DialogConfigBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<DialogConfigBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogConfigBean> = Creator()
    }
}
