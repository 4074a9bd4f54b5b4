/*
 * Parcelable data class bundling a COS bucket, region, upload URL, validity times and a nested set
 * of temporary credentials; @Parcelize generates the parceling code for both classes.
 */
package com.brataren.photodance.net.bean.production

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * @description 腾讯cos桶的秘钥
 */
@Keep
@Parcelize
data class TencentCosBean(
    val bucket: String,
    val credentials: Credentials,
    val expiration: String,
    val expiredTime: Long,
    val oss_url: String,
    val region: String,
    val requestId: String,
    val startTime: Long,
) : Parcelable {

    /**
     * Replaces the generated toString so every constructor property prints in declaration order
     * under the label CosBean rather than TencentCosBean.
     */
    override fun toString(): String {
        // credentials is rendered through the nested Credentials data class's generated toString.
        return "CosBean(bucket='$bucket', credentials=$credentials, expiration='$expiration', expiredTime=$expiredTime, oss_url='$oss_url', region='$region', requestId='$requestId', startTime=$startTime)"
    }

    /**
     * Temporary keys for the upload (CosCredentialProvider); Parcelable so the outer class can parcel it.
     */
    @Keep
    @Parcelize
    data class Credentials(
        val tmpSecretId: String,
        val tmpSecretKey: String,
        val sessionToken: String,
    ) : Parcelable
}
