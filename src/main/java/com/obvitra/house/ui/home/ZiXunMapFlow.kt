/*
 * A cold Flow that turns news pages into UI-state pages with a footer, by collecting the source
 * through a new ZiXunMapCollector for each downstream collector.
 */
package com.obvitra.house.ui.home

import androidx.paging.PagingData
import com.obvitra.house.ui.state.ZiXunItemUiState
import jetpack.aac.remote_data_source.bean.NewsApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ZiXunMapFlow(
    private val source: Flow<PagingData<NewsApiModel>>
) : Flow<PagingData<ZiXunItemUiState>> {

    /**
     * Each collect call starts its own collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<ZiXunItemUiState>>) {
        source.collect(ZiXunMapCollector(collector))
    }

}
