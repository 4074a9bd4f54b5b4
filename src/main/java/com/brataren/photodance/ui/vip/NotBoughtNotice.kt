package com.brataren.photodance.ui.vip

import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callable from any dispatcher, because it switches to Main itself before toasting.
 */
internal suspend fun notifyNotBought() {
    // Toasts must be shown from the main thread
    withContext(Dispatchers.Main) {
        ToastUtils.showLong("Not bought yet!")
    }
}
