/*
 * End-to-end tests of the dance flow against one ReplacementServer per class. They cover picking a
 * photo in the maker, uploading it, and waiting on PollingProgressActivity until the finished work
 * opens. They also cover failed uploads and tasks, the works list, and saving a result. Helpers
 * call the server over HTTP the way the app does, so a test can commit or query tasks directly for
 * the device's uid. After each test, dance polling is stopped and the COS URL override is cleared,
 * so one test's poll or failure setting cannot reach the next.
 */
package com.brataren.photodance

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adapter.WorkAdapter
import app.helpers.AppSettings
import backend.ReplacementServer
import com.brataren.photodance.constant.FunctionType
import com.brataren.photodance.db.MyDataBase
import com.brataren.photodance.manager.PhotoDanceStatusManager
import com.brataren.photodance.net.bean.user.ImageItem
import com.brataren.photodance.net.bean.user.MyWorkBean
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.model.PicDanceMakeActivity
import com.brataren.photodance.ui.model.PollingProgressActivity
import com.brataren.photodance.ui.vip.VipActivity
import com.brataren.photodance.ui.work.VideoWorkDetailsActivity
import com.brataren.photodance.ui.work.WorkListFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import com.liulishuo.filedownloader.services.FileDownloadService
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class DanceVideoTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built lazily on first use; this plain Activity launches the screens under test.
     */
    private val host by lazy { AppHost.start(android.app.Activity::class.java) } // the screen the user starts from

    /** A backend call as the app makes it, for this device's user. */
    private fun api(method: String, vararg kv: Pair<String, String>): JsonObject {
        // Waits for the startup login to store a uid, because every request's form body ends with
        // it.
        until { !AppSettings.getUid().isNullOrEmpty() }
        val c = URL("${server.url()}/$method").openConnection() as HttpURLConnection
        c.doOutput = true // POST
        // The body is key=value pairs joined by &, with values URL-encoded as UTF-8, for example
        // templateId=101&image_url=...&is_try=0 followed by the uid pair.
        c.outputStream.use { o -> o.write((kv.toList() + ("uid" to AppSettings.getUid()!!)).joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** Uploads [photo] as the COS replacement does and commits a dance task for it; returns the task id. */
    private fun commit(photo: File?): String {
        // With a null photo the URL ends in null and nothing is uploaded, so the committed task
        // points at a file the server cannot read.
        val url = "${server.url()}/cos/test/${photo?.name}"
        if (photo != null) (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true; outputStream.use { it.write(photo.readBytes()) }; responseCode
        }
        return api("commitTask", "templateId" to "101", "image_url" to url, "is_try" to "0").getAsJsonObject("Content")["task_id"].asString
    }

    private fun photo() = AppHost.photo("me.png", 0x884422, app.cacheDir)

    /** AppHost's 1 s clips make each looping player double its events every loop; these clips outlast the test. */
    private fun players() {
        AppHost.mediaPlayers()
        // Each clip is given 600 000 ms, ten minutes, so no looping player reaches its end during
        // a test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
    }

    /** Robolectric runs no second process: FileDownloader's service is bound in this one. */
    private fun downloader() {
        val cls = FileDownloadService.SeparateProcessService::class.java
        // Binding the separate-process service's class returns the binder of an instance set up in
        // this process.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, cls), Robolectric.setupService(cls).onBind(Intent(app, cls)))
    }

    /** The maker as the Discover tab opens it (page type -2, first template). */
    private fun maker(): PicDanceMakeActivity {
        players()
        // The arguments follow the Discover tab's call; the started intent is then taken and the
        // test waits until the card pager has items.
        PicDanceMakeActivity.start(host, 1, 0, "-2")
        return (AppHost.startNext() as PicDanceMakeActivity).also { make ->
            until { (make.requireViewById<ViewPager2>(R.id.vpCards).adapter?.itemCount ?: 0) > 0 }
        }
    }

    /** Pumps until [done] holds, for at most [seconds] of real time (the dance poll waits 30 s, then 50 s). */
    private fun until(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        // Real time, not app time, bounds the wait: each round pumps 200 ms of app time, and the
        // test fails with timed out once the deadline passes.
        while (!done()) if (System.currentTimeMillis() < end) AppHost.pump(200) else throw AssertionError("timed out")
    }

    @After
    fun stopPolling() {
        // Runs after every test, so a dance poll left running cannot post status events into the
        // next one.
        PhotoDanceStatusManager.cancelPolling(FunctionType.DANCE)
        System.clearProperty("photodance.cos.url")
    }

    @Test
    fun userPicksAPhotoAndLandsOnTheDanceMadeFromIt() {
        AppHost.gallery()
        val photo = AppHost.photo("me.png")
        val make = maker()
        make.requireViewById<View>(R.id.ivUpload).performClick()
        AppHost.pickPhoto(make, photo)
        make.requireViewById<View>(R.id.tvUpload).performClick()
        val waiting = AppHost.follow(PollingProgressActivity::class.java, 10_000)
        var done: Intent? = null
        // Waits up to 150 s of real time, which covers the poll's 30 s and 50 s waits, for the
        // details screen to start; each check consumes the next started intent.
        until(150) { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className == VideoWorkDetailsActivity::class.java.name }?.also { done = it } != null }
        val work = done!!.getParcelableExtra<MyWorkBean.WorkItem>(VideoWorkDetailsActivity.EXTRA_DATA)!!
        // The server's video holds the uploaded photo's bytes, so equal bytes show the work was
        // made from this photo.
        assertArrayEquals(photo.readBytes(), URL(work.video_url).readBytes())
        assertTrue(waiting.isFinishing)
        // The picked photo stays in the local history that the maker lists next time.
        assertArrayEquals(photo.readBytes(), File(runBlocking { MyDataBase.getInstance().imageDao().getAll() }.single().url).readBytes())
    }

    @Test
    fun makerToastsAMissingPhotoAndAFailedUpload() {
        AppHost.gallery()
        val photo = AppHost.photo("me.png")
        val make = maker()
        make.requireViewById<View>(R.id.tvUpload).performClick() // nothing chosen yet: the picker opens
        AppHost.pickPhoto(make, photo)
        // The video directory is emptied before the tap; the maker must then answer with the J0
        // toast.
        File(AppConfig.videoDirectory).listFiles()!!.forEach { it.delete() }
        make.requireViewById<View>(R.id.tvUpload).performClick()
        assertEquals(make.getString(R.string.J0), ShadowToast.getTextOfLatestToast())

        // Points the app's COS uploads at a local port where they should fail, so the maker must
        // show the b1 toast.
        System.setProperty("photodance.cos.url", "http://127.0.0.1:1")
        // Lets app time pass before the picker opens again; the double-click guard cleared by
        // gallery() would otherwise still be active.
        AppHost.pump(700)
        make.openGallery()
        AppHost.pickPhoto(make, photo)
        make.requireViewById<View>(R.id.tvUpload).performClick()
        until { ShadowToast.getTextOfLatestToast() == make.getString(R.string.b1) }
    }

    @Test
    fun aFailedTaskEndsTheWaitAndASecondWaitingScreenCloses() {
        val item = ImageItem(imageUrl = "", is_try = 0)
        PollingProgressActivity.start(host, item, commit(null)) // the server cannot read the photo: the task fails
        val failed = AppHost.startNext()!!
        until { failed.isFinishing }
        assertEquals(failed.getString(R.string.K1), ShadowToast.getTextOfLatestToast())

        PollingProgressActivity.start(host, item, commit(photo()))
        val first = AppHost.startNext()!!
        AppHost.pump(500)
        // A second waiting screen, for task id t0, must close by itself while the first one stays
        // open.
        PollingProgressActivity.start(host, item, "t0")
        val second = AppHost.startNext()!!
        AppHost.pump(500)
        assertFalse(first.isFinishing)
        assertTrue(second.isFinishing)

        PhotoDanceStatusManager.pollingResult("t0", 0) // a second poll of the type replaces the first
        PhotoDanceStatusManager.cancelPolling(FunctionType.DANCE)
        // activePolls counts the live children of the manager's scope; none may remain after the
        // cancel.
        assertEquals(0, AppHost.activePolls(PhotoDanceStatusManager))
    }

    @Test
    fun worksListResumesTheUnfinishedWorkAndDeletesItAfterConfirming() {
        players()
        val main = AppHost.start(MainActivity::class.java)
        commit(photo())
        main.requireViewById<View>(R.id.nav_mine).performClick()
        AppHost.pump(500)
        fun works() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .first { it is WorkListFragment && it.functionType == FunctionType.DANCE && it.isResumed } as WorkListFragment
        val before = works()
        for (tab in listOf(1, 2, 3, 2, 1, 0)) { // swiped to the last tab and back: the first tab gets a new page
            main.requireViewById<ViewPager2>(R.id.vpMine).setCurrentItem(tab, true)
            AppHost.pump(500)
        }
        val works = works()
        // A different fragment instance shows that the first tab's page was rebuilt, so its list
        // loads afresh.
        assertNotSame(before, works)
        val list = works.requireView().findViewById<RecyclerView>(R.id.rlvWorks)!!
        // The one row is the unfinished task committed above; the manager is expected to be
        // polling it.
        until { (list.adapter as WorkAdapter).data.size == 1 }
        assertTrue(PhotoDanceStatusManager.isPolling(FunctionType.DANCE))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.speed_up)!!.performClick()
        // Speed up on an unfinished work sends this user to VipActivity.
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        row.findViewById<View>(R.id.delete)!!.performClick()
        AppHost.pump(300)
        (works.childFragmentManager.findFragmentByTag("DeletionConfirmDialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.tv_delete)!!.performClick()
        until { (list.adapter as WorkAdapter).data.isEmpty() }
        // The deletion also reaches the server: its dance works list for this uid is empty.
        assertEquals(0, api("fetchDanceWorks").getAsJsonObject("Content").getAsJsonArray("list").size())
    }

    @Test
    fun resultSavesTheWatermarkedVideoToTheGalleryAndNamesAMissingShareApp() {
        players()
        downloader()
        val photo = photo()
        val id = commit(photo)
        repeat(3) { api("queryDanceTask", "task_id" to id) }
        val work = Gson().fromJson(api("queryDanceResult", "task_id" to id)["Content"], MyWorkBean.WorkItem::class.java)
        VideoWorkDetailsActivity.start(host, work, fromPage = "make")
        val details = AppHost.startNext()!!
        AppHost.pump(500)
        details.requireViewById<View>(R.id.tiktok).performClick()
        // Sharing to TikTok on a device without it must show the not-installed toast.
        assertEquals(details.getString(R.string.tiktok_not_installed), ShadowToast.getTextOfLatestToast())

        val gallery = AppHost.gallery()
        // Emptying the video directory makes the save download the video again and run the
        // watermark pass, whose output name ends in _mask.mp4.
        File(AppConfig.videoDirectory).listFiles()!!.forEach { it.delete() }
        details.requireViewById<View>(R.id.cl_save).performClick()
        until { ShadowToast.getTextOfLatestToast() == details.getString(R.string.saved_to_album) }
        assertArrayEquals(photo.readBytes(), gallery.listFiles { f -> f.name.endsWith(".mp4") }!!.single().readBytes())
        assertTrue(File(AppConfig.videoDirectory).list()!!.any { it.endsWith("_mask.mp4") }) // the watermark pass ran
        // Saving as this user also opens VipActivity afterwards.
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    companion object {
        lateinit var server: ReplacementServer

        @JvmStatic
        @BeforeClass
        fun server() {
            server = AppHost.startServer()
        }
    }
}
