/*
 * Wraps a bound receiver as a no-argument callback that calls its navigateToSobotWithCommunity
 * handler.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView30(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "navigateToSobotWithCommunity", "navigateToSobotWithCommunity()V", 0), Function0<Unit> {
    /**
     * Forwarding needs the receiver to be a HouseDetailUiEvents, and otherwise the cast throws.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).navigateToSobotWithCommunity()
}
