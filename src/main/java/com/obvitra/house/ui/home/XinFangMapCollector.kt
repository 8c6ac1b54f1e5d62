/*
 * Wraps a downstream collector of UI-state pages so that it can receive XinFang pages, turning
 * each item with toXinFangItemUiState before passing each PagingData on.
 */
package com.obvitra.house.ui.home

import androidx.paging.PagingData
import androidx.paging.map
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.ui.state.toXinFangItemUiState
import kotlinx.coroutines.flow.FlowCollector

internal class XinFangMapCollector(
    private val collector: FlowCollector<PagingData<XinFangItemUiState>>
) : FlowCollector<PagingData<XinFang>> {

    override suspend fun emit(value: PagingData<XinFang>) {
        // PagingData.map converts items as the pages arrive, not all at once.
        val data = value.map { xinFang -> xinFang.toXinFangItemUiState() }
        collector.emit(data)
    }

}
