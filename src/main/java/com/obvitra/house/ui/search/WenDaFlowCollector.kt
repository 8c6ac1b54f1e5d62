/*
 * Collects the view model's wenDaFlow and submits each PagingData to the fragment's root view,
 * which must be a WenDaListView.
 */
package com.obvitra.house.ui.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class WenDaFlowCollector(private val fragment: SearchListFragment) :
    suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        var wenDaListView: WenDaListView = fragment.requireView() as WenDaListView
        fragment.viewModel.wenDaFlow.collectLatest(WenDaListDataSubmitter(wenDaListView))
    }
}
