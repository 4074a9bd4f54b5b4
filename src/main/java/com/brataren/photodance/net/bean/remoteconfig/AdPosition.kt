package com.brataren.photodance.net.bean.remoteconfig

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Remote config "ad_position": one entry per ad slot. Gson binds the keys by name
 * (see AppSettings.defaultJson).
 */
@Keep
@Parcelize
data class AdPosition(
    val ads: List<Ad>
) : Parcelable

@Keep
@Parcelize
data class Ad(
    val ad_id: String,
    val ad_type: String,
    val enabled: Boolean
) : Parcelable
