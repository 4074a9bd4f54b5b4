package com.brataren.photodance

import android.app.Application
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.blankj.utilcode.util.a_2
import com.facebook.appevents.AppEventsLogger
import com.facebook.d0_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.g_2
import com.brataren.photodance.manager.AppsFlyerManager
import com.brataren.photodance.net.respository.FirebaseRepository
import com.brataren.photodance.net.respository.UserRepository
import com.brataren.photodance.ui.WelcomeActivity
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeConfig

import app.AppContextHolder
import app.helpers.AnalyticsTracker
import app.helpers.AppSettings

import cleanup.AppTerminator

import sj.v_2
import tj.c_2

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class MyApp : Application(), ViewModelStoreOwner {

    /**
     * SupervisorJob keeps a failure in one launched job, such as account setup, from cancelling
     * the other jobs in this scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    companion object {
        const val TAG = "MyApp"

        var isForeground: Boolean = false
    }

    var startTime: Long = 0
    var stopTime: Long = 0
    
    fun applyConsentIfNeeded() {
        // 仅对以下测试设备的广告 ID 生效
        val isTestDevice = AppSettings.googleAdId in listOf(
            "b788865e-9c82-4978-84de-bdf904a17776",
            "3bad1171-d984-4c5c-b0a0-0b95c0f3d5c0"
        )
        
        if (isTestDevice) {
            val analytics = wd.a_2.b(if_.b_2.a)
            analytics.e(false)
        }
    }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * AdvertisingIdClient blocks while it reads the id, so it runs off the main thread. A null id
     * leaves googleAdId unchanged.
     */
    fun getGoogleAdId(): Job = appScope.launch(Dispatchers.Default) {
        try {
            // 获取 Google Advertising ID 信息
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this@MyApp)

            val adId = adInfo.id

            if (adId != null) {
                AppSettings.googleAdId = adId
                Log.d(TAG, "获取谷歌广告Id成功：${adId}")
                applyConsentIfNeeded()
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
        MMKV.i0(this)
        setUpAccount()
        getGoogleAdId()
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
        d0_2.V(this)
        d0_2.k0(true)
        d0_2.g0(true)
        AppEventsLogger.b.a(this)
    }

    fun initHttpClient() {
        v_2.J(this)
            .c(
                c_2.b_2(
                    c_2.a_2(0).apply {
                        // 连接与读取超时，单位毫秒
                        this.c = 15000
                        this.b = 15000
                    }
                )
            )
            .a()
    }

    fun registerLifecycleObserver() {
        // ProcessLifecycleOwner reports process-wide start and stop, not each activity change, so
        // moving between screens does not reset the timer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isForeground = true
                startTime = System.currentTimeMillis()
                // 后台停留超过 30 秒后回到前台时重新进入欢迎页
                if (startTime != 0L && stopTime != 0L && (startTime - stopTime) > 30*1000) {
                    a_2.I0(WelcomeActivity::class.java)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isForeground = false
                stopTime = System.currentTimeMillis()
            }
        })
    }

    /**
     * Android does not call onTerminate on production devices, so this shutdown cannot be relied
     * on.
     */
    override fun onTerminate() {
        super.onTerminate()
        AppTerminator.shutdown()
    }

    fun setUpAccount(): Job = appScope.launch {
        // 启动时直接完成用户登录
        UserRepository.prepare()
        // Login runs only when no session exists, but the user is refreshed on every start.
        if (!UserRepository.isLoggedIn()) {
            UserRepository.login()
        }
        UserRepository.refreshUser()
    }
    fun initServices() {
        g_2.x(this)
        // googleAdId is filled by an asynchronous fetch, so this check may run before it has a
        // value. The fetch therefore runs the check again once the id arrives.
        applyConsentIfNeeded()
        FirebaseRepository.fetchRemoteConfig()
    }

}
