/*
 * Supplies CreationExtras for view model creation: the caller's producer wins when it returns
 * non-null, otherwise the owner's default extras, otherwise CreationExtras.Empty.
 */
package com.obvitra.house.ui.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

public class ViewModelExtrasProducer(    private val extrasProducer: Function0<CreationExtras?>?,    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    public override fun invoke(): CreationExtras {
        var function0: Function0<CreationExtras?>? = this.extrasProducer
        // A missing producer and a producer returning null both fall through to the owner.
        if (function0 != null) {
            var extras: CreationExtras? = function0.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Reading value here resolves the lazy owner on first use.
        var value: Any = this.ownerDelegate.value
        return if (value is HasDefaultViewModelProviderFactory) value.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
