/*
 * Each invoke reads the lazy owner and returns its ViewModelStore; the owner is resolved on the
 * first read.
 */
package com.brataren.photodance.ui.coin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
