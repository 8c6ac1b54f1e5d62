/*
 * Binds a HouseDetailFragment receiver into a no-argument callback that calls its showShareDialog.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView3(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailFragment::class.java, "showShareDialog", "showShareDialog()V", 0), Function0<Unit> {
    /**
     * The owner here is the fragment class, so the cast targets HouseDetailFragment.
     */
    override fun invoke(): Unit = (receiver as HouseDetailFragment).showShareDialog()
}
