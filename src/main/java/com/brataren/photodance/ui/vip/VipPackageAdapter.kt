/*
 * Binds VipPackage subscription options into item_vip cards and marks the package with is_default
 * == 1 as selected. Prices are read from the offer's pricing phases. Free-trial offers show the
 * last phase's formatted price plus a billing-period suffix, while other offers show a two-decimal
 * amount beside a currency symbol. The getDefault helpers let callers reach the default package
 * and its product and offer details through the adapter's data.
 */
package com.brataren.photodance.ui.vip

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brataren.photodance.R
import com.brataren.photodance.databinding.ItemVipBinding
import com.brataren.photodance.net.bean.pay.VipPackage
import com.brataren.photodance.utils.kt.baseSubscription
import com.brataren.photodance.utils.kt.isFreeTrial
import java.util.Currency
import java.util.Locale

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class VipPackageAdapter : BaseQuickAdapter<VipPackage, BaseViewHolder>(R.layout.item_vip) {
    override fun convert(holder: BaseViewHolder, item: VipPackage) {
        val binding = ItemVipBinding.bind(holder.itemView)
        binding.clSelectBg.isSelected = item.is_default == 1
        binding.tvText.text = item.mark
        binding.tvText.isVisible = item.mark.isNotEmpty()
        val productDetails = item.productDetails
        val subscriptionOfferDetail = item.subscriptionOfferDetail
        val priceList = subscriptionOfferDetail?.pricingPhases?.pricingPhaseList
        val isFreeTrial = subscriptionOfferDetail?.isFreeTrial
        // The last pricing phase is the one billed after any earlier phases. Both values fall back
        // to empty or zero when there is no offer.
        var price = priceList?.lastOrNull()?.formattedPrice ?: ""
        val priceAmountMicros = priceList?.lastOrNull()?.priceAmountMicros ?: 0L
        // Billing amounts are in micros, so 4_990_000 becomes 4.99.
        val priceAmount = priceAmountMicros / 1_000_000f
        // The period comes from the base subscription's first phase, so "P1M" gives
        // "then$price/Month".
        val billingPeriod =
            productDetails?.baseSubscription(item.basic_solution_id)?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
        if (isFreeTrial == true) {
            binding.tvUnit.isVisible = false
            binding.tvPrice.isVisible = true
            binding.tvPriceNormal.isVisible = false
            // An unknown or null period shows the bare price with no suffix.
            binding.tvPrice.text = when (billingPeriod) {
                "P1W" -> "then$price/Week"
                "P1M" -> "then$price/Month"
                "P1Y" -> "then$price/Year"
                else -> price
            }
        } else {
            binding.tvUnit.isVisible = true
            binding.tvPrice.isVisible = false
            binding.tvPriceNormal.isVisible = true
            binding.tvPriceNormal.text = String.format("%.2f", priceAmount)
            // The currency code here is read from the first phase, not the last. The "$" fallback
            // is not an ISO code, so getCurrencySymbol ends up returning "$" through its catch
            // branch.
            binding.tvUnit.text = getCurrencySymbol(
                subscriptionOfferDetail?.pricingPhases?.pricingPhaseList?.first()?.priceCurrencyCode ?: "$"
            )
        }
        binding.tvName.text = when {
            isFreeTrial == true -> context.getString(R.string.freeTrialTitle)
            else -> item.title
        }
    }

    /**
     * Returns the first package flagged as default, or null when none is flagged; the other two
     * helpers then also return null.
     */
    fun getDefaultVipPackage() = this.data.firstOrNull { it.is_default == 1 }
    fun getDefaultProductDetails() = getDefaultVipPackage()?.productDetails
    fun getDefaultSubscriptionOfferDetail() = getDefaultVipPackage()?.subscriptionOfferDetail

    //获取货币符号
    fun getCurrencySymbol(priceCurrencyCode: String): String = try {
        // An invalid currency code throws IllegalArgumentException, which is caught below and
        // mapped to "$".
        val currency = Currency.getInstance(priceCurrencyCode)
        // The symbol depends on the device locale, so the same code can display differently on
        // different devices.
        currency.getSymbol(Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        "$"
    }
}
