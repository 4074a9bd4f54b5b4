package timeutils

import java.util.Calendar

/**
 * Calendar checks on epoch-millisecond times in the device's time zone.
 */
object TimeUtils {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    private fun calendar(time: Long) = Calendar.getInstance().apply { timeInMillis = time }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        val c1 = calendar(time1)
        val c2 = calendar(time2)
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    fun isNewDay(now: Long, last: Long): Boolean = !isSameDay(now, last)

    /** True once a full day has passed since [last]. */
    fun isIntervalElapsed(now: Long, last: Long): Boolean = now - last >= DAY_MILLIS
}
