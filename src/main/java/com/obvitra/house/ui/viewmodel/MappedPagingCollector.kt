/*
 * Re-emits each PagingData it receives to the downstream collector, after wrapping every item as a
 * SearchItemUiState through ToSearchItemUiState.
 */
package com.obvitra.house.ui.viewmodel

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPagingCollector(
    private val downstream: FlowCollector<PagingData<SearchViewModel.SearchItemUiState>>
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        downstream.emit(value.map { ToSearchItemUiState()(it) })
    }
}
