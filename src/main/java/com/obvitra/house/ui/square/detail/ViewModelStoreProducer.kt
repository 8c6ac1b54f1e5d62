/*
 * Returns the lazily resolved owner's ViewModelStore, so ViewModels are kept in that owner's
 * store.
 */
package com.obvitra.house.ui.square.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
