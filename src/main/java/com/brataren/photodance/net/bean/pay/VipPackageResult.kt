/*
 * Wraps a list of VipPackage and parcels it as a count followed by each package's fields, reusing
 * VipPackage's writer and CREATOR so both sides share that field order.
 */
package com.brataren.photodance.net.bean.pay

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class VipPackageResult(
    val list: ArrayList<VipPackage> = arrayListOf()
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (vp in list) {
            vp.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<VipPackageResult> {
        override fun createFromParcel(parcel: Parcel): VipPackageResult {
            val list = arrayListOf<VipPackage>()
            val size = parcel.readInt()
            // Reads exactly the written count; zero gives an empty list, and each package consumes
            // its fields before the next begins.
            for (i in 0 until size) {
                list.add(VipPackage.createFromParcel(parcel))
            }
            return VipPackageResult(
                list
            )
        }

        override fun newArray(size: Int): Array<VipPackageResult?> {
            return arrayOfNulls(size)
        }
    }
}
