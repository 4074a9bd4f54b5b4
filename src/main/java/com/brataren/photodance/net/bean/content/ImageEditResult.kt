/*
 * Parcels two string lists, base64 image data and then image URLs, reading them back in that same
 * order.
 */
package com.brataren.photodance.net.bean.content

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImageEditResult(
    var binary_data_base64: List<String>,
    var image_urls: List<String>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(binary_data_base64)
        parcel.writeStringList(image_urls)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageEditResult> {
        override fun createFromParcel(parcel: Parcel): ImageEditResult {
            // createStringArrayList returns ArrayList instances, and the non-null assertions throw
            // if a list was written to the parcel as null.
            return ImageEditResult(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<ImageEditResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEditResult> = Creator()
    }
}
