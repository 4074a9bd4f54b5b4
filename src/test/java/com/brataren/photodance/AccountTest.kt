/*
 * Tests account setup and remote config against a ReplacementServer that is started once for the
 * class; its URL is kept in the photodance.server.url property. The first test waits for the
 * startup login to store a uid and checks the user state read back from the server. It then runs
 * setUpAccount again and expects the same uid. The second test overwrites three settings, fetches
 * the remote config and checks that the defaults come back.
 */
package com.brataren.photodance

import app.helpers.AppSettings
import com.brataren.photodance.net.bean.remoteconfig.AdPosition
import com.brataren.photodance.net.bean.remoteconfig.InterstitialAdConfig
import com.brataren.photodance.net.respository.FirebaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Checks up to 100 times with 100 ms of app time pumped between checks, so the login gets
     * about 10 s of app time before the test fails.
     */
    private fun awaitUid(): String {
        repeat(100) {
            AppSettings.getUid()?.takeIf { it.isNotEmpty() }?.let { return it }
            AppHost.pump(100)
        }
        throw AssertionError("no uid stored")
    }

    @Test
    fun startLogsTheDeviceInAndASecondStartReusesTheStoredUid() {
        val uid = awaitUid()
        AppHost.pump(1000)
        // the user's state from the server: a new user has one free trial, no VIP, no coins
        assertEquals(1, AppSettings.getUserTrimTimes().free_trial_times)
        assertEquals(0, AppSettings.getUserVipBean().vip_info.vip_level)
        assertEquals(0, AppSettings.getCoinBean().balance)
        // The agreement link must start with the test server's URL, which shows the config came
        // from that server.
        assertTrue(AppSettings.getConfigAnalyseBean()!!.USER_AGREEMENT.startsWith(System.getProperty("photodance.server.url")!!))

        runBlocking { (RuntimeEnvironment.getApplication() as MyApp).setUpAccount().join() }
        assertEquals(uid, AppSettings.getUid())
    }

    @Test
    fun remoteConfigAppliesTheShippedDefaults() {
        // Each value is first set away from its expected default, so the asserts can only pass if
        // the fetch wrote them.
        AppSettings.setGuideSwitch(false)
        AppSettings.setInterstitialAdConfig(InterstitialAdConfig(1, 1))
        AppSettings.setAdPosition(AdPosition(arrayListOf()))
        FirebaseRepository.fetchRemoteConfig()
        AppHost.pump(500)
        assertTrue(AppSettings.getGuideSwitch())
        assertEquals(15, AppSettings.getInterstitialAdConfig().intervelSeconds)
        assertNotNull(AppSettings.adPosition.ads.find { it.ad_id == "interstitial_splash" && it.enabled })
        assertFalse(AppSettings.adPosition.ads.first { it.ad_id == "interstitial_common" }.enabled)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
