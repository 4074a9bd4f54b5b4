/*
 * Returns a new VipPackageAdapter on each call; no instance is cached or shared.
 */
package com.brataren.photodance.ui.vip

internal fun createVipPackageAdapter(): VipPackageAdapter {
    return VipPackageAdapter()
}
