/*
 * Binds navigateToNews(Int) of a SearchListFragment into a one-argument function value.
 */
package com.obvitra.house.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class NewsIndexCallback(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        SearchListFragment::class.java, "navigateToNews",
        "navigateToNews(I)V", 0
    ),
    Function1<Int, Unit> {
    /**
     * Each call goes to the receiver given at construction, with the Int unchanged.
     */
    override fun invoke(p1: Int) {
        (receiver as SearchListFragment).navigateToNews(p1)
    }
}
