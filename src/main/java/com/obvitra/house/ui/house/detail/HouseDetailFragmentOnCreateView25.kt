/*
 * Adapts onTabSelected into a one-argument Int callback bound to its receiver.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView25(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onTabSelected", "onTabSelected(I)V", 0), Function1<Int, Unit> {
    /**
     * The tab index is forwarded unchanged, and no range check happens here.
     */
    override fun invoke(p0: Int) = (receiver as HouseDetailUiEvents).onTabSelected(p0)
}
