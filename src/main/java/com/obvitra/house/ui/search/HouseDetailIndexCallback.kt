/*
 * Turns a fragment's navigateToHouseDetail(Int) into a Function1<Int, Unit> bound to that
 * fragment.
 */
package com.obvitra.house.ui.search

import kotlin.jvm.internal.FunctionReferenceImpl

private class HouseDetailIndexCallback(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        SearchListFragment::class.java, "navigateToHouseDetail",
        "navigateToHouseDetail(I)V", 0
    ),
    Function1<Int, Unit> {
    /**
     * The receiver is checked only here, at call time, never when the object is built.
     */
    override fun invoke(p1: Int) {
        (receiver as SearchListFragment).navigateToHouseDetail(p1)
    }
}
