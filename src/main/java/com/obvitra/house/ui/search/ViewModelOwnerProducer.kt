package com.obvitra.house.ui.search

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls ownerProducer on every invoke and casts the result to ViewModelStoreOwner.
 */
public class ViewModelOwnerProducer(    private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    public override fun invoke(): ViewModelStoreOwner {
        var owner: Any = this.ownerProducer.invoke()
        return owner as ViewModelStoreOwner
    }
}
