/*
 * Wraps the receiver's onRightClick as a no-argument callback suitable for a Function0 parameter.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView5(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onRightClick", "onRightClick()V", 0), Function0<Unit> {
    /**
     * A receiver of another type makes this cast throw ClassCastException.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onRightClick()
}
