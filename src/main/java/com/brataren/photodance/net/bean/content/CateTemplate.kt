/*
 * Wraps only a template list for Parcel transport, stored as a count followed by each template's
 * record and read back in that same order.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CateTemplate(
    var template_list: ArrayList<Template>

): Parcelable {
    companion object CREATOR : Parcelable.Creator<CateTemplate> {
        override fun createFromParcel(parcel: Parcel): CateTemplate {
            // A negative count would make the ArrayList constructor throw; zero yields an empty
            // list and reads nothing more.
            val size = parcel.readInt()
            val template_list = ArrayList<Template>(size).apply {
                for (i in 0 until size) {
                    add(Template.createFromParcel(parcel))
                }
            }
            return CateTemplate(template_list)
        }

        override fun newArray(size: Int): Array<CateTemplate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        template_list.let {
            parcel.writeInt(it.size)
            // Each template writes its own record right after the count, passing the caller's
            // flags through.
            it.forEach { template ->
                template.writeToParcel(parcel, flags)
            }
        }
    }
}
