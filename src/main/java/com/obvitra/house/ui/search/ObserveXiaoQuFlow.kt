/*
 * Collects viewModel.xiaoQuFlow and submits each value to the fragment's root view, which must be
 * a XiaoQuPage.
 */
package com.obvitra.house.ui.search

import com.obvitra.house.ui.search.component.XiaoQuPage
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchListFragment.observeXiaoQuFlow() {
    (requireView() as XiaoQuPage).apply {
        viewModel.xiaoQuFlow.collectLatest {
            submitData(it)
        }
    }
}
