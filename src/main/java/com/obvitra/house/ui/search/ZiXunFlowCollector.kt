/*
 * Collects the view model's ziXunFlow and submits each PagingData to the fragment's root view as a
 * ZiXunPage.
 */
package com.obvitra.house.ui.search

import com.obvitra.house.ui.search.component.ZiXunPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ZiXunFlowCollector(private val fragment: SearchListFragment) :
    suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        var ziXunPage: ZiXunPage = fragment.requireView() as ZiXunPage
        // A newer emission cancels the submit still in progress.
        fragment.viewModel.ziXunFlow.collectLatest(ZiXunPageSubmitter(ziXunPage))
    }
}
