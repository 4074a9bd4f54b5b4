/*
 * Adds a reified getSpans that defaults to the whole text, and a Spanned view of any CharSequence.
 */
package app.text

import android.text.Spanned
import android.text.SpannedString

inline fun <reified T : Any> Spanned.getSpans(
    start: Int = 0,
    end: Int = length,
): Array<T> {
    return getSpans(start, end, T::class.java)
}


val CharSequence.spanned: Spanned
    get() = SpannedString.valueOf(this)
