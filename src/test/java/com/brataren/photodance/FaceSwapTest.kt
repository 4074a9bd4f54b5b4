/*
 * Drives the face swap screens end to end under Robolectric, against a local test server the
 * companion starts once for the class; its base address is read from the photodance.server.url
 * system property. Each test runs after setUp. It then either taps its way in from MainActivity
 * through openMaker or starts a screen directly with a work that swap creates through
 * FaceSwapRepository. The tests cover saving a watermarked result, the result screen's discard,
 * share and remake actions, an empty photo pick, a swap the server refuses, and deleting a work
 * from the Mine tab.
 */
package com.brataren.photodance

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.faceswap.FaceSwapTemplateList.SwapTemplate
import com.brataren.photodance.net.bean.faceswap.FaceSwapWork
import com.brataren.photodance.net.respository.FaceSwapRepository
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.image_face_swap.AiFaceFragment
import com.brataren.photodance.ui.image_face_swap.PhotoListFragment
import com.brataren.photodance.ui.image_face_swap.PicSwapMakeActivity
import com.brataren.photodance.ui.image_face_swap.PicSwapMiddleActivity
import com.brataren.photodance.ui.image_face_swap.PicSwapResultActivity
import com.brataren.photodance.ui.image_face_swap.PicSwapWorkListFragment
import com.brataren.photodance.ui.mine.MineFragment
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.config.SelectorProviders
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, for the watermark
class FaceSwapTest {
    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set for each test. The save test expects exactly one .jpg here afterwards, and single()
     * throws on none or several.
     */
    private lateinit var gallery: File

    @Before
    fun setUp() {
        AppHost.mediaPlayers()
        gallery = AppHost.gallery()
    }

    /**
     * Returns the first child fragment of type cls; first throws when the child fragment manager
     * holds none.
     */
    private fun <T : Fragment> Fragment.child(cls: Class<T>): T = cls.cast(childFragmentManager.fragments.first { cls.isInstance(it) })!!

    /** Face tab → first category → first template ("Business", 501), as a user taps them. */
    private fun openMaker(main: MainActivity): PicSwapMakeActivity {
        main.requireViewById<View>(R.id.nav_face).performClick()
        // Gives the Face tab time to fill its list before the list is read.
        AppHost.pump(1500)
        val face = main.supportFragmentManager.fragments.first { it is AiFaceFragment }
        // Adapter position 0 is the first template. findViewHolderForAdapterPosition returns null
        // until that row is laid out, and the !! then fails the test.
        face.child(PhotoListFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rlvImageFace)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click's started activity is taken and cast, so any other screen fails the cast.
        return (AppHost.startNext() as PicSwapMakeActivity).also { AppHost.pump(500) }
    }

    /**
     * Calls the repository directly, without the UI, with a face image hosted on the test server;
     * the cast throws unless the answer is a success.
     */
    private fun swap(templateId: Int): FaceSwapWork.WorkItem = runBlocking {
        FaceSwapRepository.picSwap(templateId, System.getProperty("photodance.server.url") + "/static/face.png")
    }.let { (it as ApiResponse.Success).content }

    @Test
    fun userSwapsAFaceSavesItWithAWatermarkAndGoesHome() {
        // The controller is kept so that the Home click's intent can later be handed to this same
        // activity through newIntent.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHost.pump(1000)
        val make = openMaker(main.get())
        assertEquals("Business", make.requireViewById<TextView>(R.id.tvTitle).text)
        val photo = AppHost.photo("face.png", 0x000000)
        make.requireViewById<View>(R.id.tvUpload).performClick()
        AppHost.pickPhoto(make, photo)
        AppHost.follow(PicSwapMiddleActivity::class.java) // the waiting screen runs the swap
        val result = AppHost.follow(PicSwapResultActivity::class.java)
        val work = result.intent.getParcelableExtra<FaceSwapWork.WorkItem>(PicSwapResultActivity.EXTRA_IMAGE_ITEM)!!
        assertEquals(501, work.templateId)
        // Passes only if the server hands back the picked file, unchanged, as the swap result.
        assertArrayEquals(photo.readBytes(), URL(work.return_url).readBytes())
        AppHost.pump(500)

        result.requireViewById<View>(R.id.clSave).performClick()
        AppHost.pump(2000)
        assertEquals(result.getString(R.string.d2), result.requireViewById<TextView>(R.id.tvDownload).text)
        val jpg = gallery.listFiles { f -> f.name.endsWith(".jpg") }!!.single().readBytes()
        val saved = BitmapFactory.decodeByteArray(jpg, 0, jpg.size)
        // the photo is near black; the logo (bottom centre, half the width) is not
        assertTrue((32 until 96).any { x -> (60 until 120).any { y -> saved.getPixel(x, y) and 0xc0c0c0 != 0 } })

        // Home opens the home popup again, without its 30-minute wait.
        (main.get().supportFragmentManager.findFragmentByTag("HomeActiveDialog") as DialogFragment?)?.dismissAllowingStateLoss()
        // The dialog dismissed above is gone, so a HomeActiveDialog found after this click is a
        // newly shown one.
        result.requireViewById<View>(R.id.imageView22).performClick()
        // Robolectric records the started intent without delivering it, so the test passes it to
        // the running MainActivity itself.
        main.newIntent(shadowOf(app).nextStartedActivity)
        AppHost.pump(1000)
        assertNotNull(main.get().supportFragmentManager.findFragmentByTag("HomeActiveDialog"))
    }

    @Test
    fun resultAsksBeforeDiscardingSharesAndRemakesOnItsTemplate() {
        AppHost.pump(1000)
        // Opens the result screen on a work made just now for template 503.
        val result = AppHost.start(PicSwapResultActivity::class.java, Intent(app, PicSwapResultActivity::class.java)
            .putExtra(PicSwapResultActivity.EXTRA_IMAGE_ITEM, swap(503)))
        AppHost.pump(500)
        result.requireViewById<View>(R.id.ivBack).performClick()
        AppHost.pump()
        assertNotNull(result.supportFragmentManager.findFragmentByTag("DiscardPhotoDialog"))
        result.requireViewById<View>(R.id.share).performClick()
        AppHost.pump(1500)
        // Sharing goes through a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        result.requireViewById<View>(R.id.imageView19).performClick()
        // The remake button opens the maker on the work's own template, titled Knight.
        val make = AppHost.startNext() as PicSwapMakeActivity
        AppHost.pump(1000)
        assertEquals("Knight", make.requireViewById<TextView>(R.id.tvTitle).text)

        // The copy keeps template 503 but points its image at a path the server does not serve.
        val gone = AppHost.start(PicSwapResultActivity::class.java, Intent(app, PicSwapResultActivity::class.java) // its image is gone
            .putExtra(PicSwapResultActivity.EXTRA_IMAGE_ITEM, swap(503).copy(return_url = System.getProperty("photodance.server.url") + "/files/gone.png")))
        AppHost.pump(500)
        gone.requireViewById<View>(R.id.clSave).performClick()
        AppHost.pump(1500)
        assertEquals(app.getString(R.string.image_load_failed), ShadowToast.getTextOfLatestToast())
        // A failed load leaves no LoadingDialog behind.
        assertNull(gone.supportFragmentManager.findFragmentByTag("LoadingDialog"))
    }

    @Test
    fun aPickWithoutAPhotoShowsTheSelectMessage() {
        val main = AppHost.start(MainActivity::class.java).also { AppHost.pump(1000) }
        val make = openMaker(main)
        make.requireViewById<View>(R.id.tvUpload).performClick()
        // Calls the picker's result listener directly with an empty list, as the picker would
        // after a pick with nothing chosen.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf()) // the picker's answer
        AppHost.pump()
        assertEquals(make.getString(R.string.image_select_failed), ShadowToast.getTextOfLatestToast())
        // a category list that comes back empty leaves the Face tab without pages, running
        (main.supportFragmentManager.fragments.first { it is AiFaceFragment } as AiFaceFragment).showCategories(emptyList())
        // The test passes as long as this pump throws nothing.
        AppHost.pump()
    }

    @Test
    fun aFailedSwapShowsTheServersMessageAndStays() {
        AppHost.pump(1000)
        // A template the list still holds but the server no longer has.
        FaceSwapRepository.updateCachedTemplates("9", listOf(SwapTemplate(9, "", 999, 1280, null, null, 720, 1,
            "Gone", 0, 0, null)), 1)
        AppHost.pump()
        // Index 0 of category 9 is the entry just cached. Its template id, 999, is one the server
        // no longer has, as the expected toast shows.
        val make = AppHost.start(PicSwapMakeActivity::class.java, Intent(app, PicSwapMakeActivity::class.java)
            .putExtra(PicSwapMakeActivity.EXTRA_INDEX, 0).putExtra(PicSwapMakeActivity.EXTRA_CATE_ID, 9))
        AppHost.pump(500)
        make.requireViewById<View>(R.id.tvUpload).performClick()
        AppHost.pickPhoto(make, AppHost.photo())
        // Four seconds for the server's refusal to arrive and its message to be toasted.
        AppHost.follow(PicSwapMiddleActivity::class.java).also { AppHost.pump(4000) }
        assertEquals("template not found: 999", ShadowToast.getTextOfLatestToast())
        // No result screen follows the failed swap.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun mineListsTheFaceSwapWorksAndDeletesOne() {
        val main = AppHost.start(MainActivity::class.java)
        AppHost.pump(1000)
        // A work for template 502 exists on the server before Mine loads its list.
        swap(502)
        main.requireViewById<View>(R.id.nav_mine).performClick()
        AppHost.pump(500)
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        // Tab index 2 brings up the PicSwapWorkListFragment that child looks for next.
        mine.requireView().findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(2)!!.select()
        AppHost.pump(1000)
        val works = mine.child(PicSwapWorkListFragment::class.java)
        assertEquals(502, works.workAdapter.data.single().templateId)
        works.requireView().findViewById<RecyclerView>(R.id.rlvWorks)!!.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.ivDelete)!!.performClick()
        AppHost.pump()
        // The confirm dialog lives in the works fragment's own child manager.
        works.childFragmentManager.findFragmentByTag("DeletionConfirmDialog")!!.requireView()
            .findViewById<View>(R.id.tv_delete)!!.performClick()
        AppHost.pump(1000)
        assertTrue(works.workAdapter.data.isEmpty())
        // The server's list is empty too, so the delete reached the server and not just the
        // adapter.
        assertTrue((runBlocking { FaceSwapRepository.picSwapWorkList() } as ApiResponse.Success).content.list.isEmpty())
    }

    companion object {
        /**
         * JUnit 4 runs a BeforeClass method only if it is static, which JvmStatic makes of this
         * companion function.
         */
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
