/*
 * A Parcelable holder for a list of pay order id strings, so the list can be passed between
 * Android components; it is written as a string list and read back as an ArrayList.
 */
package app.helpers

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PurchaseTokenRecord(var payOrderIdList: List<String> = mutableListOf()) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(payOrderIdList)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseTokenRecord> {
        override fun createFromParcel(parcel: Parcel): PurchaseTokenRecord {
            return PurchaseTokenRecord(
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PurchaseTokenRecord?> {
            return arrayOfNulls(size)
        }
    }

}
