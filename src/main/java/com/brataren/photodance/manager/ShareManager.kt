/*
 * Shares a local media file with other apps. Each path turns the file into a content URI through
 * this app's FileProvider and makes it readable to the target app, by a grant, an intent flag or
 * both. It then launches a targeted send intent, a chooser, an Instagram story intent, the TikTok
 * share API or the Facebook share dialog. The Facebook and Instagram paths first check that the
 * app is installed and show a toast if it is not. If the Facebook dialog cannot show, or
 * ShareCallback reports an error, openFacebookShareDialog opens the web share URL instead.
 */
package com.brataren.photodance.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.AppContextHolder
import com.facebook.CallbackManager
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.brataren.photodance.R
import com.brataren.photodance.utils.kt.shortToast
import com.tiktok.open.sdk.share.Format
import com.tiktok.open.sdk.share.MediaType
import com.tiktok.open.sdk.share.ShareApi
import com.tiktok.open.sdk.share.ShareRequest
import com.tiktok.open.sdk.share.model.MediaContent
import java.io.File

object ShareManager {
    private const val TAG = "ShareManager"

    private const val TIKTOK_CLIENT_KEY = "YOUR_TIKTOK_CLIENT_KEY"
    /**
     * These package names are used for installation checks and for read-permission grants on
     * shared URIs.
     */
    private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    private const val INSTAGRAM_PACKAGE = "com.instagram.android"
    private const val TIKTOK_PACKAGE = "com.zhiliaoapp.musically"
    private const val TIKTOK_TRILL_PACKAGE = "com.ss.android.ugc.trill"
    /**
     * A new instance is assigned on every shareVideoToTiktok call, and the value is null until the
     * first one.
     */
    var tiktokApi: ShareApi? = null

    /**
     * 获取文件的FileProvider URI
     */
    private fun getProviderUri(
        context: Context,
        file: File
    ): Uri? {
        // A missing file gives null without calling FileProvider, and callers pass that null on as
        // the URI.
        if (!file.exists()) {
            return null
        }

        // Must match the FileProvider authority declared for the app, e.g. package
        // com.brataren.photodance gives com.brataren.photodance.fileprovider.
        val authority = "${context.packageName}.fileprovider"

        // FileProvider throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        return FileProvider.getUriForFile(context, authority, file)
    }

    /**
     * 获取文件的FileProvider URI及权限设置
     */
    fun getFileUri(
        context: Context,
        file: File,
    ): Uri? {
        // The read grant below goes only to TIKTOK_TRILL_PACKAGE, whichever app later uses the
        // URI.
        val fileUri = getProviderUri(context, file)
        Log.e(TAG, "getFileUri: ${fileUri}")
        context.grantUriPermission(
            TIKTOK_TRILL_PACKAGE, //包名
            fileUri, //uri
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return fileUri
    }

    /**
     * 检查指定包名的应用是否安装
     */
    fun isPackageInstalled(packageName: String): Boolean {
        // getApplicationInfo throws NameNotFoundException for an unknown package, so reaching the
        // next line means it is installed; the held application context means callers need not
        // pass one.
        return try {
            AppContextHolder.context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    fun shareFileToPackage(
        context: Activity, file: File, mimeType: String = "video/*", packageName: String
    ) {
        // setPackage restricts delivery to that one app, and the read flag lets it open the
        // content URI without a separate grant.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, getProviderUri(context, file))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setPackage(packageName)
        }
        // If the package has no activity for ACTION_SEND, the exception is caught and nothing is
        // shown to the user.
        try {
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * 显示选择器分享
     */
    fun shareFileToChooser(context: Context, file: File, mimeType: String = "video/*") {
        val intent = Intent(Intent.ACTION_SEND)
        val imageUri = getProviderUri(context, file)
        intent.putExtra(Intent.EXTRA_TEXT, "share")
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.type = mimeType
        // The chooser lists every app that accepts ACTION_SEND for this mime type, with "share" as
        // its title.
        context.startActivity(Intent.createChooser(intent, "share"))
    }

    fun shareVideoToTiktok(
        context: Activity,
        file: File
    ) {
        try {
            // The API is built from this activity for each share and stored in tiktokApi.
            tiktokApi = ShareApi(context)

            //构建数据源
            val video = MediaContent(MediaType.VIDEO, arrayListOf(getFileUri(context,file).toString()))

            // The last two arguments name this app's package and an activity class within it.
            val share = ShareRequest(
                TIKTOK_CLIENT_KEY,
                video,
                Format.DEFAULT,
                "com.brataren.photodance",
                "com.brataren.photodance.WorkDetailsActivity"
            )
            // The result is only logged, and any exception while building or sending is caught
            // below, so the caller never learns whether sharing worked.
            val result = tiktokApi?.share(share)

            Log.e(TAG, "shareVideo2tiktok: 是否成功分享：$result")

        } catch (e: Exception) {
            Log.e(TAG, "shareVideo2tiktok: 分享错误：${e.message}")
        }
    }


    /**
     * 分享文件到Facebook
     * @param activity 当前 Activity（用于处理回调和权限）
     * @param file 要分享的文件
     */
    fun shareVideoToFacebook(activity: Activity, file: File) {
        // 检查 Facebook 应用是否安装
        if (!isPackageInstalled(FACEBOOK_PACKAGE)) {
            // Returns before building any content, so nothing is granted or shown when the app is
            // missing.
            shortToast("Facebook not installed")
            return
        }

        val hashtagBuilder = ShareHashtag.Builder()
        hashtagBuilder.setHashtag("photo dance")
        // This same URI is used for the permission grant, the video content and either fallback
        // path.
        val videoUri = getProviderUri(activity, file)

        // 授予Facebook应用访问权限
        activity.grantUriPermission(FACEBOOK_PACKAGE, videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val shareVideoBuilder = ShareVideo.Builder()
        shareVideoBuilder.setLocalUrl(videoUri)
        val shareVideo = shareVideoBuilder.build()

        // 分享资源
        val shareContentBuilder = ShareVideoContent.Builder().setVideo(shareVideo)
        shareContentBuilder.setContentDescription("photo dance is a good app")
        shareContentBuilder.setShareHashtag(hashtagBuilder.build())
        val shareContent = shareContentBuilder.build()

        // 创建 ShareDialog 实例
        val shareDialog = ShareDialog(activity).apply {
            // ShareCallback receives the activity and URI so that a dialog error can fall back to
            // the web share.
            registerCallback(CallbackManager.Factory.create(), ShareCallback(activity,videoUri))
        }

        // 检查是否可以展示分享对话框
        if (shareDialog.canShow(shareContent)) {
            shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
        } else {
            openFacebookShareDialog(activity, videoUri)
        }
    }

    /**
     * 分享视频到Instagram Story
     * @param context 上下文
     * @param file 待分享文件
     */
    fun shareToInstagramStory(context: Context, file: File) {
        // Checks for Instagram first and shows a toast and returns if it is missing.
        if (!isPackageInstalled(INSTAGRAM_PACKAGE)) {
            shortToast("Instagram is not installed on this device")
            return
        }

        val fileUri = getProviderUri(context, file)

        // This action opens Instagram's story composer, and setDataAndType carries both the video
        // URI and its mime type.
        val shareIntent = Intent("com.instagram.share.ADD_TO_STORY")
            .apply {
                setDataAndType(
                    fileUri, "video/*"
                )
                // Assigning flags sets exactly the read grant for the receiving activity, and the
                // explicit grant below also covers the Instagram package.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

        context.grantUriPermission(
            INSTAGRAM_PACKAGE, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // If no activity handles the story action, a toast is shown instead of an exception being
        // thrown.
        try {
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            shortToast("Instagram Stories not available")
        }
    }

    // 备选方案
    fun openFacebookShareDialog(activity: Activity, uri: Uri?) {
        // Built from the Facebook app id in string resources, a popup display mode and the given
        // URI as href; a null URI is inserted as the text "null".
        val url = "https://www.facebook.com/dialog/share" +
                "?app_id=${activity.getString(R.string.facebook_app_id)}" +
                "&display=popup" +
                "&href=$uri"
        // ACTION_VIEW hands the parsed URL to whichever app handles web links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity.startActivity(intent)
    }


}
