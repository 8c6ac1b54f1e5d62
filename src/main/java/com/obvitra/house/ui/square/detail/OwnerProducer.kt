/*
 * Wraps an owner-returning function, and each call runs it again without caching.
 */
package com.obvitra.house.ui.square.detail

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
