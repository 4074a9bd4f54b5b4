/*
 * Drives the image-to-video flow end to end under Robolectric, against a server started once for
 * the class, and opens each screen through a shared Screens helper as the previous screen launches
 * it. Each test begins a user session with screens.user(). It then walks the template, show and
 * make screens and checks what the server and the app record. The outcomes are a finished work
 * listed under Mine, a limit dialog that leads to recharge, or a redirect to VIP with no work
 * made. The helper make must run before pickAndMake, because pickAndMake taps buttons on the make
 * screen that make returns.
 */
package com.brataren.photodance

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.helpers.AppSettings
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.manager.Image2videoStatusManager
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.net.respository.Image2videoRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.ai_video.*
import com.brataren.photodance.ui.coin.GoldRechargeDialog
import com.brataren.photodance.ui.mine.MineFragment
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.ui.work.VideoWorkDetailsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class Image2videoTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One Screens per test instance, so the activities each test opens are tracked together across
     * the helpers and the test body.
     */
    private val screens = AppHost.Screens()

    /** The user's one free trial is used up elsewhere (another device); the server counts it. */
    private fun spendTrialElsewhere() = runBlocking {
        // Commits a task for template 305 directly on the server, so the server's trial count
        // drops while the app's screens still hold the old count. The photo URL is built from the
        // photodance.server.url property, which these tests read as the server's base URL.
        Image2videoRepository.commitImage2videoTask("305", System.getProperty("photodance.server.url") + "/static/p.png", 0)
    }

    /**
     * Opens the show screen for templateId and taps upload, then returns the make screen that the
     * tap leads to; callers hand that screen to pickAndMake.
     */
    private fun make(templateId: String): Image2videoMakeActivity {
        screens.open(Image2videoShowActivity::class.java, Intent(app, Image2videoShowActivity::class.java)
            .putExtra(Image2videoShowActivity.EXTRA_TEMPLATE_ID, templateId)).requireViewById<View>(R.id.tvUpload).performClick()
        return screens.open(Image2videoMakeActivity::class.java)
    }

    /**
     * Returns the picked photo file, so a test can compare it with the result's bytes. The
     * add-photo tap must come before pickPhoto, and the make tap comes last.
     */
    private fun pickAndMake(make: Image2videoMakeActivity): File = AppHost.photo().also {
        make.requireViewById<View>(R.id.tvAddCouple).performClick()
        AppHost.pickPhoto(make, it)
        make.requireViewById<View>(R.id.tvMake).performClick()
    }

    @Before
    fun device() {
        AppHost.mediaPlayers()
        AppHost.gallery()
    }

    @Test
    fun userMakesAVideoFromAPhotoAndSeesItUnderMine() {
        val main = screens.user()
        main.requireViewById<View>(R.id.nav_video).performClick()
        // Gives the video tab time to load its template list before the list is scrolled.
        AppHost.pump(1000)
        val list = main.supportFragmentManager.fragments.first { it is Image2VideoFragment }.requireView()
            .requireViewById<RecyclerView>(R.id.rlvModelAll).apply { scrollToPosition(4) }
        AppHost.pump()
        // Position 4 is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out, and the !! would then throw.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // "Live Memory": one photo, free
        screens.open(Image2videoShowActivity::class.java).requireViewById<View>(R.id.tvUpload).performClick()
        val photo = pickAndMake(screens.open(Image2videoMakeActivity::class.java))
        screens.open(PollingImage2videoActivity::class.java)
        // 25 s covers the polls at 10 s and 20 s, so at least two status checks run before the
        // details screen is expected.
        AppHost.pump(25_000) // the code polls every 10 s
        assertEquals(0, AppSettings.instance.userVipBean.free_trial_times) // as the server counts it
        val details = screens.open(VideoWorkDetailsActivity::class.java)
        val work = details.intent.getParcelableExtra<MyWorkBean.WorkItem>(VideoWorkDetailsActivity.EXTRA_DATA)!!
        // The work's video URL must serve exactly the photo's bytes, which ties the finished work
        // to this upload.
        assertArrayEquals(photo.readBytes(), URL(work.video_url).readBytes()) // the stand-in's video: the photo

        // Tears down the details screen and brings the first screen back to started and resumed,
        // so the Mine tab is tapped on an active activity.
        screens.removeLast().pause().stop().destroy()
        screens.first().start().resume()
        main.requireViewById<View>(R.id.nav_mine).performClick()
        AppHost.pump()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        // Page 1 of the Mine pager holds the works list; the 2 s pump gives it time to fetch.
        mine.requireView().requireViewById<ViewPager2>(R.id.vpMine).currentItem = 1
        AppHost.pump(2000)
        // Collects task ids from every child fragment that has a works list, so the equality check
        // fails on a missing work and on a duplicated one.
        val works = mine.childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rlvWorks) }
            .flatMap { (it.adapter as BaseQuickAdapter<*, *>).data }.map { (it as MyWorkBean.WorkItem).task_id }
        assertEquals(listOf(work.task_id), works)
    }

    @Test
    fun serverLimitOpensTheLimitDialogWhoseCoinFormLeadsToRecharge() {
        screens.user()
        val make = make("303") // a coin template
        spendTrialElsewhere() // this screen still counts one trial: the server answers 40429
        pickAndMake(make)
        var dialog: VideoLimitCounterDialog? = null
        // Checks up to 50 times, 200 ms apart (10 s in all), because the dialog appears only after
        // the server's answer arrives.
        for (i in 0 until 50) {
            dialog = make.supportFragmentManager.findFragmentByTag("VideoLimitCounterDialog") as VideoLimitCounterDialog?
            if (dialog != null) break else AppHost.pump(200)
        }
        // No activity may start: the limit is handled by a dialog on the make screen, not by
        // navigating away.
        assertNull(shadowOf(app).peekNextStartedActivity())
        dialog!!.requireView().requireViewById<View>(R.id.tvGot).performClick()
        AppHost.pump()
        assertTrue(make.supportFragmentManager.findFragmentByTag("GoldRechargeDialog") is GoldRechargeDialog)
    }

    @Test
    fun userWithoutTrialsOrCoinsIsSentToVipAndNothingIsMade() {
        screens.user()
        spendTrialElsewhere()
        val make = make("305") // the screens read the trials from the server
        pickAndMake(make)
        AppHost.pump()
        // The VIP page must be the next activity started for a result from the make screen.
        assertEquals(VipActivity::class.java.name, shadowOf(make).nextStartedActivityForResult.intent.component!!.className)
        val works = runBlocking { UserRepository.getMyWorks(FunctionType.IMAGE2VIDEO) } as ApiResponse.Success
        assertEquals(1, works.content.list.size) // only the one made elsewhere

        // Starting twice with the same task id and cancelling once must leave no active poll.
        Image2videoStatusManager.startPolling("t0")
        Image2videoStatusManager.startPolling("t0") // replaces the first poll, so one cancel stops both
        Image2videoStatusManager.cancelPolling()
        assertEquals(0, AppHost.activePolls(Image2videoStatusManager))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Runs once for the whole class, before any test instance's fields are built.
            AppHost.startServer()
        }
    }
}
