/*
 * Turns a per-item text change into a call to onValueChange, passing the captured item index first
 * and the new string second.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class StreetValueChangeLambda(
    private val onValueChange: (Int, String) -> Unit,
    private val index: Int,
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p1: String) {
        onValueChange(index, p1)
    }
}
