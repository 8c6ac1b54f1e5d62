/*
 * Adapts a two-argument tag callback to one argument: the captured item index goes first, then the
 * Int it receives.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class StreetTagClickLambda(
    private val onTagClick: (Int, Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        onTagClick(index, p1)
    }
}
