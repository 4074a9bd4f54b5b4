/*
 * Boots the app's process-wide services and tracks whether the app is in the foreground. onCreate
 * first sets the global context and storage. It then launches account setup and the advertising-ID
 * lookup on appScope, a background scope whose coroutines run alongside the remaining synchronous
 * setup of analytics, remote config, video playback, downloads and lifecycle observation. A
 * process lifecycle observer records start and stop times in shared fields and in the companion's
 * isForeground flag, and sends the user back to WelcomeActivity after a long stay in the
 * background. The class is also a ViewModelStoreOwner, so ViewModels can live for the whole
 * process.
 */
package com.brataren.photodance

import android.app.Application
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.blankj.utilcode.util.ActivityUtils
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brataren.photodance.manager.AppsFlyerManager
import com.brataren.photodance.net.respository.FirebaseRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.WelcomeActivity
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeConfig

import app.AppContextHolder
import app.helpers.AnalyticsTracker
import app.helpers.AppSettings

import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class MyApp : Application(), ViewModelStoreOwner {

    /**
     * SupervisorJob keeps one failed child coroutine, such as a failed login, from cancelling the
     * other launched tasks; the Default dispatcher keeps that work off the main thread.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Created on first access and kept for the life of the process, so ViewModels obtained through
     * this owner are shared across activities.
     */
    val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    companion object {
        const val TAG = "MyApp"

        /**
         * Written only by the lifecycle observer; it is true between the process onStart and
         * onStop.
         */
        var isForeground: Boolean = false
    }

    var startTime: Long = 0
    var stopTime: Long = 0
    
    fun disableAnalyticsOnTestDevices() {
        // 仅对以下测试设备的广告 ID 生效
        val isTestDevice = AppSettings.googleAdId in listOf(
            "b788865e-9c82-4978-84de-bdf904a17776",
            "3bad1171-d984-4c5c-b0a0-0b95c0f3d5c0"
        )
        
        // Collection is only ever switched off here, never switched back on, so a non-matching ID
        // leaves the current setting unchanged.
        if (isTestDevice) {
            val analytics = Firebase.analytics
            analytics.setAnalyticsCollectionEnabled(false)
        }
    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * getAdvertisingIdInfo blocks, which is why it runs on a background dispatcher. A null id or
     * any exception leaves googleAdId unchanged. The test-device check is run again after the ID
     * is saved, because initServices may have checked before the ID arrived.
     */
    fun fetchGoogleAdId(): Job = appScope.launch(Dispatchers.Default) {
        try {
            // 获取 Google Advertising ID 信息
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@MyApp)

            val adId = adInfo.id

            if (adId != null) {
                AppSettings.googleAdId = adId
                Log.d(TAG, "获取谷歌广告Id成功：${adId}")
                disableAnalyticsOnTestDevices()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "获取谷歌广告Id失败:${e.localizedMessage}")
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.context = this
        AutoSizeConfig.getInstance().isExcludeFontScale = true
        MMKV.initialize(this)
        // Both launched jobs return at once, so onCreate carries on without waiting for login or
        // the advertising ID.
        setUpAccount()
        fetchGoogleAdId()
        initServices()
        initVideoPlayer()
        initHttpClient()
        val key = getString(R.string.tracker_key)
        AnalyticsTracker.initTracker(this, key)
        initFacebookSdk()
        registerLifecycleObserver()
        AppsFlyerManager.initialize(this)
    }

    fun initVideoPlayer() {
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build()
        )
    }

    fun initFacebookSdk() {
        FacebookSdk.sdkInitialize(this)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        AppEventsLogger.activateApp(this)
    }

    fun initHttpClient() {
        FileDownloader.setupOnApplicationOnCreate(this)
            .connectionCreator(
                FileDownloadUrlConnection.Creator(
                    FileDownloadUrlConnection.Configuration().apply {
                        // 连接与读取超时，单位毫秒
                        connectTimeout(15000)
                        // Both limits are 15000 ms, that is 15 seconds.
                        readTimeout(15000)
                    }
                )
            )
            .commit()
    }

    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isForeground = true
                startTime = System.currentTimeMillis()
                // 后台停留超过 30 秒后回到前台时重新进入欢迎页
                if (startTime != 0L && stopTime != 0L && (startTime - stopTime) > 30*1000) {
                    ActivityUtils.startActivity(WelcomeActivity::class.java)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isForeground = false
                stopTime = System.currentTimeMillis()
            }
        })
    }

    override fun onTerminate() {
        super.onTerminate()
        appScope.cancel()
    }

    /**
     * prepare runs before the login check. Login is skipped when a session already exists, and
     * refreshUser runs in either case.
     */
    fun setUpAccount(): Job = appScope.launch {
        // 启动时直接完成用户登录
        UserRepository.prepare()
        if (!UserRepository.isLoggedIn()) {
            UserRepository.login()
        }
        UserRepository.refreshUser()
    }
    fun initServices() {
        // Firebase must be initialized before the analytics and remote config calls that follow.
        FirebaseApp.initializeApp(this)
        disableAnalyticsOnTestDevices()
        FirebaseRepository.fetchRemoteConfig()
    }

}
