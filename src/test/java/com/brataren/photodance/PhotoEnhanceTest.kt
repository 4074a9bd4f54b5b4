/*
 * Exercises the photo-enhancement flow under Robolectric, against the class's test server. The
 * path runs from Home's shortcut through the template list and the enhancer to the result screen,
 * then saves the result to the gallery and shares it. Templates are fetched from the server by
 * name and put into the enhancer intent along with a fresh photo path, so tests can also start the
 * enhancer directly. toastAfter taps a view and waits for the toast that answers it, and tests
 * compare that text with the app's strings. Failures are forced by pointing the upload and server
 * URL properties elsewhere; the @After hook clears the upload property so a failed test cannot
 * leak it.
 */
package com.brataren.photodance

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.bean.content.Template
import com.brataren.photodance.net.respository.AppContentRepository
import com.brataren.photodance.ui.image_edit.*
import com.brataren.photodance.ui.vip.VipActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PhotoEnhanceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = AppHost.Screens()
    /**
     * Set before each test by device(); the save test counts the .jpg files in it.
     */
    private lateinit var gallery: File

    /** The enhancer as the template list starts it, on a photo. */
    private fun enhancer(template: Template?) = screens.open(PhotoEnhancerActivity::class.java, Intent(app, PhotoEnhancerActivity::class.java)
        .putExtra(PhotoEnhancerActivity.extraUrlKey, AppHost.photo().path).putExtra(PhotoEnhancerActivity.extraTemplateKey, template))

    /**
     * Asks the server for category 0's image_edit templates and picks the first one with exactly
     * that name. first throws if no name matches, and the cast fails on an error response.
     */
    private fun template(name: String): Template = runBlocking {
        AppContentRepository.getCateTemplates("0", functionType = "image_edit") as ApiResponse.Success
    }.content.template_list.first { it.name == name }

    /**
     * Clears earlier toasts first, so an old toast is not taken as this click's answer. It waits
     * up to 50 × 200 ms = 10 s and returns null if no toast appears.
     */
    private fun toastAfter(click: View): String? {
        ShadowToast.reset()
        click.performClick()
        for (i in 0 until 50) {
            ShadowToast.getLatestToast()?.let { // ToastUtils' toasts hold the text in their view
                return ShadowToast.getTextOfLatestToast() ?: it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            }
            AppHost.pump(200)
        }
        return null
    }

    @Before
    fun device() {
        AppHost.mediaPlayers()
        gallery = AppHost.gallery()
    }

    @After
    fun cos() {
        System.clearProperty("photodance.cos.url")
    }

    @Test
    fun userEnhancesAPhotoThenSavesAndSharesTheResult() {
        val main = screens.user() // the shortcut block shows once Home's rows have loaded, at the list's top
        // Tries up to 100 times, 200 ms apart, scrolling Home to the top each round until the
        // shortcut view exists.
        for (i in 0 until 100) if (main.findViewById<View>(R.id.tvPhotoEnhancer) == null) {
            // inserted above rows that came first, it sits above the screen until the user scrolls up
            main.requireViewById<RecyclerView>(R.id.rlvHome).scrollToPosition(0)
            AppHost.pump(200)
        }
        main.requireViewById<View>(R.id.tvPhotoEnhancer).performClick()
        val list = screens.open(PhotoRestorationListActivity::class.java)
        list.requireViewById<RecyclerView>(R.id.rlvModelAll).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.pickPhoto(list, AppHost.photo())
        screens.open(PhotoEnhancerActivity::class.java).requireViewById<View>(R.id.tvStart).performClick() // "Enhance": free

        val result = screens.open(ImageEditResultActivity::class.java)
        // The result screen's extras give the local original and the remote result; the assertion
        // below requires their bytes to match.
        val before = File(result.intent.getStringExtra(ImageEditResultActivity.EXTRA_ORIGIN_URL)!!)
        val after = URL(result.intent.getStringExtra(ImageEditResultActivity.EXTRA_IMAGE_URL)!!)
        assertArrayEquals(before.readBytes(), after.readBytes()) // the stand-in's edit: the uploaded photo
        assertEquals(result.getString(R.string.save_success), toastAfter(result.requireViewById(R.id.clSave)))
        // Exactly one .jpg in the gallery shows the save wrote a single file.
        assertEquals(1, gallery.listFiles { f -> f.name.endsWith(".jpg") }!!.size)
        result.requireViewById<View>(R.id.ivShare).performClick()
        AppHost.pump(1000)
        // Sharing goes through the system chooser, so the started intent's action is
        // ACTION_CHOOSER.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun withoutVipAVipTemplateOpensVipACoinTemplateTakesTheRewardedAd() {
        screens.user()
        enhancer(template("Colorize")).requireViewById<View>(R.id.tvStart).performClick()
        // Colorize is expected to be a VIP template, so the start tap opens VipActivity for this
        // user.
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val coin = enhancer(template("Restore"))
        // For Restore, the start button is hidden, and the free button clFree is the way on to the
        // result screen.
        assertFalse(coin.requireViewById<View>(R.id.tvStart).isShown)
        coin.requireViewById<View>(R.id.clFree).performClick()
        screens.open(ImageEditResultActivity::class.java) // the edit runs after the ad (stand-in)

        val none = enhancer(null) // opened with no template: "start" shows and a tap keeps the page
        none.requireViewById<View>(R.id.tvStart).performClick()
        assertTrue(none.requireViewById<View>(R.id.tvStart).isShown)
    }

    @Test
    fun aFailedUploadAndAFailedEditShowTheCodesMessages() {
        screens.user()
        val enhance = template("Enhance")
        // Nothing is expected to listen on loopback port 1, so the upload fails and the
        // upload-failed toast must show.
        System.setProperty("photodance.cos.url", "http://127.0.0.1:1")
        assertEquals(app.getString(R.string.image_upload_failed), toastAfter(enhancer(enhance).requireViewById(R.id.tvStart)))
        System.clearProperty("photodance.cos.url")
        // copy changes only the id, so the edit request names a template the server rejects, and
        // its message must appear verbatim.
        val gone = enhancer(enhance.copy(id = 999)) // a template the list still holds but the server no longer has
        assertEquals("template not found: 999", toastAfter(gone.requireViewById(R.id.tvStart)))
        // Neither failure may open the result screen.
        assertNull(shadowOf(app).nextStartedActivity)

        val server = System.getProperty("photodance.server.url")
        // Port 0 lets the system choose a free port, which is read back from address.port below.
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { // its upload config doesn't decrypt
            createContext("/cosConfig") { x ->
                val body = """{"Header":{"msg":"ok","status":200},"Content":{"encryptStr":"bm90IGEgY2lwaGVy"}}""".toByteArray()
                x.sendResponseHeaders(200, body.size.toLong())
                x.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("photodance.server.url", "http://127.0.0.1:${other.address.port}")
        assertEquals(app.getString(R.string.image_upload_failed), toastAfter(enhancer(enhance).requireViewById(R.id.tvStart)))
        // Restores the class server's URL before stopping the substitute, so later steps and tests
        // reach the right server.
        System.setProperty("photodance.server.url", server)
        other.stop(0)

        // a result whose image doesn't load: saving ends its wait
        val result = screens.open(ImageEditResultActivity::class.java, Intent(app, ImageEditResultActivity::class.java))
        assertEquals(app.getString(R.string.image_load_failed), toastAfter(result.requireViewById(R.id.clSave)))
        assertNull(result.supportFragmentManager.findFragmentByTag("LoadingDialog"))
        result.showLoading() // a wait that ends before its dialog could show leaves none behind
        result.dismissLoading()
        AppHost.pump()
        assertNull(result.supportFragmentManager.findFragmentByTag("LoadingDialog"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
