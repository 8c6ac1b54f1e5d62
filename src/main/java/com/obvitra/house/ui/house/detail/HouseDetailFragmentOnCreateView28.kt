/*
 * Exposes the receiver's onMoreHouseClick as a zero-argument callback through the Function0
 * interface.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView28(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onMoreHouseClick", "onMoreHouseClick()V", 0), Function0<Unit> {
    /**
     * The bound receiver must be a HouseDetailUiEvents for this to run.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onMoreHouseClick()
}
