/*
 * Wraps the receiver's onLeftClick as a no-argument callback suitable for a Function0 parameter.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView4(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailUiEvents::class.java, "onLeftClick", "onLeftClick()V", 0), Function0<Unit> {
    /**
     * The cast to HouseDetailUiEvents is performed at each invocation.
     */
    override fun invoke(): Unit = (receiver as HouseDetailUiEvents).onLeftClick()
}
