/*
 * Adapts onMediaPageSelected into a one-argument callback, and the arity 1 passed to
 * FunctionReferenceImpl matches Function1.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView18(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onMediaPageSelected", "onMediaPageSelected(I)V", 0), Function1<Int, Unit> {
    /**
     * The Int page value is handed to the receiver unchanged.
     */
    override fun invoke(p0: Int) = (receiver as HouseDetailUiEvents).onMediaPageSelected(p0)
}
