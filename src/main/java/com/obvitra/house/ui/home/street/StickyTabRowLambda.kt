/*
 * Supplies the content of one lazy-list item that draws the street tab row. When it is invoked
 * with the item scope, composer and change flags, it either skips or calls StreetTabRow with the
 * selected index and tab list read from the two State holders. The click callback is passed
 * through unchanged, and the captured dirty flags are shifted into the change mask.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.obvitra.house.ui.home.StreetViewModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class StickyTabRowLambda(
    private val onTabClick: (Int) -> Unit,
    private val dirty: Int,
    private val selectedTabIndex: State<Int>,
    private val uiState: State<StreetViewModel.UiState>,
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // Masking p3 with 0x51 gives 0x10 only when the inputs are unchanged; if the composer can
        // also skip, the previous output is kept. p2 must be non-null on this path.
        if (p3 and 0x51 == 0x10 && p2!!.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The same check guards start and end, so the trace events stay paired around the tab
            // row.
            if (isTraceInProgress()) {
                traceEventStart(-1391313459, p3, -1, "com.obvitra.house.ui.home.street.StreetScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Component.kt:151)")
            }
            // Reading both State values here makes this item recompose when either one changes.
            StreetTabRow(
                selectedTab = selectedTabIndex.value,
                tabs = uiState.value.tabList,
                onTabClick = onTabClick,
                composer = p2,
                changed = 0x0 or dirty shl 3 and 0x380 or 0x40,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
