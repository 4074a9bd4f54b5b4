/*
 * Forwards a click to target only when more than intervalMillis has passed since the last
 * forwarded click, defaulting the interval to 500 when it is unset. For example, with 500, clicks
 * at 0, 300 and 600 ms forward the first and third.
 */
package app.helpers

import android.view.View

open class ThrottledClickListener(
    open var intervalMillis: Long? = null,
    val target: View.OnClickListener
) : View.OnClickListener {
    constructor(block: (View) -> Unit) : this(target = View.OnClickListener(block))
    constructor(onClick: View.OnClickListener) : this(target = onClick)

    private var lastClickMillis: Long = 0

    override fun onClick(v: View?) {
        if (intervalMillis == null) {
            intervalMillis = 500
        }
        val current = System.currentTimeMillis()
        if (current - lastClickMillis > intervalMillis!!) {
            lastClickMillis = current
            target.onClick(v)
        }
    }
}
