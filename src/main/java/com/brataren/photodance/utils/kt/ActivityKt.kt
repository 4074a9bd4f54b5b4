/*
 * Activity and Fragment helpers for hiding the soft keyboard, testing whether a touch falls
 * outside an EditText, showing toasts and starting activities by class.
 */
package com.brataren.photodance.utils.kt

import android.app.Activity
import android.content.Intent
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard(token: IBinder?) {
    // With a null window token nothing is hidden.
    if (token != null) {
        val im = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

//点击空白位置 隐藏软键盘
fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
    if (v != null && (v is EditText)) {
        // The EditText bounds are taken in window coordinates and compared with the event's x and
        // y. The comparisons are strict, so a touch exactly on an edge counts as outside: left 100
        // and width 200 give true for x = 300.
        val location = intArrayOf(0, 0)
        v.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + v.height
        val right = left + v.width
        return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
    }
    // 如果焦点不是 EditText 则忽略
    return false
}

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.longToast(msg: String) =
    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()

fun Fragment.shortToast(msg: String) =
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()

fun Fragment.startActivity(cls: Class<*>) {
    // Does nothing when the fragment has no activity, since activity is null then.
    activity?.startActivity(Intent(activity, cls))
}

fun Activity.longToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

fun Activity.shortToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Activity.startActivity(cls: Class<*>) = startActivity(Intent(this, cls))
