/*
 * Turns a bound receiver into a no-argument callback that forwards to its onBackClick handler.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView13(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onBackClick", "onBackClick()V", 0), Function0<Unit> {
    /**
     * The cast throws ClassCastException unless the receiver is a HouseDetailUiEvents.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onBackClick()
}
