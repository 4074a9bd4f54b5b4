package com.brataren.photodance.net.bean.production

import androidx.annotation.Keep

/**
 * Content of cosConfig: a TencentCosBean as JSON, AES/CBC encrypted and Base64 encoded.
 */
@Keep
data class CosConfigBean(
    val encryptStr: String
)
