/*
 * A cold Flow that turns XinFang pages into UI-state pages by collecting the source through a new
 * XinFangMapCollector that wraps each downstream collector.
 */
package com.obvitra.house.ui.home

import androidx.paging.PagingData
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.ui.state.XinFangItemUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class XinFangMapFlow(
    private val source: Flow<PagingData<XinFang>>
) : Flow<PagingData<XinFangItemUiState>> {

    /**
     * Each collect call starts its own collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<XinFangItemUiState>>) {
        source.collect(XinFangMapCollector(collector))
    }

}
