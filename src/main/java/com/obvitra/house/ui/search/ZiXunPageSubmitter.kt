/*
 * Forwards every PagingData of ZiXunItemUiState, as it arrives, to the ZiXunPage held since
 * construction.
 */
package com.obvitra.house.ui.search

import androidx.paging.PagingData
import com.obvitra.house.ui.search.component.ZiXunPage
import com.obvitra.house.ui.state.ZiXunItemUiState

internal class ZiXunPageSubmitter(private val ziXunPage: ZiXunPage) :
    suspend (PagingData<ZiXunItemUiState>) -> Unit {
    public override suspend fun invoke(data: PagingData<ZiXunItemUiState>) {
        ziXunPage.submitData(data)
    }
}
