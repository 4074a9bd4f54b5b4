/*
 * Loads Firebase Remote Config values, parses them and stores the results in AppSettings.
 * fetchRemoteConfig starts an asynchronous fetch-and-activate whose result passes through
 * handleFetchResult into applyRemoteConfig, and it also registers a RemoteConfigUpdateListener for
 * pushed changes. Each path gets its instance from getRemoteConfig, which reapplies the fetch
 * interval and the XML defaults on every call.
 */
package com.brataren.photodance.net.respository

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.brataren.photodance.R
import com.brataren.photodance.net.bean.remoteconfig.AdPosition
import com.brataren.photodance.net.bean.remoteconfig.InterstitialAdConfig
import app.helpers.AppSettings
import java.util.concurrent.Executors

object FirebaseRepository {
    const val TAG = "FirebaseRepository"
    const val DEBUG = true

    /**
     * On failure nothing is written, so AppSettings keeps whatever values it held before.
     */
    private fun handleFetchResult(task: Task<*>) {
        if (task.isSuccessful) {
            applyRemoteConfig()
        } else {
            Log.e(TAG, "Remote config fetch failed")
        }
    }

    /**
     * isUpdate only changes the log text. The three keys are parsed in order inside one try. If
     * parsing the interstitial JSON throws, the guide switch and the ad positions are not written
     * either.
     */
    fun applyRemoteConfig(isUpdate: Boolean = false) {
        try {
            val remoteConfig = getRemoteConfig()


            //插屏广告配置
            val interstitialAdConfig = Gson()
                .fromJson(remoteConfig.getString("InterstitialAdIntervel"), InterstitialAdConfig::class.java)
            // When Gson gets a blank string it returns null rather than throwing, and that null is
            // passed on as it is.
            AppSettings.setInterstitialAdConfig(interstitialAdConfig)

            //引导页开关情况
            val guide_switch = remoteConfig.getBoolean("guide_switch")
            AppSettings.setGuideSwitch(guide_switch)

            //广告开关
            val ad_position = remoteConfig.getString("ad_position")
            val parsedModel = Gson().fromJson(ad_position, AdPosition::class.java)
            AppSettings.setAdPosition(parsedModel)

            Log.d(TAG, """
            更新Firebase RemoteConfig 成功，isUpdate:${isUpdate}
            引导页开关:${guide_switch}
            插页广告场景间隔时间：${remoteConfig.getString("InterstitialAdIntervel")}
            广告开关:${ad_position}
        """.trimIndent())
        } catch (e: Exception) {
            // Exceptions are only logged and never rethrown, so callers on the executor or
            // listener thread cannot see that parsing failed.
            e.printStackTrace()
            Log.e(TAG, "解析远程配置失败:${e.localizedMessage}")
        }
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig


        // 3600 seconds is one hour. A fetch made within an hour of the last successful one is
        // served from the local cache instead of the server.
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600L }

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        return remoteConfig
    }


    /**
     * Each call creates its own executor and adds one more update listener, so calling it twice
     * registers two listeners.
     */
    fun fetchRemoteConfig() {
        /**
         * 异步更新
         */
        val executor = Executors.newSingleThreadExecutor()
        val remoteConfig = getRemoteConfig()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(executor) { task ->
                handleFetchResult(task)
                // One fetch per executor: its thread ends once the result is handled.
                executor.shutdown()
            }

        /**
         * 实时更新，监听更新
         */
        remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener())
    }


}
