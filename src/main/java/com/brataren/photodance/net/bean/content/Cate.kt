/*
 * Moves a category's name, id and templates through a Parcel; createFromParcel must read fields in
 * exactly the order writeToParcel writes them: cname, id, template count, then each template.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Cate(
    var cname: String,
    var id: String,
    var template_list: ArrayList<Template>,
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Cate> {
        override fun createFromParcel(parcel: Parcel): Cate {
            val cname = parcel.readString()
            val id = parcel.readString()
            val size = parcel.readInt()
            val template_list = ArrayList<Template>(size).apply {
                for (i in 0 until size) {
                    add(Template.createFromParcel(parcel))
                }
            }
            // The !! throws NullPointerException if either string was written as null.
            return Cate(cname!!, id!!, template_list)
        }

        override fun newArray(size: Int): Array<Cate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cname)
        parcel.writeString(id)
        template_list.let {
            // The count goes first, so a list of 2 becomes 2 followed by two template records; an
            // empty list writes only 0.
            parcel.writeInt(it.size)
            it.forEach { template ->
                template.writeToParcel(parcel, flags)
            }
        }
    }
}
