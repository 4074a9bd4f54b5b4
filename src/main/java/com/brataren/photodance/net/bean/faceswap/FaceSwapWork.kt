/*
 * Lets face-swap work results be passed in Android Parcels. FaceSwapWork writes an item count
 * followed by each WorkItem, and its Creator reads the count back and rebuilds that many items
 * through WorkItem.CREATOR. Reading and writing must keep the same field order, since a Parcel
 * carries no field names.
 */
package com.brataren.photodance.net.bean.faceswap

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FaceSwapWork(var list: List<WorkItem>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = this.list
        // The count goes first so createFromParcel knows how many items follow; with two items the
        // parcel holds 2, then the first item's fields, then the second's.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FaceSwapWork> {
        override fun createFromParcel(parcel: Parcel): FaceSwapWork {
            val size = parcel.readInt()
            val list = ArrayList<WorkItem>(size)
            var i = 0
            while (i != size) {
                list.add(WorkItem.CREATOR.createFromParcel(parcel))
                i++
            }
            return FaceSwapWork(list)
        }

        override fun newArray(size: Int): Array<FaceSwapWork?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceSwapWork> = Creator()
    }

    @Keep
    data class WorkItem(
        var create_time: String,
        var face_image: String,
        var height: Int,
        var id: Int,
        var return_url: String,
        var templateId: Int,
        var uid: Int,
        var width: Int
    ) : Parcelable {

        /**
         * The write order, three strings interleaved with five ints, must match the argument order
         * read in Creator.createFromParcel, or values land in the wrong properties.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(create_time)
            parcel.writeString(face_image)
            parcel.writeInt(height)
            parcel.writeInt(id)
            parcel.writeString(return_url)
            parcel.writeInt(templateId)
            parcel.writeInt(uid)
            parcel.writeInt(width)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<WorkItem> {
            override fun createFromParcel(parcel: Parcel): WorkItem {
                // The strings are non-null properties, so parcels produced by writeToParcel hold
                // no null where !! is applied.
                return WorkItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WorkItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WorkItem> = Creator()
        }
    }
}
