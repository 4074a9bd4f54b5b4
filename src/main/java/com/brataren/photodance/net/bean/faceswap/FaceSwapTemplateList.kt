/*
 * Holds one page of face-swap templates together with its page number, so it can be carried in a
 * Parcel. The outer writeToParcel writes a count, then each SwapTemplate's fields, then the page.
 * The Creator reads these back in exactly that sequence through SwapTemplate.CREATOR, so any
 * change to one side's order must be made on the other as well.
 */
package com.brataren.photodance.net.bean.faceswap

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FaceSwapTemplateList(
    var template_list: List<SwapTemplate>,
    var page: Int = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is the count, then every template, then the page. For example, two templates
        // on page 3 write 2, the two templates' fields and then 3.
        parcel.writeInt(template_list.size)
        template_list.forEach {
            it.writeToParcel(parcel, flags)
        }

        // page is written last, so the reader only reaches it after consuming every template;
        // reading it earlier would take a template field instead.
        parcel.writeInt(page)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaceSwapTemplateList> = Creator()
    }

    class Creator : Parcelable.Creator<FaceSwapTemplateList> {
        override fun createFromParcel(parcel: Parcel): FaceSwapTemplateList {
            val listSize = parcel.readInt()
            val templateList = ArrayList<SwapTemplate>(listSize)
            for (i in 0 until listSize) {
                val template = SwapTemplate.CREATOR.createFromParcel(parcel)
                templateList += template
            }
            // This read only lines up because the loop above consumed exactly listSize templates.
            val page = parcel.readInt()
            return FaceSwapTemplateList(templateList, page)
        }

        override fun newArray(size: Int): Array<FaceSwapTemplateList?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class SwapTemplate(
        var cid: Int,
        var create_at: String,
        var id: Int,
        var image_height: Int,
        var image_thumb: String?,
        var image_url: String?,
        var image_width: Int,
        var isFree: Int,
        var name: String,
        var type: Int,
        var use_num: Int,
        var tags: ArrayList<String>?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The field order must match the constructor arguments in createFromParcel. Swapping
            // two Int writes would silently swap values, because the Parcel does not mark which
            // field is which.
            parcel.writeInt(cid)
            parcel.writeString(create_at)
            parcel.writeInt(id)
            parcel.writeInt(image_height)
            // image_thumb and image_url may be null; readString returns that null, so these two
            // fields are read without !!.
            parcel.writeString(image_thumb)
            parcel.writeString(image_url)
            parcel.writeInt(image_width)
            parcel.writeInt(isFree)
            parcel.writeString(name)
            parcel.writeInt(type)
            parcel.writeInt(use_num)
            // A null tags list is written as a null marker, which createStringArrayList turns back
            // into null rather than an empty list.
            parcel.writeStringList(tags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SwapTemplate> = Creator()
        }

        class Creator : Parcelable.Creator<SwapTemplate> {
            override fun createFromParcel(parcel: Parcel): SwapTemplate {
                return SwapTemplate(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<SwapTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
