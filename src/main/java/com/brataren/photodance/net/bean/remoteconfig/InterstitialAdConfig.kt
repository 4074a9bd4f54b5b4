package com.brataren.photodance.net.bean.remoteconfig

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Remote config "InterstitialAdIntervel": seconds between two interstitials and seconds to wait
 * after one is closed before the next is loaded.
 */
@Keep
@Parcelize
data class InterstitialAdConfig(
    val intervelSeconds: Int,
    val adPreloadDelay: Int
) : Parcelable
