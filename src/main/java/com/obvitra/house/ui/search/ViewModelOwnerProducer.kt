/*
 * Wraps a ViewModelStoreOwner-producing function so it can be passed where a Function0 is
 * expected.
 */
package com.obvitra.house.ui.search

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls ownerProducer on every invoke.
 */
public class ViewModelOwnerProducer(    private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
