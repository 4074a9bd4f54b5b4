package com.brataren.photodance.net.base

import app.helpers.AppSettings
import com.brataren.photodance.AppConfig
import java.security.MessageDigest

/**
 * The form fields of one request. Every value is a String. putSign() runs last: it adds uid,
 * clientId and timestamp, then sign, the MD5 hex of the sorted "key=value" pairs joined by "&".
 * The server does not check sign.
 */
class BodyMap : HashMap<String, String>() {

    fun putSign() {
        put("uid", AppSettings.getUid() ?: "")
        put("clientId", AppConfig.clientId)
        put("timestamp", (System.currentTimeMillis() / 1000).toString())
        remove("sign")
        val text = keys.sorted().joinToString("&") { "$it=${get(it)}" }
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        put("sign", digest.joinToString("") { "%02x".format(it) })
    }
}
