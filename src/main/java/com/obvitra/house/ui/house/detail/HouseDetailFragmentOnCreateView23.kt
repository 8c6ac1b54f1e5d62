/*
 * Turns the receiver's onPopularity into a no-argument callback invoked through the Function0
 * interface.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView23(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onPopularity", "onPopularity()V", 0), Function0<Unit> {
    /**
     * Requires the bound receiver to be a HouseDetailUiEvents.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onPopularity()
}
