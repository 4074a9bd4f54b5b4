package com.brataren.photodance.ui.model

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yalantis.ucrop.UCropImageEngine

/**
 * Hands the bitmap Glide decoded to uCrop's callback; a cleared load hands it null.
 */
class BitmapTarget(private val call: UCropImageEngine.OnCallbackListener<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        call.onCall(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        call.onCall(null)
    }
}
