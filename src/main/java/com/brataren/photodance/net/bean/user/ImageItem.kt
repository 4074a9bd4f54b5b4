/*
 * Holds one selectable image entry (URL, is_try, gender, selection flag) as a Parcelable.
 * writeToParcel and CREATOR use the same field order, and the URL may be null in both directions;
 * the defaults apply only when the class is built directly.
 */
package com.brataren.photodance.net.bean.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImageItem(
    var imageUrl: String? = null,
    var is_try: Int = 0,
    var gender: Int = 1,
    var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(imageUrl)
            writeInt(is_try)
            writeInt(gender)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = object : Parcelable.Creator<ImageItem> {
            override fun createFromParcel(source: Parcel): ImageItem {
                // Reads back in write order; the nullable readString result suits imageUrl, and
                // any nonzero final int becomes isSelected = true.
                return ImageItem(source.readString(), source.readInt(), source.readInt(), source.readInt()!=0)
            }

            override fun newArray(size: Int): Array<ImageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
