/*
 * Adapts onScroll into a one-argument Int callback bound to its receiver.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView29(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onScroll", "onScroll(I)V", 0), Function1<Int, Unit> {
    /**
     * The Int value is forwarded unchanged, with no clamping or filtering here.
     */
    override fun invoke(p0: Int) = (receiver as HouseDetailUiEvents).onScroll(p0)
}
