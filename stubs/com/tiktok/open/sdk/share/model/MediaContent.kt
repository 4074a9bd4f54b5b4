// Stand-in for the TikTok OpenSDK share kit MediaContent (not the real SDK).
package com.tiktok.open.sdk.share.model

import com.tiktok.open.sdk.share.MediaType

data class MediaContent(
    val mediaType: MediaType,
    val mediaPaths: ArrayList<String>
)
