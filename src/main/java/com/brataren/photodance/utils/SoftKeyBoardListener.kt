/*
 * Detects the soft keyboard showing and hiding by watching how the visible display height of the
 * activity window changes on each global layout pass. setOnSoftKeyBoardChangeListener registers a
 * layout listener on the decor view. That listener passes a height baseline, shared only within
 * that registration, to checkKeyboardHeight, which calls funShow or funHide with the size of the
 * change. For an AppCompatActivity, KeyboardVisibilityObserver removes the listener on destroy.
 */
package com.brataren.photodance.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

class SoftKeyBoardListener {
    companion object {
        private fun checkKeyboardHeight(
            rootView: View,
            rootViewVisibleHeight: Ref.IntRef,
            funShow: (height: Int) -> Unit,
            funHide: (height: Int) -> Unit,
        ) {
            val tempRect = Rect()
            rootView.getWindowVisibleDisplayFrame(tempRect)
            val visibleHeight = tempRect.height()
            // A baseline of zero means no height has been recorded yet, so the first layout pass
            // only records it.
            if (rootViewVisibleHeight.element == 0) {
                rootViewVisibleHeight.element = visibleHeight
                return
            }
            if (rootViewVisibleHeight.element == visibleHeight) {
                return
            }
            // Only jumps over 200 pixels count: baseline 2000 and visible 1200 call funShow(800),
            // and a later return to 2000 calls funHide(800). Smaller changes leave the baseline
            // untouched.
            if (rootViewVisibleHeight.element - visibleHeight > 200) {
                funShow(rootViewVisibleHeight.element - visibleHeight)
                rootViewVisibleHeight.element = visibleHeight
                return
            }
            if (visibleHeight - rootViewVisibleHeight.element > 200) {
                funHide(visibleHeight - rootViewVisibleHeight.element)
                rootViewVisibleHeight.element = visibleHeight
                return
            }
        }
    }

    /**
     * 设置键盘显示、隐藏监听
     */
    fun setOnSoftKeyBoardChangeListener(
        activity: Activity?,
        funShow: (height: Int) -> Unit,
        funHide: (height: Int) -> Unit,
    ) {
        if (activity == null) {
            return
        }
        val rootViewVisibleHeight = Ref.IntRef()
        val decorViewObj: View = activity.window.decorView
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkKeyboardHeight(
                decorViewObj,
                rootViewVisibleHeight,
                funShow,
                funHide,
            )
        }
        decorViewObj.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Other Activity types get no lifecycle observer, so nothing here removes the listener for
        // them.
        val lifecycleOwner = activity as? AppCompatActivity
        val lifecycle = lifecycleOwner?.lifecycle
        lifecycle?.addObserver(KeyboardVisibilityObserver(decorViewObj, layoutListener))
    }
}
