/*
 * Holds the server's version-check result and implements Parcelable by hand, so it can travel in a
 * Bundle or Intent.
 */
package com.brataren.photodance.net.bean.app

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *    desc   ：检测版本
 */
@Keep
data class CheckVersionBean(
    val desc: String,
    val is_force: Int,
    val latest_version: String,
    val update_url: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in the exact order createFromParcel reads them; changing one order
     * without the other misreads every following field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(desc)
        writeInt(is_force)
        writeString(latest_version)
        writeString(update_url)
    }

    class Creator : Parcelable.Creator<CheckVersionBean> {
        override fun createFromParcel(parcel: Parcel) = CheckVersionBean(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CheckVersionBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckVersionBean> = Creator()
    }
}
