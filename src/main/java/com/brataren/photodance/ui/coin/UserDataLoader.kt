/*
 * Suspends while UserRepository refreshes the user's info.
 */
package com.brataren.photodance.ui.coin

import com.brataren.photodance.net.respository.UserRepository

internal suspend fun loadUserData() {
    UserRepository.refreshUserInfo()
}
