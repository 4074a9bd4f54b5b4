/*
 * Removes the given global layout listener from the view's tree observer once the observed
 * lifecycle owner reaches its destroy event.
 */
package com.brataren.photodance.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardVisibilityObserver(val view: View, val listener: ViewTreeObserver.OnGlobalLayoutListener): DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
