/*
 * Exercises the home feed, Discover, the template list, the Like list, the home popup, tab routing
 * and the no-server case under Robolectric, against a local test server started once for the
 * class. main builds MainActivity and keeps its controller. route, recreate and the popup test's
 * pause and resume therefore act on the activity built last. Screens are compared as strings from
 * started, which names the last started activity and lists its extras. Network-dependent checks
 * poll with until first. tap clicks a view directly, while touch sends a real touch to the view's
 * spot, so whatever is drawn on top receives it.
 */
package com.brataren.photodance

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.helpers.AppSettings
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.coin.GoldRechargeDialog
import com.brataren.photodance.ui.discover.HotFragment
import androidx.fragment.app.FragmentTransaction
import com.brataren.photodance.databinding.ViewLikeEmptyBinding
import com.brataren.photodance.net.bean.content.ActivityDialogBean
import com.brataren.photodance.ui.home.ActiveBannerFragment
import com.brataren.photodance.ui.home.HomeActiveDialog
import com.brataren.photodance.ui.home.HomeFragment
import com.brataren.photodance.ui.mine.LikeFragment
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.model.TemplateListActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import xyz.doikki.videoplayer.player.VideoView
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Issue 5: home feed, Discover, template list, Like list, home popup and tab routing on the replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Replaced on each call of main; after the deep link test builds its second activity, later
     * steps act on that one.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        AppHost.mediaPlayers()
        // A native ad load that an earlier test left unanswered would hold the manager's one-load guard.
        NativeAdManager::class.java.getDeclaredField("isLoading").apply { isAccessible = true }.setBoolean(NativeAdManager, false)
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        AppHost.pump(2000)
        // Launch-time starts are cleared, so started reports only what the test causes.
        shadowOf(app).clearNextStartedActivities()
        return controller.get()
    }

    /** The screen the app started last and its extras, e.g. "TemplateListActivity [CNAME=1, ...]". */
    private fun started(): String = shadowOf(app).nextStartedActivity.let { i ->
        i.component!!.className.substringAfterLast('.') + " " +
            i.extras?.keySet().orEmpty().sorted().map { it.removePrefix("INTENT_EXTRA_") + "=" + i.extras!!.get(it) }
    }

    /** Lets the app run until [done] holds (network answers need real time on a busy machine). */
    private fun until(done: () -> Boolean) {
        // Forty rounds of 300 ms, about 12 s. A check that throws counts as not done, and a
        // timeout returns without failing.
        for (i in 0 until 40) if (runCatching(done).getOrDefault(false)) return else AppHost.pump(300)
    }

    /**
     * Clicks v and renders the activity that the click started.
     */
    private fun tap(v: View): String = v.performClick().let { started() }

    /** A finger's tap at the centre of [v]'s place on screen: whatever is drawn on top there takes it. */
    private fun touch(v: View): String {
        // The view's top-left corner in window coordinates.
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Sends down and then up at the view's centre through the root view, so hit testing
            // picks the topmost view there. For example, a 100 by 40 view at (20, 300) is touched
            // at (70, 320).
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        // Time for the click that the up event posts to run.
        AppHost.pump(300)
        return started()
    }

    /**
     * Visible fragments by simple name, leaving out the home popup so that tab checks do not
     * depend on whether it is up.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.fragments
        .filter { it.isVisible && it !is HomeActiveDialog }.map { it.javaClass.simpleName }

    /** Routes as the app does: MainActivity.start(...) reaches the running (singleTask) MainActivity's onNewIntent. */
    private fun route(main: MainActivity, tag: String, param: String = "") {
        MainActivity.start(main, tag, param)
        // Robolectric only records the intent that start made, so it is delivered to the kept
        // controller's activity by hand.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        AppHost.pump(1500)
    }

    @Test
    fun homeListsServerRowsAndBannersAndEachTapOpensItsScreen() {
        val home = main().supportFragmentManager.findFragmentByTag("home") as HomeFragment
        // Waits for the server's three rows and for the header to hold two child views.
        until { home.homeAdapter.data.size == 3 && home.homeAdapter.headerLayout!!.childCount == 2 }
        assertEquals(listOf("Trending Dance", "Funny Moves", "AI Video"), home.homeAdapter.data.map { it.cname })
        val list = home.requireView().requireViewById<RecyclerView>(R.id.rlvHome)
        fun row(i: Int): View {
            // Header views come first in the adapter, so row i sits headerLayoutCount places
            // further on. With one header, row 2 is at position 3.
            val at = home.homeAdapter.headerLayoutCount + i
            // Scrolling first makes sure the row is laid out, because
            // findViewHolderForAdapterPosition returns null for rows that are not.
            list.scrollToPosition(at)
            AppHost.pump(300)
            return list.findViewHolderForAdapterPosition(at)!!.itemView
        }
        val dance = "PicDanceMakeActivity [FUNCTION=DANCE, ID=1, POSITION=0, SOURCE=0]"
        assertEquals(dance, tap(row(0).requireViewById<RecyclerView>(R.id.rlvHomeModel).getChildAt(0)))
        assertEquals("TemplateListActivity [CATE_NAME=Trending Dance, CNAME=1, TB_NAME=animate]", tap(row(0).requireViewById(R.id.tvAll)))
        assertEquals("Image2videoShowActivity [CID=3, POSITION=0, TEMPLATE_ID=301]",
            tap(row(2).requireViewById<RecyclerView>(R.id.rlvHomeModel).getChildAt(0)))
        // The AI Video row's tvAll switches MainActivity's tab instead of opening a list.
        assertEquals("MainActivity [PAGE_PARAM=, PAGE_TYPE=AI_VIDEO_PAGE]", tap(row(2).requireViewById(R.id.tvAll)))

        // Back to the top, where the header is laid out.
        list.scrollToPosition(0)
        AppHost.pump(300)
        val header = home.homeAdapter.headerLayout!!
        // The click listener sits on the banner image's parent.
        assertEquals(dance, tap(header.requireViewById<View>(R.id.ivBanner).parent as View)) // banner 1: dance 101
        home.handleBannerClick(home.banners!![1]) // banner 2: image2video 303 of category 3
        assertEquals("Image2videoShowActivity [CID=3, POSITION=2, TEMPLATE_ID=303]", started())
        assertEquals("MainActivity [PAGE_PARAM=, PAGE_TYPE=AI_VIDEO_PAGE]", tap(header.requireViewById(R.id.tvAiVideo)))
        assertEquals("MainActivity [PAGE_PARAM=, PAGE_TYPE=FIND_PAGE]", tap(header.requireViewById(R.id.tvMore)))
        assertEquals("MainActivity [PAGE_PARAM=, PAGE_TYPE=FACE_SWAP_PAGE]", tap(header.requireViewById(R.id.tvAiPhoto)))
        assertEquals("PhotoRestorationListActivity []", tap(header.requireViewById(R.id.tvPhotoEnhancer)))
        // The rendered string also serves as the failure message of the check that follows.
        val vip = touch(home.requireView().requireViewById(R.id.ivHomeVip)) // drawn over the banner
        assertTrue(vip, vip.startsWith("VipActivity ") && "FROM_PAGE_PARAMS=from_homepage" in vip)
    }

    @Test
    fun discoverTabsListTheirTemplatesWithAnAdSlotAndOpenTheMakerOnTheTappedOne() {
        val main = main()
        main.requireViewById<View>(R.id.nav_find).performClick()
        AppHost.pump(1500)
        // The Discover page's HotFragment that is resumed now; single throws unless exactly one
        // is.
        fun hot() = main.supportFragmentManager.findFragmentByTag("find")!!.childFragmentManager.fragments
            .filterIsInstance<HotFragment>().single { it.isResumed }
        // Items render as type:id, with null for ads, which carry no Template.
        fun items() = hot().templateAdapter.items.map { it.type + ":" + (it.data as? Template)?.id }
        until { items().size == 4 }
        // Three templates in server order, then an ad slot at the end.
        assertEquals(listOf("animate:101", "animate:103", "animate:102", "ad:null"), items())

        hot().requireView().requireViewById<RecyclerView>(R.id.rlvModelCommon).getChildAt(1).performClick()
        // Peeked before started takes it off the queue, so the maker can be started with the same
        // intent.
        val intent = shadowOf(app).peekNextStartedActivity()
        // Discover starts the maker with ID -2 and SOURCE 1, where a category list passes its
        // category id and SOURCE 0.
        assertEquals("PicDanceMakeActivity [FUNCTION=DANCE, ID=-2, POSITION=1, SOURCE=1]", started())
        val title = AppHost.start(PicDanceMakeActivity::class.java, intent).requireViewById<TextView>(R.id.tvTitle)
        // The title is filled in after the start, so it is polled.
        until { title.text == "Salsa" }
        assertEquals("Salsa", title.text)

        main.requireViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.select()
        until { items().size >= 2 && items()[0] == "animate:104" }
        // Ads are filtered out, since their slots in this list are not checked.
        assertEquals(listOf("animate:104", "animate:101"), items().filter { !it.startsWith("ad") })
    }

    @Test
    fun templateListShowsTheCategoryCollectionAndTheCoinBalanceForImageToVideo() {
        // No MainActivity here, so the media players are set up directly.
        AppHost.mediaPlayers()
        // Starts the list on a category id, table name and title, and waits until its adapter is
        // set.
        fun open(cid: String, tbName: String, name: String) = AppHost.start(TemplateListActivity::class.java,
            Intent(app, TemplateListActivity::class.java).putExtra(TemplateListActivity.EXTRA_CATE_ID, cid)
                .putExtra(TemplateListActivity.EXTRA_TB_NAME, tbName).putExtra(TemplateListActivity.EXTRA_CATE_NAME, name))
            .also { a -> until { a.adapter != null } }
        // Template ids in adapter order; items of other kinds are skipped.
        fun ids(a: TemplateListActivity) = a.adapter!!.items.mapNotNull { (it.data as? Template)?.id }

        val dance = open("2", "animate", "Funny Moves")
        assertEquals("Funny Moves", dance.requireViewById<TextView>(R.id.tvTitle).text)
        assertEquals(listOf(103, 104), ids(dance))
        // The coin balance is hidden on a dance list and shown on an image-to-video list.
        assertFalse(dance.requireViewById<View>(R.id.tvCoinNum).isShown)
        dance.requireViewById<RecyclerView>(R.id.rlvModelAll).getChildAt(1).performClick()
        assertEquals("PicDanceMakeActivity [FUNCTION=DANCE, ID=2, POSITION=1, SOURCE=0]", started())

        val i2v = open("3", "image2video", "AI Video")
        assertEquals(listOf(301, 302, 303, 304, 305), ids(i2v))
        val coins = i2v.requireViewById<TextView>(R.id.tvCoinNum)
        until { coins.text == "0" }
        assertEquals("0", coins.text)
        coins.performClick()
        AppHost.pump(500)
        // Tapping the balance opens the recharge dialog.
        assertTrue(i2v.supportFragmentManager.findFragmentByTag("GoldRechargeDialog") is GoldRechargeDialog)
    }

    @Test
    fun tagsAndDeepLinksRouteToTheirTabsAndSubTabs() {
        val main = main()
        // Param "1" picks Discover's second page.
        route(main, MainActivity.PAGE_FIND, "1")
        assertEquals(listOf("FindFragment"), shown(main))
        assertEquals(1, main.requireViewById<ViewPager2>(R.id.vpFind).currentItem)
        assertEquals(-1, main.supportFragmentManager.findFragmentByTag("find")!!.childFragmentManager.fragments
            .single { it.isResumed }.requireArguments().getInt(HotFragment.ARGUMENT_PAGE_TYPE))

        // The param is the Like tab's label, by which Mine picks its tab.
        route(main, MainActivity.PAGE_MINE, main.getString(R.string.tab_like))
        assertEquals(listOf("MineFragment"), shown(main))
        val like = main.supportFragmentManager.findFragmentByTag("mine")!!.childFragmentManager.fragments.filterIsInstance<LikeFragment>().single()
        until { like.requireView().requireViewById<RecyclerView>(R.id.rlvLike).adapter!!.itemCount == 2 }
        assertEquals(2, like.requireView().requireViewById<RecyclerView>(R.id.rlvLike).adapter!!.itemCount) // liked 101, 103
        // the empty list's button opens the maker on the Discover list it found templates in
        (LikeFragment::class.java.getDeclaredMethod("getEmptyBinding").apply { isAccessible = true }.invoke(like) as ViewLikeEmptyBinding)
            .tvGo.performClick()
        // Polled, since the maker's start does not happen within the click itself.
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("PicDanceMakeActivity [FUNCTION=DANCE, ID=-2, POSITION=0, SOURCE=1]", started())

        route(main, MainActivity.PAGE_AI_VIDEO)
        assertEquals(listOf("Image2VideoFragment"), shown(main))
        route(main, MainActivity.PAGE_HOME, "swap_result") // the popup shows again, outside its 30-minute rule
        assertEquals(listOf("HomeFragment"), shown(main))
        // The popup from launch, plus the one this route showed.
        until { main.supportFragmentManager.fragments.filterIsInstance<HomeActiveDialog>().size == 2 }
        assertEquals(2, main.supportFragmentManager.fragments.filterIsInstance<HomeActiveDialog>().size)

        // A deep link whose tag query names the Face tab; main replaces the controller with this
        // activity.
        val linked = main(Intent(Intent.ACTION_VIEW, Uri.parse("photodance://open?tag=FACE_SWAP_PAGE")))
        assertEquals(listOf("AiFaceFragment"), shown(linked))
        linked.requireViewById<View>(R.id.nav_mine).performClick()
        AppHost.pump(500)
        controller.recreate() // a rotation: the restored tab gives way to the link's tab again
        AppHost.pump(1000)
        assertEquals(listOf("AiFaceFragment"), shown(controller.get()))
    }

    @Test
    fun homePopupShowsOnceIn30MinutesAtMostThreeTimesAndTryOpensItsTemplate() {
        // the rules count in the device's days: a zone where it is midday now, and weeks that began before yesterday
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format(12 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        // On a Sunday the US week would begin that same day, so France's Monday-first week is
        // used; on other days the US week is kept.
        Locale.setDefault(if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) Locale.FRANCE else Locale.US)
        // The zone set above makes the device's hour 12: at 15:00 UTC, for example, 12 - 15 gives
        // GMT-3, so the rules' day counting stays clear of midnight.
        val main = main()
        fun popups() = main.supportFragmentManager.fragments.filterIsInstance<HomeActiveDialog>()
        // Pausing and resuming reruns what MainActivity does on resume, which the popup checks
        // below rely on.
        fun resume() = controller.pause().resume().also { AppHost.pump(1000) }
        until { popups().size == 1 }
        assertEquals(1, popups().size)
        // The first show today counts as 1.
        assertEquals(1, AppSettings.getHomeDialogShowNum())
        assertEquals("Image2videoShowActivity [CID=, POSITION=0, TEMPLATE_ID=301]", tap(popups()[0].requireView().requireViewById(R.id.tvTry)))
        popups()[0].requireView().requireViewById<View>(R.id.ivClose).performClick()
        // Back within 30 minutes of the last show, so no popup.
        resume()
        assertEquals(0, popups().size)

        // 31 minutes ago puts the last show outside the 30-minute gap.
        AppSettings.setHomeDialogShowTime(System.currentTimeMillis() - 31 * 60_000L)
        // With three shows already counted, the cap holds even after the gap.
        AppSettings.setHomeDialogShowNum(3)
        resume()
        assertEquals(0, popups().size)
        // At two, one more show is allowed and raises the count to 3.
        AppSettings.setHomeDialogShowNum(2)
        resume()
        until { popups().size == 1 }
        assertEquals(1, popups().size)
        assertEquals(3, AppSettings.getHomeDialogShowNum())

        popups()[0].dismissAllowingStateLoss()
        AppSettings.setHomeDialogShowTime(System.currentTimeMillis() - 24 * 3600_000L) // three yesterday: today counts anew
        resume()
        until { popups().size == 1 }
        // The day change resets the count, so this show counts as 1.
        assertEquals(1, AppSettings.getHomeDialogShowNum())

        // a video page of the popup whose view is made again starts its new player
        val page = ActiveBannerFragment.newInstance(ActivityDialogBean.Active("Try it", "3", "", 2, 2,
            System.getProperty("photodance.server.url") + "/static/popup_1.png", "popup", "", "image2video", "301", "Video"))
        // Adds, detaches and attaches the image-to-video popup page, each step committed at once.
        // detach destroys the page's view and attach makes a new one.
        for (step in listOf<FragmentTransaction.() -> Unit>({ add(R.id.fragment_container, page) }, { detach(page) }, { attach(page) }))
            main.supportFragmentManager.beginTransaction().apply(step).commitNow()
        AppHost.pump(500)
        // The player of the new view has left the idle state.
        assertNotEquals(VideoView.STATE_IDLE, page.mBinding.video.currentPlayState)
    }

    @Test
    fun withTheServerDownHomeAndDiscoverShowTheErrorToastAndKeepRunning() {
        val url = System.getProperty("photodance.server.url")
        // Port 1 on loopback, where no server is expected, so every request fails to connect.
        System.setProperty("photodance.server.url", "http://127.0.0.1:1")
        // The finally restores the address, so later tests reach the server again.
        try {
            val main = main()
            // Home toasts the connect error as plain text.
            until { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(main.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast())
            main.requireViewById<View>(R.id.nav_find).performClick()
            // Waits until the latest toast has no text of its own, which is the case for the
            // custom-view toast Discover shows.
            until { ShadowToast.getTextOfLatestToast() == null }
            assertEquals(listOf("FindFragment"), shown(main))
            val toast = ShadowToast.getLatestToast().view as ViewGroup // Discover toasts through ToastUtils' own view
            assertEquals(main.getString(R.string.error_connect), toast.requireViewById<TextView>(android.R.id.message).text)
        } finally {
            System.setProperty("photodance.server.url", url)
        }
    }

    companion object {
        /**
         * Static for JUnit 4's BeforeClass, so one server serves all the tests of this class.
         */
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
