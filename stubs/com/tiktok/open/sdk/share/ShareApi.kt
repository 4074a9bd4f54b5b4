// Stand-in for the TikTok OpenSDK share kit (not the real SDK): TikTok is never there, so share()
// records the request (shared) and answers false; no response ever comes back.
package com.tiktok.open.sdk.share

import android.app.Activity
import android.content.Intent
import com.tiktok.open.sdk.share.model.MediaContent
import java.util.Collections

class ShareApi(private val activity: Activity) {
    fun share(request: ShareRequest): Boolean {
        shared.add(request)
        return false
    }

    fun getShareResponseFromIntent(intent: Intent?): ShareResponse? = null

    companion object {
        /** Stand-in record of every share request, oldest first (tests read it). */
        @JvmField
        val shared: MutableList<ShareRequest> = Collections.synchronizedList(ArrayList())
    }
}

data class ShareRequest(
    val clientKey: String,
    val mediaContent: MediaContent,
    val shareFormat: Format = Format.DEFAULT,
    val packageName: String,
    val resultActivityFullPath: String
)

data class ShareResponse(
    val errorCode: Int,
    val subErrorCode: Int,
    val errorMsg: String?,
    val state: String?
) {
    val isSuccess: Boolean get() = errorCode == 0
}

enum class Format { DEFAULT, GREEN_SCREEN }

enum class MediaType { IMAGE, VIDEO }
