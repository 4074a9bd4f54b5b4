/*
 * Holds a parcelable list of coin packages. Each package pairs server fields such as product_code,
 * buy_num and send_num with optional Play Billing product and subscription offer details, which
 * are marked @RawValue so that Parcelize does not require them to be Parcelable.
 */
package com.brataren.photodance.net.bean.pay

import android.os.Parcelable
import com.android.billingclient.api.ProductDetails
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CoinPackage(var list: ArrayList<Result> = ArrayList()) : Parcelable {
    @Parcelize
    data class Result(
        var buy_num: Int,
        var create_time: String?,
        var id: Int,
        var img_url: String?,
        var is_default: Int,
        var os_type: Int,
        var product_code: String,
        var send_num: Int,
        var sign_disc: String?,
        var sign_text: String?,
        var sort: Int,
        var status: Int,
        var productDetails: @RawValue ProductDetails? = null,
        var subscriptionOfferDetail: @RawValue ProductDetails.SubscriptionOfferDetails? = null
    ) : Parcelable {
        // Billing details are left out of the text form
        override fun toString(): String {
            // The data class equals and hashCode still compare productDetails and
            // subscriptionOfferDetail; only this text form drops them.
            return "Result(buy_num=$buy_num, create_time='$create_time', id=$id, img_url='$img_url', " +
                "is_default=$is_default, os_type=$os_type, product_code='$product_code', send_num=$send_num, " +
                "sign_disc='$sign_disc', sign_text='$sign_text', sort=$sort, status=$status)"
        }
    }
}
