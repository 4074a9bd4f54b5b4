/*
 * Each invoke returns the fragment given at construction.
 */
package com.brataren.photodance.ui.coin

import androidx.fragment.app.Fragment

private class ViewModelsOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
