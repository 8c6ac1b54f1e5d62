/*
 * Feeds each PagingData from viewModel.erShouFangFlow into the fragment's root view, cast to
 * ErShouFangPage.
 */
package com.obvitra.house.ui.search

import com.obvitra.house.ui.search.component.ErShouFangPage
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchListFragment.observeErShouFangFlow() {
    (requireView() as ErShouFangPage).apply {
        // A newer emission cancels the block still handling the previous one.
        viewModel.erShouFangFlow.collectLatest {
            submitData(it)
        }
    }
}
