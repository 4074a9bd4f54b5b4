/*
 * Tests the VIP subscription page and the coin shop against the class's test server. Purchases are
 * supplied through BillingClient.testPurchases, and a cancelled purchase is forced by a system
 * property. Every activity is opened through open, which records its controller. close destroys
 * those activities last-opened first, cancels their lifecycle scopes, and clears the queued
 * purchases. vipPage opens MainActivity and follows the VIP page it starts for a user without VIP;
 * the tests then tap subscribe or coin buttons and check toasts, server state and which screens
 * remain.
 */
package com.brataren.photodance

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppSettings
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class VipCoinTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers kept in the order opened; close walks the list reversed.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Like AppHost.start, but destroyed after the test, so no billing listener of this test outlives it. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * purchaseState 1 with acknowledged false describes a completed purchase the app has yet to
     * acknowledge. The token also forms the order id, and the empty second argument is the
     * signature.
     */
    private fun purchase(product: String, token: String) =
        Purchase("""{"orderId":"GPA.$token","productId":"$product","purchaseToken":"$token","purchaseState":1,"acknowledged":false}""", "")

    /**
     * Reads only attached child views, so rows scrolled off screen are missing from the result.
     */
    private fun texts(rv: RecyclerView, id: Int) =
        (0 until rv.childCount).map { rv.getChildAt(it).requireViewById<TextView>(id).text.toString() }

    /** The app's toasts (ToastUtils) carry their text in a view. */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun vipPage(): VipActivity {
        AppHost.mediaPlayers()
        open(MainActivity::class.java)
        AppHost.pump(1000)
        val intent = shadowOf(app).nextStartedActivity // a user without VIP gets the VIP page on first entry
        assertEquals(VipActivity::class.java.name, intent.component!!.className)
        return open(VipActivity::class.java, intent).also { AppHost.pump(1000) }
    }

    @After
    fun close() {
        // Clearing the queue stops a purchase added by one test from answering a buy in another.
        BillingClient.testPurchases.clear()
        opened.reversed().forEach {
            // the VIP video's release fails here (Robolectric needs --add-opens java.base/java.io); the scope ends anyway
            runCatching { it.pause().stop().destroy() }
            (it.get() as ComponentActivity).lifecycleScope.cancel()
        }
    }

    @Test
    fun vipPageShowsPricesAndAnUnpaidSubscribeIsNotBought() {
        val vip = vipPage()
        // Prices are read from the package list's rows in their on-screen order.
        assertEquals(listOf("3.99", "29.99"), texts(vip.requireViewById(R.id.rvRcy), R.id.tvPriceNormal))
        vip.requireViewById<View>(R.id.clSubscribe).performClick()
        AppHost.pump(1000)
        assertEquals("Not bought yet!", toast())
        assertFalse(vip.isFinishing)
        assertFalse(UserRepository.isVip())
    }

    @Test
    fun aCancelledSubscribeOpensTheRetentionOfferWhoseBuyEndsUnpaid() {
        System.setProperty("photodance.billing.cancel", "1") // the user closes the first purchase sheet
        try {
            val vip = vipPage()
            vip.requireViewById<View>(R.id.clSubscribe).performClick()
            AppHost.pump(1000)
            val offer = vip.supportFragmentManager.findFragmentByTag("RetentionDialog")!!.requireView()
            assertEquals("-60%", offer.requireViewById<TextView>(R.id.tvCornerMark).text)
            val left = AppSettings.getOfferExpirationTime() - System.currentTimeMillis() // the yearly package's countdown
            // A 24-hour countdown is 86,400,000 ms; the 100,000 ms of slack allows for the time
            // between setting the expiry and reading it here.
            assertTrue(left in 86_300_000..86_400_000)
            offer.requireViewById<View>(R.id.tvContinue).performClick()
            AppHost.pump(1000)
            assertEquals("Not bought yet!", toast())
            // The last submit_subscription event must carry is_offer "1", marking the buy as
            // coming from the retention offer.
            assertEquals("1", FirebaseAnalytics.loggedEvents.last { it.name == "submit_subscription" }.params.getString("is_offer"))
            assertFalse(UserRepository.isVip())
        } finally {
            // Cleared in finally, so a failing assertion cannot leave later tests with cancelled
            // purchases.
            System.clearProperty("photodance.billing.cancel")
        }
    }

    @Test
    fun paidSubscribeReachesTheServerAndMakesTheUserVip() {
        val vip = vipPage()
        // Queued before the tap, so the purchase flow finds it.
        BillingClient.testPurchases += purchase("photodance_vip_yearly", "sub-1")
        vip.requireViewById<View>(R.id.clSubscribe).performClick()
        AppHost.pump(2000)
        assertTrue(UserRepository.isVip())
        // Asks the server directly, to show the VIP state was recorded there and not only in the
        // app.
        val server = runBlocking { UserRepository.updateVip() } as ApiResponse.Success
        assertTrue(server.content.vip_info.expire_time.isNotEmpty())
        // A completed purchase closes the VIP page.
        assertTrue(vip.isFinishing)
    }

    @Test
    fun coinShopBuysCoinsAndTheRecordShowsThem() {
        AppHost.mediaPlayers()
        val main = open(MainActivity::class.java)
        AppHost.pump(1000)
        main.requireViewById<View>(R.id.nav_video).performClick()
        AppHost.pump(1000)
        val tab = main.supportFragmentManager.fragments.first { it.isVisible && it.javaClass.simpleName == "Image2VideoFragment" }
        // Looked up again on every call, because the dialog is gone after a successful buy and a
        // new one opens on the next tap.
        fun shop() = tab.childFragmentManager.findFragmentByTag("GoldRechargeDialog") as DialogFragment?
        tab.requireView().requireViewById<View>(R.id.tvCoinNum).performClick()
        AppHost.pump(1000)
        val coins = shop()!!.requireView()
        assertEquals(listOf("$4.99", "$4.99"), texts(coins.requireViewById(R.id.rlvCoin), R.id.tvPrice))

        coins.requireViewById<View>(R.id.tvContinue).performClick()
        AppHost.pump(1000)
        assertEquals("Not bought yet!", toast())

        // The coin product is queued only after the first, unpaid attempt has shown its toast.
        BillingClient.testPurchases += purchase("photodance_coin_500", "coin-1")
        Thread.sleep(600) // the Continue button ignores a second tap within 500 ms
        coins.requireViewById<View>(R.id.tvContinue).performClick()
        AppHost.pump(2000)
        // credited by the server, then consumed (the success message follows the consume)
        assertEquals(app.getString(R.string.coin_purchase_success), toast())
        assertEquals(null, shop())
        // The tab's balance must read 550, which matches the single record row checked below.
        assertEquals("550", tab.requireView().requireViewById<TextView>(R.id.tvCoinNum).text.toString())

        tab.requireView().requireViewById<View>(R.id.tvCoinNum).performClick()
        AppHost.pump(1000)
        // imageView16 opens the coin record as a child dialog of the shop.
        shop()!!.requireView().requireViewById<View>(R.id.imageView16).performClick()
        AppHost.pump(1000)
        val record = shop()!!.childFragmentManager.findFragmentByTag("CoinUsageFlowDialog") as Fragment
        // The record's rows live in the first child fragment of its dialog.
        val rows = record.childFragmentManager.fragments.first().requireView().requireViewById<RecyclerView>(R.id.rlvCoinRecord)
        assertEquals(listOf("Bought 550 coins"), texts(rows, R.id.tvName))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
