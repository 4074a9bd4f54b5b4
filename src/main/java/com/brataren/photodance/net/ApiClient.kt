package com.brataren.photodance.net

import com.brataren.photodance.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client. Every ApiService method is POST {base}/{methodName} with the BodyMap as
 * a form. The base URL is the system property "photodance.server.url", else AppConfig.serverUrl;
 * the service is rebuilt when that setting changes.
 */
object ApiClient {
    private var service: ApiService? = null
    private var serviceUrl: String? = null

    val apiService: ApiService
        @Synchronized get() {
            val url = System.getProperty("photodance.server.url", AppConfig.serverUrl).trimEnd('/') + "/"
            val current = service
            if (current != null && url == serviceUrl) {
                return current
            }
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
            val created = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
            service = created
            serviceUrl = url
            return created
        }
}
