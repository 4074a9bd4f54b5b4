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
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class PhotoEnhanceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = AppHost.Screens()
    private lateinit var gallery: File

    /** The enhancer as the template list starts it, on a photo. */
    private fun enhancer(template: Template) = screens.open(PhotoEnhancerActivity::class.java, Intent(app, PhotoEnhancerActivity::class.java)
        .putExtra(PhotoEnhancerActivity.extraUrlKey, AppHost.photo().path).putExtra(PhotoEnhancerActivity.extraTemplateKey, template))

    private fun template(name: String): Template = runBlocking {
        AppContentRepository.getCateTemplates("0", functionType = "image_edit") as ApiResponse.Success
    }.content.template_list.first { it.name == name }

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
        val before = File(result.intent.getStringExtra(ImageEditResultActivity.EXTRA_ORIGIN_URL)!!)
        val after = URL(result.intent.getStringExtra(ImageEditResultActivity.EXTRA_IMAGE_URL)!!)
        assertArrayEquals(before.readBytes(), after.readBytes()) // the stand-in's edit: the uploaded photo
        assertEquals(result.getString(R.string.save_success), toastAfter(result.requireViewById(R.id.clSave)))
        assertEquals(1, gallery.listFiles { f -> f.name.endsWith(".jpg") }!!.size)
        result.requireViewById<View>(R.id.ivShare).performClick()
        AppHost.pump(1000)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun withoutVipAVipTemplateOpensVipACoinTemplateTakesTheRewardedAd() {
        screens.user()
        enhancer(template("Colorize")).requireViewById<View>(R.id.tvStart).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val coin = enhancer(template("Restore"))
        assertFalse(coin.requireViewById<View>(R.id.tvStart).isShown)
        coin.requireViewById<View>(R.id.clFree).performClick()
        screens.open(ImageEditResultActivity::class.java) // the edit runs after the ad (stand-in)
    }

    @Test
    fun aFailedUploadAndAFailedEditShowTheCodesMessages() {
        screens.user()
        val enhance = template("Enhance")
        System.setProperty("photodance.cos.url", "http://127.0.0.1:1")
        assertEquals(app.getString(R.string.image_upload_failed), toastAfter(enhancer(enhance).requireViewById(R.id.tvStart)))
        System.clearProperty("photodance.cos.url")
        val gone = enhancer(enhance.copy(id = 999)) // a template the list still holds but the server no longer has
        assertEquals("template not found: 999", toastAfter(gone.requireViewById(R.id.tvStart)))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
