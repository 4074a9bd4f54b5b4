/*
 * Holds a list of face-swap categories so it can be passed between Android components inside a
 * Parcel. writeToParcel writes the list size and then has each FaceSwapCate write its own fields.
 * The Creator reads that count and rebuilds each entry through FaceSwapCate.CREATOR in the same
 * order, so writing and reading must stay in step.
 */
package com.brataren.photodance.net.bean.faceswap

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FaceSwapTemplateCategories(
    var cate_list: List<FaceSwapCate>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many categories to read back; an empty list
        // writes only 0.
        parcel.writeInt(cate_list.size)
        cate_list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceSwapTemplateCategories> = Creator()
    }

    class Creator : Parcelable.Creator<FaceSwapTemplateCategories> {
        override fun createFromParcel(parcel: Parcel): FaceSwapTemplateCategories {
            val listSize = parcel.readInt()
            // The capacity is preset from the count, so the list never grows while being filled.
            val list = ArrayList<FaceSwapCate>(listSize)
            for (i in 0 until listSize) {
                val cate = FaceSwapCate.CREATOR.createFromParcel(parcel)
                list += cate
            }
            return FaceSwapTemplateCategories(list)
        }

        override fun newArray(size: Int): Array<FaceSwapTemplateCategories?> {
            return arrayOfNulls(size)
        }
    }


    @Keep
    data class FaceSwapCate(
        var cname: String,
        var id: Int,
        var tb_name: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order cname, id, tb_name must match the argument order in createFromParcel,
            // because a Parcel stores values without their names.
            parcel.writeString(cname)
            parcel.writeInt(id)
            parcel.writeString(tb_name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FaceSwapCate> = Creator()
        }

        class Creator : Parcelable.Creator<FaceSwapCate> {
            override fun createFromParcel(parcel: Parcel): FaceSwapCate {
                // Each !! throws if a null string is read. cname and tb_name are non-null types,
                // so writeToParcel always writes real strings here.
                return FaceSwapCate(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FaceSwapCate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
