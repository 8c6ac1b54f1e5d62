/*
 * Adapts a SearchListFragment's navigateToCommunityDetail(Int) into a one-argument function value
 * bound to that fragment.
 */
package com.obvitra.house.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class CommunityDetailIndexCallback(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        SearchListFragment::class.java, "navigateToCommunityDetail",
        "navigateToCommunityDetail(I)V", 0
    ),
    Function1<Int, Unit> {
    /**
     * A null or non-fragment receiver makes this cast throw when the function is called.
     */
    override fun invoke(p1: Int) {
        (receiver as SearchListFragment).navigateToCommunityDetail(p1)
    }
}
