package app.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.brataren.photodance.R

/**
 * Helper class for copying text to the system clipboard.
 */
object ClipboardHelper {

    /**
     * Copies the given text to the system clipboard and shows a toast message for feedback.
     *
     * @param context The context used to access the clipboard service and display the toast.
     * @param text The text that will be copied to the clipboard.
     */
    fun copyToClipboard(context: Context?, text: String) {
        // A null context fails this cast, so nothing is copied and the later !! is never reached
        // with null.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        // Show a toast message for feedback
        ToastUtils.showShort(context!!.getString(R.string.copy_success))
    }
}
