/*
 * Moves a list of dialog entries through an Android Parcel so the bean can be carried in Intents
 * or Bundles. The outer bean writes an element count, then has each Active write its own fields
 * inline. Its Creator reads the count back and rebuilds each element through Active.CREATOR. Reads
 * must happen in exactly the order the writes were made, so any field change has to touch both
 * writeToParcel and createFromParcel.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ActivityDialogBean(
    var list: ArrayList<Active>
) : Parcelable {
    @Keep
    data class Active(
        var button_text: String,
        var cate_id: String,
        var create_time: String,
        var id: Int,
        var image_format: Int,
        var image_url: String,
        var scene: String,
        var subtitle: String,
        var tb_name: String,
        var template_id: String,
        var title: String
    ) : Parcelable {
        /**
         * The field order here is the wire format: nine strings and two ints, with id and
         * image_format between create_time and image_url, read back in the same sequence below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(button_text)
            parcel.writeString(cate_id)
            parcel.writeString(create_time)
            parcel.writeInt(id)
            parcel.writeInt(image_format)
            parcel.writeString(image_url)
            parcel.writeString(scene)
            parcel.writeString(subtitle)
            parcel.writeString(tb_name)
            parcel.writeString(template_id)
            parcel.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Active> {
            override fun createFromParcel(parcel: Parcel): Active {
                // The non-null assertions match the non-null String properties, so a null string
                // slot in the parcel throws here instead of building an Active.
                return Active(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Active?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Active> = Creator()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        // Elements are written with no per-item header, so the reader relies on Active.CREATOR
        // knowing the exact element layout.
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ActivityDialogBean> {
        override fun createFromParcel(parcel: Parcel): ActivityDialogBean {
            // The list is written as its size followed by each element
            val size = parcel.readInt()
            // The capacity is presized to the count, and a count of 0 yields an empty list.
            val list = ArrayList<Active>(size)
            repeat(size) {
                list.add(Active.CREATOR.createFromParcel(parcel))
            }
            return ActivityDialogBean(list)
        }

        override fun newArray(size: Int): Array<ActivityDialogBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDialogBean> = Creator()
    }
}
