package app

import android.content.Context

/**
 * The application context, set once in MyApp.onCreate. Java reads it as the static field
 * AppContextHolder.context.
 */
object AppContextHolder {
    @JvmStatic
    lateinit var context: Context
}
