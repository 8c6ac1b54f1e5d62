/*
 * Turns SearchListFragment.refresh into a callable Function0<Unit> tied to the receiver passed in.
 */
package com.obvitra.house.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class RefreshCallback4(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver,
        SearchListFragment::class.java, "refresh",
        "refresh()V", 0
    ),
    Function0<Unit> {
    /**
     * A null receiver makes this cast throw rather than skip the refresh.
     */
    override fun invoke() {
        (receiver as SearchListFragment).refresh()
    }
}
