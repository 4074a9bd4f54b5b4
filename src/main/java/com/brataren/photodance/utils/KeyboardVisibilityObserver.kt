package com.brataren.photodance.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KeyboardVisibilityObserver(val view: View): DefaultLifecycleObserver {
    companion object {
        private fun noOp() {}
    }

    /**
     * Called once the owner's lifecycle reaches ON_DESTROY.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(::noOp)
    }
}
