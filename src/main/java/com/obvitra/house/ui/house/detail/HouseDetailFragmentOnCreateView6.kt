/*
 * Adapts onMediaPageSelected into a Function1 over Int, and the arity argument 1 matches that
 * interface.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView6(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onMediaPageSelected", "onMediaPageSelected(I)V", 0), Function1<Int, Unit> {
    /**
     * The page value is passed to the receiver as received.
     */
    override fun invoke(p0: Int) = (receiver as HouseDetailUiEvents).onMediaPageSelected(p0)
}
