/*
 * Checks the first-start guide chain, the settings dialog's rows, the rating, review and report
 * dialogs, and the interstitial ad rules. It runs under Robolectric against a local test server
 * started once for the class. Most checks turn the last started intent into one string through
 * started and compare that string whole. Steps that depend on network answers poll with until.
 * main hands back a MainActivity only once the server config is stored and the started-activity
 * queue is emptied, so started sees only what the test's own clicks cause.
 */
package com.brataren.photodance

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.helpers.AppSettings
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.InterstitialAdManager
import com.brataren.photodance.ad.manager.InterstitialAdManager2
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.dialog.GoodReviewDialog
import com.brataren.photodance.dialog.RatingDialog
import com.brataren.photodance.dialog.ReportDialog
import com.brataren.photodance.net.bean.user.UserVipBean
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.WelcomeActivity
import com.brataren.photodance.ui.guide.GuideActivity
import com.brataren.photodance.ui.guide.GuideFixActivity
import com.brataren.photodance.ui.guide.GuideHairActivity
import com.brataren.photodance.ui.guide.GuideHugActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 11: first-start guide, settings, rating and report dialogs, ad rules. */
@RunWith(RobolectricTestRunner::class)
class GuideSettingsAdsTest {
    /**
     * Read afresh on each use, because Robolectric makes a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The last started intent as "action data extras", a chooser shown by the intent it wraps. */
    private fun started(): String = shadowOf(app).nextStartedActivity.let { i ->
        val shown = if (i.action == Intent.ACTION_CHOOSER) i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else i
        // Null parts drop out, and component names and extra keys lose everything up to their last
        // dot. Extras print as a sorted list, while an explicit intent with no action or extras
        // gives just "MainActivity". When nothing was started, the let receiver is null and the
        // call throws.
        listOfNotNull(shown.component?.className?.substringAfterLast('.'), shown.action, shown.data, shown.`package`,
            shown.extras?.let { e -> e.keySet().sorted().map { it.substringAfterLast('.') + "=" + e.get(it) } }).joinToString(" ")
    }

    /** Lets the app run until [done] holds (network answers need real time on a busy machine). */
    private fun until(done: () -> Boolean) {
        // At most 40 tries, 300 ms apart, about 12 s. A check that throws counts as false, and on
        // timeout this just returns, leaving the caller's assertion to fail.
        for (i in 0 until 40) if (runCatching(done).getOrDefault(false)) return else AppHost.pump(300)
    }

    /** Clears the ad managers' one-load guards, which a load an earlier test left unanswered would hold. */
    private fun freshAdLoads() = listOf(NativeAdManager::class.java, InterstitialAdManager::class.java).forEach {
        // A null receiver works only for static fields, so both fields must be static.
        it.getDeclaredField("isLoading").apply { isAccessible = true }.setBoolean(null, false)
    }

    /** MainActivity once the app has its server config (terms, privacy, email). */
    private fun main(): MainActivity {
        AppHost.mediaPlayers()
        freshAdLoads()
        return AppHost.start(MainActivity::class.java).also {
            // Waits, within the until limit, for the config to be stored in AppSettings.
            until { AppSettings.getConfigAnalyseBean() != null }
            // Drops the intents started during launch.
            shadowOf(app).clearNextStartedActivities()
        }
    }

    /** A store app, so that "rate" finds the Play Store page. */
    private fun installStore() {
        val store = ComponentName("com.android.vending", "Store")
        // The store activity plus a VIEW https filter lets an intent aimed at that package resolve
        // in Robolectric's package manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForActivity(store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
    }

    @Test
    fun firstStartRunsTheGuideChainWithItsAdsAndTheNextStartGoesStraightToMain() {
        AppHost.mediaPlayers()
        freshAdLoads()
        // The real launcher intent, so WelcomeActivity starts as it would from the home screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        AppHost.start(WelcomeActivity::class.java, launch)
        for (page in listOf(GuideActivity::class.java, GuideHugActivity::class.java, GuideHairActivity::class.java, GuideFixActivity::class.java)) {
            var shown: Activity? = null
            // Up to 100 rounds of 200 ms for the next guide page. startNext gives null when
            // nothing new started, and the elvis keeps the last page seen.
            for (i in 0 until 100) {
                shown = AppHost.startNext() ?: shown
                if (page.isInstance(shown)) break
                AppHost.pump(200)
            }
            // Continue is tapped only once the template view is shown.
            until { shown!!.requireViewById<View>(R.id.templateView).isShown }
            assertTrue(page.simpleName, page.isInstance(shown) && shown!!.requireViewById<View>(R.id.templateView).isShown)
            shown!!.requireViewById<View>(R.id.tvContinue).performClick()
        }
        // After the last guide page, MainActivity is started plainly, with no action or extras.
        assertEquals("MainActivity", started())

        AppHost.start(WelcomeActivity::class.java, launch)
        // On the second launch, follow expects MainActivity next, with no guide page in between.
        val main = AppHost.follow(MainActivity::class.java)
        var done = false // the splash ad is shown and dropped: a show with none goes straight on
        InterstitialAdManager2.showAd(main) { done = true }
        assertTrue(done && !InterstitialAdManager2.isShowing())
    }

    @Test
    fun settingsShowsIdAndVersionAndEachRowOpensItsPage() {
        installStore()
        val main = main()
        main.requireViewById<View>(R.id.nav_mine).performClick()
        AppHost.pump(500)
        main.requireViewById<View>(R.id.ivSet).performClick()
        AppHost.pump(500)
        // The settings dialog is a child of the Mine fragment tagged mine, not of the activity.
        val settings = (main.supportFragmentManager.findFragmentByTag("mine")!!.childFragmentManager
            .findFragmentByTag("SettingFragmentDialog") as DialogFragment).requireView()
        // Clicks a settings row and renders the intent it started.
        fun row(id: Int): String = settings.requireViewById<View>(id).performClick().let { started() }
        assertEquals("ID: " + UserRepository.getUserId(), settings.requireViewById<TextView>(R.id.tvId).text)
        assertEquals("Version " + BuildConfig.VERSION_NAME, settings.requireViewById<TextView>(R.id.tvVersion).text)
        // The terms and privacy pages are served by the test server itself.
        val server = System.getProperty("photodance.server.url")
        assertEquals("WebActivity [EXTRA_TITLE=Terms of Use, EXTRA_URL=$server/static/terms_of_use.html]", row(R.id.clServiceItem))
        assertEquals("WebActivity [EXTRA_TITLE=Privacy Policy, EXTRA_URL=$server/static/privacy_policy.html]", row(R.id.clPrivacyPolicy))
        assertEquals("android.intent.action.SENDTO mailto:feedback@photodance.local [EMAIL=, SUBJECT=Photo Dance, TEXT=]", row(R.id.clFeedback))
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.brataren.photodance&pli=01 com.android.vending",
            row(R.id.clGoodReview))
        assertEquals("android.intent.action.SEND [TEXT=https://play.google.com/store/apps/details?id=com.brataren.photodance]", row(R.id.clShareApp))
        // The share row also logs an analytics event named share.
        assertEquals("share", FirebaseAnalytics.loggedEvents.last().name)
    }

    @Test
    fun ratingFourStarsOrMoreOpensTheStoreFewerOpenEmailAndAReportShowsItsToast() {
        installStore()
        val main = main()
        fun rate(stars: Float): String {
            // A fresh dialog for each rating, since the one before dismissed itself.
            val dialog = RatingDialog.newInstance("title", "message", "test")
            dialog.show(main.supportFragmentManager, "RatingDialog")
            AppHost.pump(300)
            // Setting the rating alone acts, with no further tap.
            dialog.requireView().requireViewById<RatingBar>(R.id.rb).rating = stars
            AppHost.pump(300)
            // At either rating, the dialog closes and clickToGoodReview is set.
            assertTrue(!dialog.isAdded && AppSettings.clickToGoodReview)
            return started()
        }
        assertTrue(rate(4f).startsWith("android.intent.action.VIEW https://play.google.com/store/apps/details"))
        assertEquals("android.intent.action.SENDTO mailto:feedback@photodance.local [EMAIL=, SUBJECT=Photo Dance, TEXT=]", rate(3f))
        GoodReviewDialog().show(main.supportFragmentManager, "GoodReviewDialog") // Home's review dialog: "no" writes to us too
        AppHost.pump(300)
        main.supportFragmentManager.findFragmentByTag("GoodReviewDialog")!!.requireView().requireViewById<View>(R.id.textView).performClick()
        assertEquals("android.intent.action.SENDTO mailto:feedback@photodance.local [EMAIL=, SUBJECT=Photo Dance, TEXT=]", started())

        ReportDialog().show(main.supportFragmentManager, "ReportDialog")
        AppHost.pump(300)
        val report = main.supportFragmentManager.findFragmentByTag("ReportDialog")!!.requireView()
        // tv2 is tapped before the text is typed and tvReport sends it.
        report.requireViewById<View>(R.id.tv2).performClick()
        report.requireViewById<EditText>(R.id.edit).setText("not a dance")
        report.requireViewById<View>(R.id.tvReport).performClick()
        // Time for the send to finish and the success toast to appear.
        AppHost.pump(1200)
        assertEquals(main.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun interstitialKeepsItsIntervalSkipsAClosedSlotAndSkipsVipUsers() {
        val main = main() // preloads the in-app interstitial (once a process)
        // Loads again, since the preload happens only once per process and an earlier test may
        // have used it.
        InterstitialAdManager.loadAd()
        until { InterstitialAdManager.isAdReady() }
        val calls = mutableListOf<String>()
        fun show(slot: AdPositionType = AdPositionType.MODEL_DETAIL_ENTER_INTER) {
            // showAtPosition takes the close callback before the show callback, so calls records
            // which path each try took.
            InterstitialAdManager.showAtPosition(main, slot, { calls += "close" }, { calls += "showed" })
            AppHost.pump(500)
        }
        show()
        // A shown ad reports only showed within the pump; its close callback does not run.
        assertEquals(listOf("showed"), calls)
        assertEquals("Ad_Impression_Revenue", FirebaseAnalytics.loggedEvents.last().name)

        InterstitialAdManager.loadAd()
        until { InterstitialAdManager.isAdReady() }
        show() // 15 s have not passed since the last show
        show(AdPositionType.COMMON_INTER) // switched off in the remote config
        // Resetting the last show time clears the interval, so only the VIP check can skip the
        // next try.
        AppSettings.setInterstitialAdShowTime(0)
        UserRepository.saveUserVip(UserVipBean(UserVipBean.VipInfo("2099-01-01 00:00:00", 1), 0)) // as stored after the server's VIP answer
        show()
        // Each skipped try calls the close callback right away, without showing anything.
        assertEquals(listOf("showed", "close", "close", "close"), calls)
        // The skipped tries leave the loaded ad unused.
        assertTrue(InterstitialAdManager.isAdReady())
    }

    companion object {
        /**
         * Static through JvmStatic, as JUnit 4 requires of BeforeClass, so one server serves every
         * test in this class.
         */
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
