/*
 * Builds Tencent COS session credentials from a TencentCosBean that is already loaded. Each time
 * the SDK's lifecycle provider asks for fresh credentials, the bean's temporary secret id, key,
 * session token, start time and expiry time are passed through, and its bucket name is copied out.
 */
package app.helpers

import com.brataren.photodance.net.bean.production.TencentCosBean
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException

class CosCredentialProvider (
    var cosbean: TencentCosBean
) : BasicLifecycleCredentialProvider()  {
    var bucket: String?=null
    var config: CosXmlServiceConfig?=null

    @Throws(QCloudClientException::class)
    public override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // The bucket is set only here, so it stays null until the SDK first requests credentials.
        bucket = cosbean.bucket
        return SessionQCloudCredentials(
            cosbean.credentials.tmpSecretId,
            cosbean.credentials.tmpSecretKey,
            cosbean.credentials.sessionToken,
            cosbean.startTime,
            cosbean.expiredTime
        )
    }

}
