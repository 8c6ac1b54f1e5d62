/*
 * Chooses the ViewModelProvider.Factory for view model creation, preferring the owner's own
 * default factory and falling back to the fragment's.
 */
package com.obvitra.house.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class ViewModelFactoryProducer(    private val fragment: Fragment,    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<Factory> {
    public override fun invoke(): Factory {
        // Resolves the lazy owner.
        var value: Any = this.ownerDelegate.value
        // An owner that is not a HasDefaultViewModelProviderFactory, or whose default factory is
        // null, gets the fragment's factory instead.
        if (value is HasDefaultViewModelProviderFactory) {
            var defaultViewModelProviderFactory: Factory? = value.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
            return this.fragment.defaultViewModelProviderFactory
        }
        return this.fragment.defaultViewModelProviderFactory
    }
}
