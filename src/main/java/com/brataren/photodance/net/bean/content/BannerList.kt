/*
 * Wraps an optional list of banners and moves it through an Android Parcel. The outer writer emits
 * a presence flag, the size and then each Banner through the Banner's own writeToParcel. The outer
 * Creator reads the same sequence back, delegating each element to Banner.CREATOR. Banner mixes
 * string and int fields, and its read order mirrors its write order.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BannerList(
    var list: List<Banner>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // A local copy lets the nullable var property smart-cast to non-null in the else branch.
        val list = this.list
        // Presence flag, then the size and each banner
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (banner in list) {
                banner.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<BannerList> {
        /**
         * For example, two banners are written as 1, 2 and then two banner records, and reading
         * sees a nonzero flag, size 2 and loops twice. An empty list writes 1, 0 and comes back as
         * an empty list, not null.
         */
        override fun createFromParcel(parcel: Parcel): BannerList {
            val list: ArrayList<Banner>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // This relies on Banner.CREATOR consuming exactly the values
                    // Banner.writeToParcel produced, or the next banner starts reading mid-record.
                    list.add(Banner.CREATOR.createFromParcel(parcel))
                }
            }
            return BannerList(list)
        }

        override fun newArray(size: Int): Array<BannerList?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerList> = Creator()
    }

    @Keep
    data class Banner(
        var cate_id: String,
        var create_time: String,
        var id: Int,
        var image_url: String,
        var is_show: Int,
        var pid: Int,
        var sort: Int,
        var tb_name: String,
        var template_id: String,
        var title: String,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(cate_id)
            parcel.writeString(create_time)
            parcel.writeInt(id)
            parcel.writeString(image_url)
            parcel.writeInt(is_show)
            parcel.writeInt(pid)
            parcel.writeInt(sort)
            parcel.writeString(tb_name)
            parcel.writeString(template_id)
            parcel.writeString(title)
        }

        class Creator : Parcelable.Creator<Banner> {
            /**
             * The read order must match writeToParcel exactly: the ints are the third, fifth,
             * sixth and seventh values. Any null string read throws on !!.
             */
            override fun createFromParcel(parcel: Parcel): Banner =
                Banner(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * This is the static CREATOR that Android resolves for Banner and that the outer list
             * reader calls directly.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Banner> = Creator()
        }
    }
}
