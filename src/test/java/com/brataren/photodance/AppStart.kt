/*
 * Starts the app as the launcher would, from the manifest's launch intent, and follows the started
 * activities until MainActivity shows. If the tab system property is set, it selects that bottom
 * navigation tab. It then lets the screen settle, prints the visible fragments and writes a
 * screenshot named after the tab, or main when no tab is given.
 */
package com.brataren.photodance

import android.app.Activity
import com.brataren.photodance.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's runner (README): the replacement server, then the app from its manifest launcher until
 * MainActivity shows; prints the screen and writes a screenshot. -Dtab=nav_find (etc.) taps a tab first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        AppHost.mediaPlayers()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        AppHost.start(Class.forName(launch.component!!.className) as Class<Activity>, launch)
        val main = AppHost.follow(MainActivity::class.java)
        System.getProperty("tab")?.takeIf { it.isNotEmpty() }?.let { tab ->
            val nav = main.requireViewById<BottomNavigationView>(R.id.bottomNavigation)
            // getIdentifier turns the tab name, for example nav_find, into its id resource in the
            // app's package.
            nav.selectedItemId = app.resources.getIdentifier(tab, "id", app.packageName)
        }
        // Ten rounds of 300 ms app time plus 200 ms of real sleep give network and image loads
        // time to finish before the fragments are read and the screen is drawn.
        repeat(10) { AppHost.pump(300); Thread.sleep(200) }
        val shown = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        println("screen: ${main.javaClass.simpleName} showing $shown")
        println("screenshot: ${AppHost.screenshot(main, System.getProperty("tab")?.ifEmpty { null } ?: "main")}")
    }

    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun server() {
            AppHost.startServer()
        }
    }
}
