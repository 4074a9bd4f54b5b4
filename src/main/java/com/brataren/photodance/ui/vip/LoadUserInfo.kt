/*
 * Suspends until UserRepository.refreshUserInfo finishes, callable only within this module.
 */
package com.brataren.photodance.ui.vip

import com.brataren.photodance.net.respository.UserRepository

internal suspend fun loadUserInfo() {
    UserRepository.refreshUserInfo()
}
