/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models live as long as that
 * owner's store.
 */
package com.obvitra.house.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

public class ViewModelStoreProducer(    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        var value: Any = this.ownerDelegate.value
        return (value as ViewModelStoreOwner).viewModelStore
    }
}
