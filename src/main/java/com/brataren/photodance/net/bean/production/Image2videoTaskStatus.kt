/*
 * Parcelable data class carrying an image-to-video task's id, integer status and video URL.
 */
package com.brataren.photodance.net.bean.production

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Image2videoTaskStatus(

	var task_id: String,
	var task_status: Int,
	var video_url: String
): Parcelable
