/*
 * Binds onMediaClick as a two-argument callback taking a list of string triples plus an Int,
 * forwarded together to the receiver.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView7(receiver: Any) :
    FunctionReferenceImpl(2, receiver, HouseDetailUiEvents::class.java, "onMediaClick", "onMediaClick(Ljava/util/List;I)V", 0), Function2<List<Triple<String, String, String>>, Int, Unit> {
    /**
     * The list and the Int are handed over in order, with no checks here.
     */
    override fun invoke(
        p0: List<Triple<String, String, String>>,
        p1: Int
    ) = (receiver as HouseDetailUiEvents).onMediaClick(p0, p1)
}
