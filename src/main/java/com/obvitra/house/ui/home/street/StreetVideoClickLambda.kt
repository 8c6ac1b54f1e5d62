/*
 * Captures an item index and calls onVideoClick with it on every invocation, giving the click a
 * no-argument form.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StreetVideoClickLambda(
    private val onVideoClick: (Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onVideoClick(index)
    }
}
