/*
 * Shows a long "Not bought yet!" toast, switching to Main so any coroutine can call it.
 */
package com.brataren.photodance.ui.coin

import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun notBoughtToast() {
    withContext(Dispatchers.Main) {
        ToastUtils.showLong("Not bought yet!")
    }
}
