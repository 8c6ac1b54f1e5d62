/*
 * Wraps the receiver's onLeftClick as a zero-argument function reference usable wherever a
 * Function0 callback is expected.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView16(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onLeftClick", "onLeftClick()V", 0), Function0<Unit> {
    /**
     * The receiver must be a HouseDetailUiEvents for this cast to succeed.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onLeftClick()
}
