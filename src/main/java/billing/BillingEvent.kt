package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * What BillingClientWrapper reports on its event channel: the connection outcome and every
 * purchase update.
 */
sealed class BillingEvent {
    object Connected : BillingEvent()
    data class ConnectFailed(val billingResult: BillingResult) : BillingEvent()
    /** Sent first for every purchase update, whatever its response code. */
    data class PurchasesUpdated(val billingResult: BillingResult) : BillingEvent()
    data class PurchaseSucceeded(val purchases: List<Purchase>) : BillingEvent()
    data class PurchasePending(val purchase: Purchase) : BillingEvent()
    object PurchaseCanceled : BillingEvent()
    object Disconnected : BillingEvent()
}
