/*
 * Small helpers that share no state, so they can be called in any order: drawable resources to PNG
 * bytes, a 16:00 timestamp, installed-app checks, Glide loads into a callback or an ImageView,
 * toasts, saving bitmaps to files and gradient text. The Glide loads follow the lifecycle of the
 * context passed in.
 */
package com.brataren.photodance.utils.kt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.widget.ImageView
import android.widget.TextView

import app.helpers.AppPackageHelper

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Rotate
import com.brataren.photodance.R

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import androidx.annotation.DrawableRes

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import androidx.core.content.ContextCompat

/**
 * PNG is lossless, so the quality of 100 is ignored and the bytes hold the full bitmap.
 */
fun Context.getImgByteArray(@DrawableRes resId: Int): ByteArray {
    val bm: Bitmap = (ContextCompat.getDrawable(this, resId) as BitmapDrawable).bitmap
    val baos = ByteArrayOutputStream()
    bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
    return baos.toByteArray()
}


/**
 * Recomputed on every read as today at 16:00:00.000 in the device's default time zone, in epoch
 * milliseconds.
 */
val timeNight: Long
    get() {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 16)
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

// 该方法判断手机是否安装指定应用
fun isHaveApp(context: Context?, packageName: String?): Boolean {
    // Any exception, including the !! failing on a null context, is printed and turns into false.
    try {
        return AppPackageHelper.isPackageInstalled(context!!, packageName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * The callback gets the bitmap when it is ready and null when the load fails or is cleared.
 */
fun loadBitmapFromUrl(context: Context, url: String?, onBitmapLoaded: (Bitmap?) -> Unit?) {
    Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        // Glide calls this when it releases the resource, which can come after onResourceReady, so
        // a bitmap passed earlier must not be used once null arrives.
        override fun onLoadCleared(placeholder: Drawable?) {
            onBitmapLoaded(null)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onBitmapLoaded(null)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onBitmapLoaded(resource)
        }

    })
}

fun String.longToast() {
    ToastUtils.showLong(this)
}

fun String.shortToast() {
    // A message equal to the text of a cancelled coroutine job shows no toast.
    if (this == "Job was cancelled") return
    ToastUtils.showShort(this)
}

/**
 * Without this name it would clash on the JVM with String.shortToast, which also compiles to a
 * static shortToast(String).
 */
@JvmName("toast")
fun shortToast(msg: String) = msg.shortToast()

fun Bitmap.saveBitmap(parent: String?, child: String?, bitmapFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): String {
    // JPEG and any other format get jpg, so child "cover" with PNG becomes parent/cover.png.
    val suffix = when (bitmapFormat) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.WEBP -> "webp"
        else -> "jpg"
    }
    val file = File(parent, "$child.$suffix")
    // use closes both streams even if compress throws. Errors are only printed, and the same path
    // is returned either way.
    try {
        FileOutputStream(file).use { fileOutputStream ->
            BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
                compress(bitmapFormat, 100, bufferedOutputStream)
                bufferedOutputStream.flush()
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return file.absolutePath
}
fun loadWebGif(context: Context, url: String?, imageView: ImageView) {
    // Failures show gif_placeholder, and ALL keeps both the fetched and the decoded data on disk.
    // The optional transform also applies Rotate(0), which keeps orientation, to animated WebP.
    Glide.with(context).load(url)
        .error(R.drawable.gif_placeholder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(Rotate(0)))
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView)
}

/**
 * Renamed because this compiles to loadWebGif(Context, String, ImageView), the same JVM signature
 * as the function it calls.
 */
@JvmName("contextLoadWebGif")
fun Context.loadWebGif(url: String?, imageView: ImageView) = loadWebGif(this, url, imageView)

fun TextView.setTextViewStyles(startColor: Int, endColor: Int) {
    val paint: TextPaint = this.paint
    val width: Float = paint.measureText(this.text.toString()) //获取TextView控件上文字的宽度

    // The gradient spans from x 0 to the measured text width, for example 0 to 120px. CLAMP keeps
    // endColor beyond that, so longer text set later is not spread again.
    val lg = LinearGradient(
        0f,
        0f,
        width,
        0f,
        startColor,
        endColor,
        Shader.TileMode.CLAMP
    )
    paint.shader = lg
    invalidate()
}
