/*
 * Holds one dance template's server fields in a mutable data class and lets Android pass it
 * between components as a Parcelable. writeToParcel writes each constructor field in declaration
 * order, and CREATOR.createFromParcel reads them back with matching reads in the same order.
 * Adding, removing or reordering a field means changing both sides together, or later values land
 * in the wrong fields.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable

/**
 * 舞蹈模板
 */
data class Template(var cover_url: String?, var create_time: String?, var id: Int, var is_like: Int, var like_num: Int, var music: String?, var name: String?, var name_en: String?, var preset_boy_video: String?,
                    var preset_girl_video: String?, var prev_gif: String?, var prev_video: String?, var sort: Int, var status: Int, var templateId: String?,
                    var use_num: Int, var mute: Boolean = false, var tags: ArrayList<String>?, var isFree: Int, var cover_width: String?, var cover_height: String?, var tb_name: String?, var scene: String?,
                    var gold_num: Int,var img_format : Int
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover_url)
        parcel.writeString(create_time)
        parcel.writeInt(id)
        parcel.writeInt(is_like)
        parcel.writeInt(like_num)
        parcel.writeString(music)
        parcel.writeString(name)
        parcel.writeString(name_en)
        parcel.writeString(preset_boy_video)
        parcel.writeString(preset_girl_video)
        parcel.writeString(prev_gif)
        parcel.writeString(prev_video)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeString(templateId)
        parcel.writeInt(use_num)
        // The Boolean is stored as an Int, 1 or 0, and is read back as true for any nonzero value.
        parcel.writeInt(if (mute) 1 else 0)
        // A null tags list is written as a null marker, so createStringArrayList restores it as
        // null rather than as an empty list.
        parcel.writeStringList(tags)
        parcel.writeInt(isFree)
        parcel.writeString(cover_width)
        parcel.writeString(cover_height)
        parcel.writeString(tb_name)
        parcel.writeString(scene)
        parcel.writeInt(gold_num)
        parcel.writeInt(img_format)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Template> {
        override fun createFromParcel(parcel: Parcel): Template {
            // Every argument is positional, so mute is always taken from the parcel and never from
            // its default.
            return Template(parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readInt(), parcel.readInt() != 0, parcel.createStringArrayList(),
                    parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readInt()
            )
        }

        /**
         * Array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Template?> {
            return arrayOfNulls(size)
        }
    }


}
