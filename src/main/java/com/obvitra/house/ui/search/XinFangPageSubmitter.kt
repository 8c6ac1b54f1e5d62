/*
 * Forwards each PagingData of XinFangItemUiState to the XinFangPage captured at construction.
 */
package com.obvitra.house.ui.search

import androidx.paging.PagingData
import com.obvitra.house.ui.search.component.XinFangPage
import com.obvitra.house.ui.state.XinFangItemUiState

internal class XinFangPageSubmitter(private val xinFangPage: XinFangPage) :
    suspend (PagingData<XinFangItemUiState>) -> Unit {
    public override suspend fun invoke(data: PagingData<XinFangItemUiState>) {
        xinFangPage.submitData(data)
    }
}
