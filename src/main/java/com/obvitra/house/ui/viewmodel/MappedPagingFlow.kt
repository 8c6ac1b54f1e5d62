/*
 * Wraps a flow of untyped PagingData so that collecting it collects the upstream through a
 * MappedPagingCollector, turning each page's items into SearchItemUiState; mapToSearchItemUiState
 * is the entry point.
 */
package com.obvitra.house.ui.viewmodel

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedPagingFlow(
    private val upstream: Flow<PagingData<Any>>
) : Flow<PagingData<SearchViewModel.SearchItemUiState>> {
    override suspend fun collect(collector: FlowCollector<PagingData<SearchViewModel.SearchItemUiState>>) {
        upstream.collect(MappedPagingCollector(collector))
    }
}

// Maps every paged item to its matching SearchItemUiState.
internal fun Flow<PagingData<Any>>.mapToSearchItemUiState(): Flow<PagingData<SearchViewModel.SearchItemUiState>> =
    MappedPagingFlow(this)
