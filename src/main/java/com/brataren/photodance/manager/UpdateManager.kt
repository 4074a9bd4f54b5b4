/*
 * Drives Google Play in-app updates for an activity. checkUpdate asks Play for update info and,
 * when an update is available, starts the immediate flow if it is allowed and otherwise the
 * flexible one, then registers a listener that finishes the install once the download is done.
 * checkWhetherHasWaitingUpdate repeats the info request only to finish an update that is already
 * downloaded, and onActivityResult logs how the user answered the prompt. The public methods share
 * no manager object, since each call creates a fresh AppUpdateManager; they are tied together only
 * by the request code and by Play's own update state.
 */
package com.brataren.photodance.manager

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object UpdateManager {
    private const val TAG = "UpdateManager"
    private var isImmediateUpdate = false
    /**
     * The same code is passed when starting the flow and checked in onActivityResult, so both
     * places must keep reading this constant.
     */
    private const val UPDATE_REQUEST_CODE = 8

    /**
     * 注册监听下载状态
     * */
    private fun registerInstallListener(appUpdateManager: AppUpdateManager) {
        // Each call adds a new listener to the given manager; because checkUpdate makes a new
        // manager on every call, repeated checks register one listener per check.
        appUpdateManager.registerListener(
            InstallStateUpdatedListener { state ->
                onInstallStateUpdate(
                    appUpdateManager,
                    state
                )
            }
        )
    }

    /**
     * 下载状态改变监听
     * */
    private fun onInstallStateUpdate(appUpdateManager: AppUpdateManager, state: InstallState) {
        when (state.installStatus()) {
            // completeUpdate restarts the app to install the download; in the flexible flow this
            // is the step that finishes the update, while every other status is only logged.
            InstallStatus.DOWNLOADED -> {
                Log.d(TAG, "InstallStatus:DOWNLOADED")
                Log.d(TAG, "更新下载完成，重启安装")
                //下载好之后，请求重启并安装
                appUpdateManager.completeUpdate()
            }
            InstallStatus.PENDING -> {
                Log.d(TAG, "InstallStatus:PENDING")
            }
            InstallStatus.DOWNLOADING -> {
                Log.d(TAG, "InstallStatus:DOWNLOADING")
                Log.d(TAG, "更新下载中，总共:${state.totalBytesToDownload()}bytes,已下载:${state.bytesDownloaded()}bytes")
            }
            InstallStatus.INSTALLING -> {
                Log.d(TAG, "InstallStatus:INSTALLING")

            }
            InstallStatus.INSTALLED -> {
                Log.d(TAG, "InstallStatus:INSTALLED")
            }
            InstallStatus.FAILED -> {
                Log.d(TAG, "InstallStatus:FAILED")
            }
            InstallStatus.CANCELED -> {
                Log.d(TAG, "InstallStatus:CANCELED")
            }
            else -> {

            }
        }
    }




    /**
     * 检查版本更新，有可用更新时启动更新流程。
     */
    fun checkUpdate(activity: Activity) {
        // 创建一个更新管理器
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        //请求更新信息
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only success is handled: if the info request fails, no update flow starts and nothing is
        // logged.
        appUpdateInfoTask.addOnSuccessListener { updateInfo ->
            // 检查更新的可用性
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.d(TAG, "更新优先级：" + updateInfo.updatePriority())
                Log.d(TAG, "新版本的versionCode：" + updateInfo.availableVersionCode())
                Log.d(TAG, "是否允许灵活性更新?：" + updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                Log.d(TAG, "是否允许立即更新?：" + updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                // 检查更新是否为允许类型
                if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    isImmediateUpdate = true
                    // 启动更新
                    appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST_CODE)
                    //注册下载变化监听
                    registerInstallListener(appUpdateManager)
                } else if (updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    isImmediateUpdate = false
                    // 启动更新
                    appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE)
                    //注册下载状态变化监听
                    registerInstallListener(appUpdateManager)
                }
            }
        }

    }

    /**
     * 检查是否有已下载待安装的更新，有则完成安装
     * */
    fun checkWhetherHasWaitingUpdate(activity: Activity) {
        // 创建一个更新管理器
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        //请求更新信息
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { updateInfo ->
            //更新已下载完成，等待重启app安装更新
            if (updateInfo.installStatus() == InstallStatus.DOWNLOADED){
                appUpdateManager.completeUpdate()
            }
        }
    }


    /**
     * 处理更新请求的返回结果
     * */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored, and result codes other than the three
        // listed are not logged.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.d(TAG, "用户已同意更新请求")
                }
                Activity.RESULT_CANCELED -> {
                    Log.d(TAG, "用户已拒绝或取消更新")
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED ->
                    Log.e(TAG, "发生了一些其他错误，使得用户无法同意更新或更新无法继续进行。")
            }
        }
    }

}
