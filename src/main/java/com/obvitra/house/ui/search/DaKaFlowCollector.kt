/*
 * Collects the view model's daKaShuoFangFlow and passes each PagingData to the fragment's root
 * view, which must be a DaKaPage.
 */
package com.obvitra.house.ui.search

import com.obvitra.house.ui.search.component.DaKaPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DaKaFlowCollector(private val fragment: SearchListFragment) :
    suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        var daKaPage: DaKaPage = fragment.requireView() as DaKaPage
        // collectLatest cancels a submit still running when newer data arrives.
        fragment.viewModel.daKaShuoFangFlow.collectLatest(DaKaPageSubmitter(daKaPage))
    }
}
