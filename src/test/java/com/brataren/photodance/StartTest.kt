/*
 * Checks startup from the launcher intent, which must name WelcomeActivity, and the hand-over to
 * MainActivity. Each bottom-navigation item is tapped in turn, and only the matching fragment may
 * be visible. Then two back presses must first warn with a toast and then finish the activity.
 */
package com.brataren.photodance

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import com.brataren.photodance.ui.MainActivity
import com.brataren.photodance.ui.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherReachesMainWithItsFiveTabsAndBackTwiceExits() {
        AppHost.mediaPlayers()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApp)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        AppHost.start(WelcomeActivity::class.java, launch)
        val main = AppHost.follow(MainActivity::class.java)

        // mapOf keeps insertion order, so the tabs are visited as listed, with Home last.
        val tabs = mapOf(R.id.nav_find to "FindFragment", R.id.nav_face to "AiFaceFragment",
            R.id.nav_video to "Image2VideoFragment", R.id.nav_mine to "MineFragment", R.id.nav_home to "HomeFragment")
        for ((item, fragment) in tabs) {
            main.requireViewById<View>(item).performClick()
            AppHost.pump(500)
            // Keeping only visible fragments whose class names end in Fragment must leave exactly
            // the tapped tab's name.
            assertEquals(listOf(fragment), main.supportFragmentManager.fragments
                .filter { it.isVisible && it.javaClass.simpleName.endsWith("Fragment") }.map { it.javaClass.simpleName })
        }

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // onKeyDown is called directly, so the two presses come back to back; the first must only
        // warn.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(main.isFinishing)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
