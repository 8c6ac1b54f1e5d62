/*
 * Passes every PagingData it receives straight to the DaKaPage given at construction.
 */
package com.obvitra.house.ui.search

import androidx.paging.PagingData
import com.obvitra.house.ui.search.component.DaKaPage
import com.obvitra.house.ui.state.DaKaItemUiState

/**
 * DaKaFlowCollector creates one of these per collection, bound to the fragment's current root
 * view.
 */
internal class DaKaPageSubmitter(private val daKaPage: DaKaPage) :
    suspend (PagingData<DaKaItemUiState>) -> Unit {
    public override suspend fun invoke(data: PagingData<DaKaItemUiState>) {
        daKaPage.submitData(data)
    }
}
