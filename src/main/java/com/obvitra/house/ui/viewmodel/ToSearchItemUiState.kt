/*
 * Turns one raw paged item into the SearchItemUiState case that wraps its type, for use inside
 * PagingData.map. For example, a Community becomes a CommunityUiState and a Question becomes a
 * QAUiState, and so on for the six bean types.
 */
package com.obvitra.house.ui.viewmodel

import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState.CommunityUiState
import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState.GoodsUiState
import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState.HouseUiState
import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState.NewsUiState
import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState.QAUiState
import com.obvitra.house.ui.viewmodel.SearchViewModel.SearchItemUiState.SquareUiState
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.Question

internal class ToSearchItemUiState() : suspend (Any) -> SearchViewModel.SearchItemUiState {
    /**
     * The item's runtime class picks the branch; any item that is none of the six types throws a
     * NullPointerException with an empty message.
     */
    override suspend fun invoke(item: Any): SearchViewModel.SearchItemUiState = when (item) {
        is Community -> CommunityUiState(item)
        is House -> HouseUiState(item)
        is Question -> QAUiState(item)
        is NewsApiModel -> NewsUiState(item)
        is PostsApiModel -> SquareUiState(item)
        is Goods -> GoodsUiState(item)
        else -> throw NullPointerException("")
    }
}
