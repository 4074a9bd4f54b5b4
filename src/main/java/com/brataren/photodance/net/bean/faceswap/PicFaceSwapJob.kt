/*
 * Carries a single face-swap result URL through Android Parcels as one string, which the Creator
 * reads back from the same position; CREATOR is the static entry point Android uses to rebuild it.
 */
package com.brataren.photodance.net.bean.faceswap

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PicFaceSwapJob(var return_url: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(return_url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PicFaceSwapJob> {
        override fun createFromParcel(parcel: Parcel): PicFaceSwapJob {
            return PicFaceSwapJob(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PicFaceSwapJob?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicFaceSwapJob> = Creator()
    }
}
