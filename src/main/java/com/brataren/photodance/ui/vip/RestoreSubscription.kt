/*
 * Extension on VipActivity that suspends while its payViewModel runs tryRestoreSubscription.
 */
package com.brataren.photodance.ui.vip

internal suspend fun VipActivity.restoreSubscription() {
    payViewModel.tryRestoreSubscription()
}
