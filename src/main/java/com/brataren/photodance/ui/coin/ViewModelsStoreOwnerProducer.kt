/*
 * Casts the wrapped producer's result to ViewModelStoreOwner; any other result throws
 * ClassCastException.
 */
package com.brataren.photodance.ui.coin

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
