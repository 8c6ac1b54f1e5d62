/*
 * Exposes the receiver's onFavoriteClick as a no-argument callback that forwards each call to the
 * bound HouseDetailUiEvents.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView2(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onFavoriteClick", "onFavoriteClick()V", 0), Function0<Unit> {
    /**
     * The cast runs on every call and fails if the receiver has another type.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onFavoriteClick()
}
