/*
 * Bundles a SearchListFragment with its navigateToDaKa(Int) method as a one-argument function
 * value.
 */
package com.obvitra.house.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class DaKaIndexCallback(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        SearchListFragment::class.java, "navigateToDaKa",
        "navigateToDaKa(I)V", 0
    ),
    Function1<Int, Unit> {
    /**
     * Passes the Int straight through; nothing here checks its range.
     */
    override fun invoke(p1: Int) {
        (receiver as SearchListFragment).navigateToDaKa(p1)
    }
}
