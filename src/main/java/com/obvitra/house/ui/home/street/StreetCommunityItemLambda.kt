/*
 * Supplies one lazy-list item that stacks four pieces in order: the more-street list, a 24 dp gap,
 * the hot community list and a 66 dp bottom gap. Both lists are read from the UI state holder. If
 * the inputs are unchanged it skips. Otherwise it emits all four pieces and hands the three
 * community callbacks to CommunityList, along with change bits built from the captured dirty1
 * flags.
 */
package com.obvitra.house.ui.home.street

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obvitra.house.ui.home.StreetViewModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class StreetCommunityItemLambda(
    private val onComTagClick: (Int, Int) -> Unit,
    private val onComVideoClick: (Int) -> Unit,
    private val onComNewsClick: (Int) -> Unit,
    private val dirty1: Int,
    private val uiState: State<StreetViewModel.UiState>,
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        // As in the tab row item, unchanged inputs plus a skipping composer keep the last output;
        // p2 must be non-null here.
        if (p3 and 0x51 == 0x10 && p2!!.skipping) {
            p2.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1671183577, p3, -1, "com.obvitra.house.ui.home.street.StreetScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Component.kt:173)")
            }
            // Reading uiState.value here and again below makes this item recompose when the UI
            // state changes.
            MoreStreetList(
                moreCommunityList = uiState.value.moreStreetList,
                composer = p2,
                changed = 0x8,
            )
            Spacer(
                Modifier.height(
                    height = 24.dp,
                ),
                p2,
                0x6,
            )
            CommunityList(
                communityList = uiState.value.hotCommunityList,
                onComTagClick = onComTagClick,
                onComVideoClick = onComVideoClick,
                onComNewsClick = onComNewsClick,
                composer = p2,
                changed = 0x8 or ((dirty1 shl 3) and 0x70) or ((dirty1 shl 3) and 0x380) or ((dirty1 shl 3) and 0x1C00),
            )
            Spacer(
                Modifier.height(
                    height = 66.dp,
                ),
                p2,
                0x6,
            )
            // Closes the trace section opened before MoreStreetList, under the same check so the
            // events stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
