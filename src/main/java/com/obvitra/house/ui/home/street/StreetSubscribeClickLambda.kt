/*
 * Holds an item index and forwards it to onSubscribeClick every time the no-argument handler runs.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StreetSubscribeClickLambda(
    private val onSubscribeClick: (Int) -> Unit,
    private val index: Int,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onSubscribeClick(index)
    }
}
