/*
 * Parcelable data class holding an image check's body style, pass flag and reason.
 */
package com.brataren.photodance.net.bean.production

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ImageDetectResult(
	var bodystyle: String,
	var check_pass: Boolean,
	var reason: String
) : Parcelable
