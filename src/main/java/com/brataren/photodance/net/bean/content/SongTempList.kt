/*
 * Uses the same Parcel layout as HomeTemplate, a category count and then each Cate record, but
 * declares its list as a read-only List.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SongTempList(
    var cate_list: List<Cate>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cate_list.size)
        cate_list.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SongTempList> {
        override fun createFromParcel(parcel: Parcel): SongTempList {
            val size = parcel.readInt()
            // Reading always rebuilds the list as an ArrayList, whatever List type was written; an
            // empty list round-trips as count 0.
            val cate_list = ArrayList<Cate>(size).apply {
                for (i in 0 until size) {
                    add(Cate.createFromParcel(parcel))
                }
            }
            return SongTempList(cate_list)
        }

        override fun newArray(size: Int): Array<SongTempList?> {
            return arrayOfNulls(size)
        }
    }
}
