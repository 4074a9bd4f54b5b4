/*
 * A Parcelable pair of flags recording whether a developer offer was obtained and whether it was
 * subscribed to.
 */
package app.helpers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VipSubscribeStatus(
    var hasObtainDeveloperOffer: Boolean = false,
    var hasSubscribeDeveloperOffer: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as the int 1 or 0; createFromParcel reads them back in the same
        // order and treats any nonzero value as true.
        parcel.writeInt(if (hasObtainDeveloperOffer) 1 else 0)
        parcel.writeInt(if (hasSubscribeDeveloperOffer) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<VipSubscribeStatus> {
        override fun createFromParcel(parcel: Parcel) = VipSubscribeStatus(
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<VipSubscribeStatus>(size)
    }
}
