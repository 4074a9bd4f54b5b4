/*
 * Supplies a new CoinPackageAdapter each time the object is invoked.
 */
package com.brataren.photodance.ui.coin

private object CoinAdapterInit : () -> CoinPackageAdapter {
    override fun invoke(): CoinPackageAdapter = CoinPackageAdapter()
}
