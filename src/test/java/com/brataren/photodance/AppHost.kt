package com.brataren.photodance

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.ReplacementServer
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.MainActivity
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.yalantis.ucrop.UCropActivity
import device.GalleryProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The host's part in tests and in the start runner: the replacement server, starting the activities the app asks
 * for, letting the main looper and the background threads run, and drawing a screen into a PNG.
 */
object AppHost {
    fun startServer(): ReplacementServer =
        ReplacementServer.start(0).also { System.setProperty("photodance.server.url", it.url()) }

    /** Robolectric's MediaPlayer needs to be told what the played files hold. */
    fun mediaPlayers() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }

    /** Runs the main looper for [millis] of app time, giving background threads real time alongside. */
    fun pump(millis: Long = 300) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
            left -= 20
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Starts the activity the app asked for last, if any. */
    fun startNext(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return start(cls, intent)
    }

    /**
     * Pumps and follows the started activities until one of [target] shows, for at most [millis]; on the way it
     * taps a screen's Continue button as a user would (the first-start guide).
     */
    fun <T : Activity> follow(target: Class<T>, millis: Long = 30_000): T {
        var left = millis
        var current: Activity? = null
        while (left > 0) {
            startNext()?.let { current = it }
            if (target.isInstance(current)) return target.cast(current)!!
            pump(200)
            current?.findViewById<android.view.View>(R.id.tvContinue)?.takeIf { it.isShown }?.performClick()
            left -= 200
        }
        throw AssertionError("${target.simpleName} did not show")
    }

    /** The screens a test opened, oldest first: [open] starts the one the app asked for, pausing the one below. */
    class Screens : ArrayList<ActivityController<out Activity>>() {
        private val app get() = RuntimeEnvironment.getApplication()

        /** Starts [cls] once the app asked for it (or with [intent]), pausing the screen below as a device would. */
        fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
            var next = intent
            for (i in 0 until 100) {
                next = next ?: shadowOf(app).peekNextStartedActivity()?.takeIf { it.component!!.className == cls.name }
                    ?.let { shadowOf(app).nextStartedActivity }
                if (next != null) break else pump(200)
            }
            lastOrNull()?.pause()?.stop()
            return Robolectric.buildActivity(cls, next ?: throw AssertionError("${cls.simpleName} did not start")).setup()
                .also { add(it) }.get().also { pump(500) }
        }

        /** A new install without VIP, logged in, on Main (its first entry's VIP offer closed). */
        fun user(): MainActivity = open(MainActivity::class.java, Intent(app, MainActivity::class.java)).also {
            while (!UserRepository.isLoggedIn()) pump(200)
            pump(1000)
            while (shadowOf(app).nextStartedActivity != null) Unit
        }
    }

    /** The polls that [manager] (a status manager object) still runs in its coroutine scope. */
    fun activePolls(manager: Any): Int = (manager.javaClass.getDeclaredField("scope").apply { isAccessible = true }
        .get(manager) as kotlinx.coroutines.CoroutineScope).coroutineContext[kotlinx.coroutines.Job]!!.children.count { it.isActive }

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Glide's images fade in from the first draw on: draw, let the fade run, draw again
        root.draw(Canvas(bitmap))
        pump(600)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("app.target", "target"), "screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * The device's gallery for the photo picker: serves the images in [dir] (system property photodance.gallery) as
     * the media store and grants the permissions the picker checks. Per test (@Before): Robolectric drops both
     * between tests. It also clears the picker's 600 ms double-click guard, which outlives a test's clock.
     */
    fun gallery(dir: File = Files.createTempDirectory("gallery").toFile()): File {
        System.setProperty("photodance.gallery", dir.path)
        Robolectric.setupContentProvider(GalleryProvider::class.java, GalleryProvider.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        return dir
    }

    /** A one-colour PNG with a little grain (the picker skips files under 1 KB); the newest photo is listed first. */
    fun photo(name: String = "photo.png", rgb: Int = 0x3366cc, dir: File = File(System.getProperty("photodance.gallery"))): File {
        val image = BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB)
        val grain = java.util.Random(rgb.toLong())
        for (x in 0 until 128) for (y in 0 until 128) image.setRGB(x, y, rgb xor (grain.nextInt() and 0x0f0f0f))
        return File(dir, name).also { ImageIO.write(image, "png", it) }
    }

    /**
     * After [caller] opened the photo picker (PictureSelector ... forResult): starts the picker screen it asked for
     * (PictureSelectorSupporterActivity), waits for the gallery list, taps [image] (default: the first photo), and
     * completes the uCrop stand-in's crop if the picker (crop engine) or then [caller] starts one. The app's
     * OnResultCallbackListener gets the LocalMedia: realPath = the gallery file, cutPath = the crop when cropped.
     */
    fun pickPhoto(caller: Activity, image: File? = null) {
        val picker = start(PictureSelectorSupporterActivity::class.java,
            take(caller, PictureSelectorSupporterActivity::class.java) ?: throw AssertionError("no photo picker opened"))
        val list = picker.requireViewById<RecyclerView>(R.id.recycler)
        val adapter = list.adapter as PictureImageGridAdapter
        var item: Pair<android.view.View, LocalMedia>? = null
        for (i in 0 until 50) {
            pump(200)
            item = (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOfOrNull { view ->
                val at = list.getChildAdapterPosition(view) - if (adapter.isDisplayCamera) 1 else 0
                adapter.data.getOrNull(at)?.takeIf { image == null || it.realPath == image.absolutePath }?.let { view to it }
            }
            if (item != null) break
        }
        val (view, media) = item ?: throw AssertionError("the picker did not list ${image ?: "a photo"}")
        // Reads of its content Uri (the crop's input) come from the file: Robolectric can't close a provider's
        // ParcelFileDescriptor on JDK 17 without --add-opens java.base/java.io=ALL-UNNAMED.
        shadowOf(picker.contentResolver).registerInputStreamSupplier(Uri.parse(media.path)) { File(media.realPath).inputStream() }
        view.performClick()
        pump()
        crop(picker)
        crop(caller)
    }

    /** Runs the uCrop stand-in's screen that [activity] (if still on) started for a result and hands its result back. */
    private fun crop(activity: Activity) {
        if (activity.isFinishing) return
        val request = take(activity, UCropActivity::class.java) ?: return
        val crop = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, request).create().get())
        shadowOf(activity).receiveResult(request, crop.resultCode, crop.resultIntent)
        pump()
    }

    /** Takes the newest start off Robolectric's started lists (plain and for-result) if it is [cls]. */
    private fun take(activity: Activity, cls: Class<*>): Intent? {
        val shadow = shadowOf(activity)
        if (shadow.peekNextStartedActivity()?.component?.className != cls.name) return null
        shadow.nextStartedActivityForResult
        return shadow.nextStartedActivity
    }
}
