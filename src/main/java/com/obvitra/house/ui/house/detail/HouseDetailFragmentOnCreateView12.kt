/*
 * Adapts a bound receiver into a no-argument function that triggers navigateToSobotWithCommunity
 * each time it is invoked.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView12(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "navigateToSobotWithCommunity", "navigateToSobotWithCommunity()V", 0), Function0<Unit> {
    /**
     * The receiver is cast on every call, so it must be a HouseDetailUiEvents.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).navigateToSobotWithCommunity()
}
