/*
 * Hands a PagingData of XinFangItemUiState to a XinFangPage's submitData; callable only from a
 * coroutine.
 */
package com.obvitra.house.ui.search

import androidx.paging.PagingData
import com.obvitra.house.ui.search.component.XinFangPage
import com.obvitra.house.ui.state.XinFangItemUiState

private suspend fun XinFangPage.submitXinFangPaging(data : PagingData<XinFangItemUiState>) {
    submitData(data)
}
