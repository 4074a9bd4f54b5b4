/*
 * Carries an Int flag and a time string through an Android Parcel; the writer and the CREATOR
 * reader must keep the same order, Int first and then String.
 */
package com.brataren.photodance.net.bean.pay

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GooglePayBean(
    val is_use:Int,
    val system_time:String
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(is_use)
        dest.writeString(system_time)
    }

    companion object CREATOR : Parcelable.Creator<GooglePayBean> {
        override fun createFromParcel(parcel: Parcel): GooglePayBean {
            // Reads the fields back in the order they were written; the !! makes a null string
            // here throw a NullPointerException.
            return GooglePayBean(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GooglePayBean?> {
            return arrayOfNulls(size)
        }
    }
}
