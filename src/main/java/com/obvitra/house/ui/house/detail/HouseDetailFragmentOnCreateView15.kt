/*
 * Binds a HouseDetailFragment receiver into a no-argument callback that opens its share dialog
 * through showShareDialog.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView15(receiver: Any) :
    FunctionReferenceImpl(0, receiver, HouseDetailFragment::class.java, "showShareDialog", "showShareDialog()V", 0), Function0<Unit> {
    /**
     * Here the cast targets the fragment itself, not HouseDetailUiEvents.
     */
    override fun invoke(): Unit = (receiver as HouseDetailFragment).showShareDialog()
}
