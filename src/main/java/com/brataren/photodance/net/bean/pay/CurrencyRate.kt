/*
 * Exchange-rate response; rates stays a raw Gson JsonObject, read by key.
 */
package com.brataren.photodance.net.bean.pay

import com.google.gson.JsonObject

data class CurrencyRate(
    val base: String,
    val date: String,
    val rates: JsonObject,
    val success: Boolean,
    val timestamp: Int
)
