/*
 * Context and Activity helpers for screen orientation, checking which activities a package can
 * handle, reading and clearing the clipboard, dp and px conversion, and screen and system bar
 * sizes. The conversions read density from AppContextHolder.context, not from a passed Context.
 * getVisibleScreenHeight uses window metrics on Android R and later and display metrics before
 * that.
 */
package com.brataren.photodance.utils.kt

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import app.AppContextHolder

/**
 * 判断当前屏幕是横向还是竖向显示
 */
val Context.isScreenPortrait: Boolean
    get() {
        // Any orientation other than landscape, including undefined, is reported as portrait.
        return resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

/**
 * A non-null resolveActivity result means the package has an activity for the voice command
 * action.
 */
fun Context.isPackageAssistant(packageName: String): Boolean =
    !(packageManager.resolveActivity(
        Intent(Intent.ACTION_VOICE_COMMAND).setPackage(packageName),
        0,
    ) == null)

/**
 * 检查指定包是否为相机应用
 */
fun Context.isPackageCamera(packageName: String): Boolean {
    val intentArray: Array<String> = arrayOf(
        android.provider.MediaStore.ACTION_IMAGE_CAPTURE,
        android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA,
        android.provider.MediaStore.INTENT_ACTION_VIDEO_CAMERA,
    )
    // Returns true on the first capture action the package resolves, so a package that handles any
    // one of the three counts as a camera app.
    intentArray.forEach { action ->
        if (!(packageManager.resolveActivity(Intent(action).setPackage(packageName), 0) == null)) {
            return true
        }
    }
    return false
}

/**
 * 清空剪切板
 */
fun Context.clearClipboard() {
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Clears by overwriting the primary clip with a single empty plain-text item.
    val mClipData = ClipData.newPlainText("", "")
    // 将ClipData内容放到系统剪贴板里。
    cm.setPrimaryClip(mClipData)
}

fun Context.getClipboardText(): String {
    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    if (cm.hasPrimaryClip()) {
        // 检查剪贴板所包含的数据MIME类型
        val clipDescription = cm.primaryClipDescription
        // Only plain-text clips are read, and only their first item. Another MIME type, no clip or
        // a null item text yields an empty string.
        if (clipDescription != null && clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // 从剪贴板中取得ClipData数据对象
            val clipData = cm.primaryClip
            // 取得ClipData数据对象中存储的数据
            return clipData?.getItemAt(0)?.text?.toString() ?: ""
        }
    }
    return ""
}

/**
 * dp转px
 */
fun dp2px(dpValue: Int): Int {
    val scale = AppContextHolder.context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest for non-negative values: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28 px.
    return (dpValue * scale + 0.5f).toInt()
}

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

/**
 * px 转dp
 */
fun px2dp(pxValue: Int): Int {
    val scale = AppContextHolder.context.resources.displayMetrics.density
    // Rounds the same way: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10 dp.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * 获取屏幕宽度
 */
fun Context.getScreenWidth(): Int {
    val outMetrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 获取屏幕高度
 */
fun Context.getScreenHeight(): Int {
    val outMetrics = DisplayMetrics()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

fun getNavigationBarHeight(context: Activity): Int {
    val resources = context.resources
    // getIdentifier returns 0 when the platform has no such dimension, and the height is then
    // reported as 0.
    val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return when (resourceId > 0) {
        true -> resources.getDimensionPixelSize(resourceId)
        else -> 0
    }
}

fun getStatusBarHeight(context: Activity): Int {
    val resources = context.resources
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    return when (resourceId > 0) {
        true -> resources.getDimensionPixelSize(resourceId)
        else -> 0
    }
}

fun getVisibleScreenHeight(activity: Activity): Int {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            // Subtracts the top and bottom system bar insets from the full window bounds.
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())
            val bounds = windowMetrics.bounds
            bounds.height() - insets.top - insets.bottom
        }

        else -> {
            val displayMetrics = DisplayMetrics()
            (activity.windowManager.defaultDisplay.getMetrics(displayMetrics))
            // Before Android R only the navigation bar height is subtracted, so the status bar
            // stays included.
            val navigationBarHeight = getNavigationBarHeight(activity)
            (displayMetrics.heightPixels - navigationBarHeight)
        }
    }
}
