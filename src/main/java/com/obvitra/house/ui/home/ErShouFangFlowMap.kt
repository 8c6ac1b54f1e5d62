/*
 * Exposes a Flow of House pages as a Flow of item UI states: collecting it collects the source,
 * and every emission passes through ErShouFangFlowCollector for conversion.
 */
package com.obvitra.house.ui.home

import androidx.paging.PagingData
import com.obvitra.house.ui.state.ErShouFangItemUiState
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErShouFangFlowMap(private val source: Flow<PagingData<House>>) :
    Flow<PagingData<ErShouFangItemUiState>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ErShouFangItemUiState>>) {
        source.collect(ErShouFangFlowCollector(collector))
    }
}
