/*
 * Builds the CreationExtras for a view model lookup as a callable object, combining an optional
 * producer with a lazily resolved store owner.
 */
package com.brataren.photodance.ui.coin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Precedence: producer's non-null extras, then the owner's defaults, then
     * CreationExtras.Empty; never null.
     */
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Reached only when the producer is absent or returned null, so the owner is not resolved
        // here when the producer's extras are used.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
