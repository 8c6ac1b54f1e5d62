/*
 * Adapts a collector of item UI states to receive pages of House records: each emitted PagingData
 * is mapped item by item through toErShouFangItemUiState and then forwarded downstream.
 */
package com.obvitra.house.ui.home

import androidx.paging.PagingData
import androidx.paging.map
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.ui.state.toErShouFangItemUiState
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.FlowCollector

class ErShouFangFlowCollector(private val collector: FlowCollector<PagingData<ErShouFangItemUiState>>): FlowCollector<PagingData<House>> {
    override suspend fun emit(value: PagingData<House>) {
        val data = value.map {
            it.toErShouFangItemUiState()
        }
        collector.emit(data)
    }
}
