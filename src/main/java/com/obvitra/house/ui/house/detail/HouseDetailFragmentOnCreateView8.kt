/*
 * Adapts onCommunityClick into a Function1 over String that forwards the string to its bound
 * receiver.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView8(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onCommunityClick", "onCommunityClick(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * The receiver is cast to HouseDetailUiEvents before the call.
     */
    override fun invoke(p0: String) = (receiver as HouseDetailUiEvents).onCommunityClick(p0)
}
