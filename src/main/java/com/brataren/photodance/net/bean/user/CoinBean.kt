package com.brataren.photodance.net.bean.user

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CoinBean(var balance: Int) : Parcelable {
    override fun describeContents() = 0
    /**
     * The parcel holds only balance as one int. createFromParcel reads it back at the same
     * position, so any new field must be written and read in matching order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(balance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinBean> = object : Parcelable.Creator<CoinBean> {
            /** Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * Parcelable.writeToParcel().
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(source: Parcel) = CoinBean(source.readInt())
            /** Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int) = arrayOfNulls<CoinBean?>(size)
        }
    }
}
