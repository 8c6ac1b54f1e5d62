/*
 * Fixes the item index for the news callback; each invocation calls onNewsClick with that same
 * index.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StreetNewsClickLambda(
    private val onNewsClick: (Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onNewsClick(index)
    }
}
