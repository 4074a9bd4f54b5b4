/*
 * Uploads a local photo to a COS bucket and returns its URL, or an empty string on failure.
 * uploadPhotoToCosConfig asks the backend for an encrypted bucket config through apiCall. It
 * decrypts that config with decrypt and the fixed AES key and IV, then parses it into a
 * TencentCosBean with Gson. uploadFile builds a COS service and TransferManager from that bean and
 * suspends until the upload's result listener fires. No state is kept between calls, so each
 * uploadPhotoToCosConfig call fetches a fresh config.
 */
package com.brataren.photodance.viewmodel

import android.app.Activity
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import com.brataren.photodance.net.base.apiCall
import com.google.gson.Gson
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.bean.production.TencentCosBean
import com.brataren.photodance.net.respository.UserRepository
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload
import com.tencent.cos.xml.transfer.InitMultipleUploadListener
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import app.helpers.CosCredentialProvider
import com.brataren.photodance.net.ApiClient
import java.io.File
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TencentCosViewModel : ViewModel() {

    companion object {
        const val TAG = "TencentCosViewModel"

        /**
         * The UTF-8 bytes of this string are used directly as the key, so its byte length picks
         * the AES variant (16, 24 or 32 bytes). Any other length makes cipher init throw, and
         * decrypt then returns null.
         */
        const val AES_KEY = "REPLACE_WITH_32_BYTE_AES_KEY_000"

        /**
         * CBC needs exactly 16 IV bytes, and because this IV is a constant, every decryption uses
         * the same IV.
         */
        const val AES_IV = "szy2024szy202406"
    }

    // 解密服务端返回的 Base64 密文（AES/CBC/PKCS5Padding）
    fun decrypt(keyStr: String, encryptData: String): String? {
        // Failures such as bad Base64, a wrong key length or bad padding are caught and printed,
        // and the caller gets null instead of an exception.
        try {
            val iv = AES_IV.toByteArray(Charsets.UTF_8)
            val aesKey = toAesKey(keyStr)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, aesKey, IvParameterSpec(iv))
            val bytes = cipher.doFinal(Base64.decode(encryptData, Base64.DEFAULT))
            return String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * No hashing or padding is applied: the raw UTF-8 bytes become the key. SecretKeySpec rejects
     * an empty array, and that exception is printed and rethrown.
     */
    fun toAesKey(key: String): Key = try {
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        SecretKeySpec(keyBytes, "AES")
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }

    suspend fun uploadFile(activity: Activity, path: String, isDaily: Boolean = false, bean: TencentCosBean): String {
        // The coroutine stays suspended until the result listener reports success or failure, and
        // this code sets no timeout.
        return suspendCoroutine { continuation ->
            val credentialProvider = CosCredentialProvider(bean)
            val configBuilder = CosXmlServiceConfig.Builder()
            //设置存储桶所在地域简称
            val serviceConfig = configBuilder.setRegion(bean.region).isHttps(true).builder()
            val cosXmlService = CosXmlService(activity, serviceConfig, credentialProvider)
            val transferConfig = TransferConfig.Builder().build()
            val transferManager = TransferManager(cosXmlService, transferConfig)
            // 存储桶中的对象键：用户标识 + "_" + 文件名
            val index = path.lastIndexOf("/")
            val fileName = path.substring(index + 1)
            val key = UserRepository.getUserId() + "_" + fileName
            // isDaily only switches the folder, giving "PhotoDance/Daily/42_b.jpg" or
            // "PhotoDance/User/42_b.jpg", so the same user and file name always reuse the same
            // object key.
            val objectKey = if (isDaily) "PhotoDance/Daily/$key" else "PhotoDance/User/$key"
            val cosXmlUploadTask = transferManager.upload(bean.bucket, objectKey, path, null)
            cosXmlUploadTask.setInitMultipleUploadListener(object : InitMultipleUploadListener {
                override fun onSuccess(initiateMultipartUpload: InitiateMultipartUpload) {
                    initiateMultipartUpload.uploadId
                }
            })
            cosXmlUploadTask.setCosXmlProgressListener { _, _ ->
                // 上传进度回调
                // complete 已上传的大小
                // target 总的大小
            }
            cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    Log.e(TAG, "cosxmlUploadTask onSuccess")
                    // File.separator is "/" on Android, so the result is oss_url +
                    // "/PhotoDance/User/42_b.jpg".
                    continuation.resume(bean.oss_url + File.separator + objectKey)
                }

                override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    Log.e(TAG, "cosxmlUploadTask onFail=" + exception?.localizedMessage + ",\n" + serviceException?.localizedMessage)
                    // A failed upload yields the same empty string as a failed config request, so
                    // callers test for "" rather than catching an exception.
                    continuation.resume("")
                    exception?.printStackTrace() ?: serviceException!!.printStackTrace()
                }
            })
            cosXmlUploadTask.setTransferStateListener { state ->
                // 上传状态
            }
        }
    }

    /**
     * Plain alias with the same defaults, so both entry points behave identically.
     */
    suspend fun uploadPhotoToCos(activity: Activity, photoFilePath: String, isDaily: Boolean = false) = uploadPhotoToCosConfig(activity, photoFilePath, isDaily)

    suspend fun uploadPhotoToCosConfig(activity: Activity, photoFilePath: String, isDaily: Boolean = false): String {
        val bodyMap = BodyMap()
        bodyMap.put("service", "cos")
        bodyMap.putSign()
        return when (val res = apiCall { ApiClient.apiService.cosConfig(bodyMap) }) {
            is ApiResponse.Success -> {
                val configJson = decrypt(AES_KEY, res.content.encryptStr)
                // A config that can't be decrypted or read fails the upload like a failed request.
                val cosBean = Gson().fromJson(configJson, TencentCosBean::class.java) ?: return ""
                return uploadFile(activity, photoFilePath, isDaily, cosBean)
            }

            is ApiResponse.Error -> {
                // Request errors are only logged, and the caller sees them as an empty URL.
                Log.e(TAG, "uploadPhotoToCosConfig: ${res.exception.message}")
                ""
            }

            else -> ""
        }
    }
}
