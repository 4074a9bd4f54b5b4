package com.brataren.photodance.ui.coin

import com.brataren.photodance.net.respository.UserRepository

/**
 * Suspends only for UserRepository.refreshUserInfo and returns nothing to callers.
 */
private suspend fun loadUserData() {
    UserRepository.refreshUserInfo()
}
