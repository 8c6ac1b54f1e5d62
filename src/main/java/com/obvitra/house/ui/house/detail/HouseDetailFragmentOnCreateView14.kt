/*
 * Exposes the receiver's onFavoriteClick as a Function0 callback, keeping the receiver bound for
 * later calls.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView14(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onFavoriteClick", "onFavoriteClick()V", 0), Function0<Unit> {
    /**
     * Each invocation forwards directly, and the receiver must implement HouseDetailUiEvents.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onFavoriteClick()
}
