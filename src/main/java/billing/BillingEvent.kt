package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * What BillingClientWrapper reports on its event channel: the connection outcome and every
 * purchase update.
 */
sealed class BillingEvent {
    object Connected : BillingEvent()
    data class Error(val billingResult: BillingResult) : BillingEvent()
    /** Sent first for every purchase update, whatever its response code. */
    data class Status(val status: Int) : BillingEvent()
    data class Success(val list: List<Purchase>) : BillingEvent()
    data class Pending(val purchase: Purchase) : BillingEvent()
    object Canceled : BillingEvent()
    object Unavailable : BillingEvent()

    // The names BillingClientWrapper sends them under.
    companion object {
        fun ConnectFailed(billingResult: BillingResult) = Error(billingResult)
        fun PurchasesUpdated(billingResult: BillingResult) = Status(billingResult.responseCode)
        fun PurchaseSucceeded(purchases: List<Purchase>) = Success(purchases)
        fun PurchasePending(purchase: Purchase) = Pending(purchase)
        val PurchaseCanceled get() = Canceled
        val Disconnected get() = Unavailable
    }
}
