/*
 * Handles the outcome of a Facebook share dialog for one activity and content URI. Success and
 * cancel do nothing, while an error passes both values to ShareManager's web share fallback.
 */
package com.brataren.photodance.manager

import android.app.Activity
import android.net.Uri
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

class ShareCallback(
    private val activity: Activity, private val uri: Uri?
) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {}
    override fun onCancel() {}
    // 分享失败时改用网页分享对话框
    override fun onError(error: FacebookException) {
        ShareManager.openFacebookShareDialog(activity, uri)
    }
}
