/*
 * Collects the view model's xinFangFlow into the fragment's root view, cast to XinFangPage, via a
 * XinFangPageSubmitter.
 */
package com.obvitra.house.ui.search

import com.obvitra.house.ui.search.component.XinFangPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class XinFangFlowCollector(private val fragment: SearchListFragment) :
    suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // requireView throws before the view exists; the cast throws for any other root type.
        var xinFangPage: XinFangPage = fragment.requireView() as XinFangPage
        fragment.viewModel.xinFangFlow.collectLatest(XinFangPageSubmitter(xinFangPage))
    }
}
