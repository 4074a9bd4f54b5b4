package com.brataren.photodance

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import backend.ReplacementServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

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

    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("app.target", "target"), "screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
