package app.helpers

import android.view.View
import com.brataren.photodance.utils.kt.shortToast

/**
 * Helper class for throttling user clicks on UI elements to prevent rapid repeated actions.
 * This disables clicks temporarily and displays a toast message.
 */
object ViewClickThrottle {

    // Set the delay duration (in milliseconds) to disable clicks after the first click
    private const val DEFAULT_CLICK_DELAY_MS = 500

    /**
     * Disables click for the specified view using the default delay duration.
     * Shows a toast message.
     *
     * @param view The view on which the click is throttled.
     */
    fun throttleClick(view: View) {
        disableClickFor(view, DEFAULT_CLICK_DELAY_MS)
    }

    /**
     * Disables click for the specified view for a custom duration.
     *
     * @param view The view on which the click is throttled.
     * @param delayMs The time in milliseconds to disable the view.
     */
    fun disableClickFor(view: View, delayMs: Int) {
        // The toast is shown on every call, including the first click.
        view.isClickable = false
        shortToast("You clicked too quickly")

        // Enable the view after the specified delay
        view.postDelayed({ enableClickable(view) }, delayMs.toLong())
    }

    /**
     * Re-enables clicks on the specified view.
     */
    private fun enableClickable(view: View) {
        view.isClickable = true
    }
}
