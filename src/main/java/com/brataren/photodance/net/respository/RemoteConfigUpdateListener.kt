/*
 * Handles real-time Remote Config pushes. It logs the changed keys and activates the new values.
 * If activation succeeds, it calls applyRemoteConfig with isUpdate true. Errors are only logged.
 */
package com.brataren.photodance.net.respository

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/**
 * On each pushed change it runs activate(). Only when that task succeeds does it re-parse every
 * key, not just updatedKeys.
 */
class RemoteConfigUpdateListener : ConfigUpdateListener {
    override fun onUpdate(configUpdate: ConfigUpdate) {
        Log.d("FirebaseRepository","以下字段有更新：${configUpdate.updatedKeys}")
        // getRemoteConfig reapplies the settings and defaults before activate runs.
        FirebaseRepository.getRemoteConfig().activate()
            .addOnCompleteListener { handleUpdateResult(it) }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        // No retry or fallback happens here, so AppSettings keeps its last applied values.
        Log.e("FirebaseRepository","Config update error with code: " + error.code, error)
    }

    companion object {
        private fun handleUpdateResult(result: Task<*>) {
            if (result.isSuccessful) {
                // Passing true only marks the log entry as coming from a pushed update.
                FirebaseRepository.applyRemoteConfig(true)
            } else {
                Log.e("FirebaseRepository", "Remote config  updated failed")
            }
        }
    }
}
