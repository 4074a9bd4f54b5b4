/*
 * Builds and launches intents that leave the app: opening a URL, composing an email, choosing a
 * social-page deep link, and opening this app's store listing. openAppStore first logs a "reviews"
 * event to Firebase Analytics. It then targets the store app and falls back to any handler of the
 * web listing. If neither resolves, it shows a toast, and any exception along the way is
 * swallowed.
 */
package app.helpers

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object IntentHelper {
    const val FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID"

    /**
     * A null context makes this a no-op. The URL is parsed as given, with no check that any app
     * can open it.
     */
    fun openUrl(context: Context?, url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context?.startActivity(intent)
    }


    /**
     * The subject comes from the activity's title, so context must be an Activity or the cast
     * throws, including for null. The recipient travels in the mailto URI, and the user picks the
     * mail app from a chooser.
     */
    fun sendEmail(context: Context?, email: String?) {
        val uri = Uri.parse("mailto:$email")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra(Intent.EXTRA_EMAIL, "")

        val activity = context as Activity
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.title)
        intent.putExtra(Intent.EXTRA_TEXT, "")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(Intent.createChooser(intent, "select email"))
    }

    /**
     * Returns a web-modal link wrapping url when the installed package's versionCode is at or
     * above the threshold, and a page-ID link for older versions. It returns url itself when the
     * package is not installed. A null context yields a null version and therefore the page-ID
     * link.
     */
    fun getFacebookLink(context: Context?, url: String?): String? {
        val packageManager = context?.packageManager
        return try {
            val versionCode = packageManager?.getPackageInfo(
                "com.facebook.katana", 0
            )
                ?.versionCode
            if (versionCode != null && versionCode >= 3002850) "fb://facewebmodal/f?href=$url" else "fb://page/$FACEBOOK_PAGE_ID"
        } catch (e: PackageManager.NameNotFoundException) {
            url
        }
    }

    fun openAppStore(activity: FragmentActivity) {
        try {
            Firebase.analytics.logEvent("reviews", Bundle())
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName + "&pli=01")
            intent.setPackage("com.android.vending")
            // A null result means no activity inside the store package can handle the intent,
            // which sends control to the browser fallback.
            val resolveStore: ComponentName? = intent.resolveActivity(activity.packageManager)
            if (resolveStore != null) {
                activity.startActivity(intent)
            } else {
                // The fallback URL drops the extra query parameter that is added for the store
                // app.
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                // Let any app that can open the page, such as a browser, handle it
                intent.setPackage(null)
                val resolveBrowser: ComponentName? = intent.resolveActivity(activity.packageManager)
                if (resolveBrowser != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, "You don't have an app market installed, not even a browser!", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
