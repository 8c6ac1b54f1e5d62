/*
 * Serves a paged list of houses for one state code, taken from the saved state handle, along with
 * a title chosen from that code. The Pager asks the repository for a new paging source each time
 * one is needed, starting at key 1 with pages of 10. cachedIn keeps the loaded pages for as long
 * as the ViewModel lives.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.HouseOldRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class StateHouseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseOldRepository
) : ViewModel() {

    /**
     * A missing argument becomes "", which still gets passed to the paging source.
     */
    private val state = savedStateHandle.get<String>("state") ?: ""

    /**
     * Any code outside the four listed ones gives an empty title.
     */
    val title = when (state) {
        "097001" -> "优选房源"
        "097002" -> "300万首付"
        "097003" -> "业主急售"
        "097004" -> "好房上新"
        else -> ""
    }

    /**
     * 显示房源列表流
     */
    val flow: Flow<PagingData<House>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = {
            repository.createStateHousePagingSource(state)
        }
    ).flow.cachedIn(viewModelScope)

}
