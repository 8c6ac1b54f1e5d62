/*
 * Adapts onPropertyClick into a Function1 over String, forwarding each string argument to the
 * bound receiver.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView22(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onPropertyClick", "onPropertyClick(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * No checking or transformation of the string occurs before forwarding.
     */
    override fun invoke(p0: String) = (receiver as HouseDetailUiEvents).onPropertyClick(p0)
}
