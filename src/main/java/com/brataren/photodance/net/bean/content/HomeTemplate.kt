/*
 * Parcels a list of categories as a count followed by each Cate's own record, handing every
 * element to Cate's writeToParcel and Cate.createFromParcel so the nested templates travel along.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeTemplate(
    var cate_list: ArrayList<Cate>
):Parcelable{
    companion object CREATOR : Parcelable.Creator<HomeTemplate> {
        override fun createFromParcel(parcel: Parcel): HomeTemplate {
            // This count must be the one written first in writeToParcel; for example, 3 means
            // three Cate records follow.
            val size = parcel.readInt()
            val cate_list = ArrayList<Cate>(size).apply {
                for (i in 0 until size) {
                    add(Cate.createFromParcel(parcel))
                }
            }
            return HomeTemplate(cate_list)
        }

        override fun newArray(size: Int): Array<HomeTemplate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cate_list.let {
            parcel.writeInt(it.size)
            it.forEach { cate ->
                cate.writeToParcel(parcel, flags)
            }
        }
    }
}
