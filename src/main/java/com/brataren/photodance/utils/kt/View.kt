/*
 * View helpers that add uniform RecyclerView item offsets respecting layout direction and suspend
 * until a view's next layout pass. The Rect extensions choose left or right from
 * LocaleHelper.isRtlLocale, and the item decoration uses them for its start and end offsets.
 */
package com.brataren.photodance.utils.kt

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.suspendCancellableCoroutine

import app.helpers.LocaleHelper

/**
 * Every item gets the same offsets, and the locale is read again at each layout pass; for example,
 * start 8 in an RTL locale sets right to 8.
 */
fun RecyclerView.addItemDecoration(start: Int = 0, end: Int = 0, top: Int = 0, bottom: Int = 0) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.setStart(start)
            outRect.setEnd(end)
            outRect.top = top
            outRect.bottom = bottom
        }
    })
}

/**
 * Resumes on the first layout change after this call, not on one already done. The listener
 * removes itself when it fires, and cancellation removes it too, so no listener is left on the
 * view.
 */
suspend fun View.awaitNextLayout(): Unit = suspendCancellableCoroutine { cont ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
            oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            removeOnLayoutChangeListener(this)
            cont.resume(Unit) { }
        }
    }
    cont.invokeOnCancellation {
        removeOnLayoutChangeListener(listener)
    }
    addOnLayoutChangeListener(listener)
}


fun Rect.setStart(start:Int) {
    if (LocaleHelper.isRtlLocale()) {
        right = start
    } else {
        left = start
    }
}

fun Rect.setEnd(end: Int) {
    if (LocaleHelper.isRtlLocale()) {
        left = end
    } else {
        right = end
    }
}
