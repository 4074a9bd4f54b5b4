/*
 * Describes one purchasable package by joining server-sent fields with optional Play Billing
 * product and offer details, and moves it field by field through a Parcel. writeToParcel writes
 * three Ints, then nine Strings, then the two billing objects via writeValue. createFromParcel
 * must read them back in exactly that order, so adding or reordering a constructor field means
 * editing both. isFreeTrial checks the attached offer's first pricing phase.
 */
package com.brataren.photodance.net.bean.pay

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails

@Keep
data class VipPackage(
    val id: Int,
    val days:Int,
    var is_default:Int,
    var product_code:String,
    var basic_solution_id:String,
    val mark:String,
    val title:String,
    val bottom_mark:String,
    val sub_btn:String,
    val offerID:String,
    val corner_mark:String,
    val countdown:String,
    var productDetails: ProductDetails?=null,
    var subscriptionOfferDetail: ProductDetails.SubscriptionOfferDetails? = null
):Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(days)
        parcel.writeInt(is_default)
        parcel.writeString(product_code)
        parcel.writeString(basic_solution_id)
        parcel.writeString(mark)
        parcel.writeString(title)
        parcel.writeString(bottom_mark)
        parcel.writeString(sub_btn)
        parcel.writeString(offerID)
        parcel.writeString(corner_mark)
        parcel.writeString(countdown)
        // writeValue tags each value with its type, so a null productDetails or offer is written
        // as null and read back as null by readValue.
        parcel.writeValue(productDetails)
        parcel.writeValue(subscriptionOfferDetail)

    }

    companion object CREATOR : Parcelable.Creator<VipPackage> {
        override fun createFromParcel(parcel: Parcel): VipPackage {
            return VipPackage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readValue(VipPackage::class.java.classLoader) as ProductDetails?,
                parcel.readValue(VipPackage::class.java.classLoader) as ProductDetails.SubscriptionOfferDetails?

            )
        }

        override fun newArray(size: Int): Array<VipPackage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when the first pricing phase costs 0 micros; a phase of 4990000 micros gives
     * false, and a missing offer or an empty phase list makes the comparison null == 0L, which is
     * false.
     */
    fun isFreeTrial() : Boolean {
        val pricingPhaseList = subscriptionOfferDetail?.pricingPhases?.pricingPhaseList
        val pricingPhase = pricingPhaseList?.firstOrNull()
        return pricingPhase?.priceAmountMicros == 0L
    }
}
