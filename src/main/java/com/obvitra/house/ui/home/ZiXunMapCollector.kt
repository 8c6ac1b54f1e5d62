/*
 * Wraps a downstream collector of news UI-state pages so that it can receive NewsApiModel pages.
 * Each incoming PagingData has its items converted with toZiXunItemUiState and gets one
 * MoreUiState footer with a fixed label at the end before it is forwarded.
 */
package com.obvitra.house.ui.home

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertFooterItem
import androidx.paging.map
import com.obvitra.house.ui.state.ZiXunItemUiState
import com.obvitra.house.ui.state.toZiXunItemUiState
import jetpack.aac.remote_data_source.bean.NewsApiModel
import kotlinx.coroutines.flow.FlowCollector

internal class ZiXunMapCollector(
    private val collector: FlowCollector<PagingData<ZiXunItemUiState>>
) : FlowCollector<PagingData<NewsApiModel>> {

    override suspend fun emit(value: PagingData<NewsApiModel>) {
        val data = value
            // toZiXunItemUiState
            .map { it.toZiXunItemUiState() }
            // 添加footer
            .insertFooterItem(
                item = ZiXunItemUiState.MoreUiState("看资讯"),
                terminalSeparatorType = TerminalSeparatorType.FULLY_COMPLETE
            )
        collector.emit(data)
    }

}
