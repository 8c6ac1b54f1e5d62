/*
 * Binds a fixed item index to the item click callback, so a no-argument click reports which item
 * was tapped.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StreetItemClickLambda(
    private val onItemClick: (Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onItemClick(index)
    }
}
