/*
 * Loads the popularity categories, gives each one a page of communities, and picks the starting
 * tab from the saved-state "id". refresh runs once from init. It first sets uiState and then
 * selectIndex, so the index is computed against the new list.
 */
package com.obvitra.house.ui.community.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.obvitra.house.data.repository.CommunityRepository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.Community

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HotCommunityListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository
) : ViewModel() {
    /**
     * This can be null. In that case indexOf below returns -1 and the first tab is chosen.
     */
    private val id = savedStateHandle.get<String>("id")

    data class PopularityItemUiState(
        val id: String = "",
        val category: String = "",
        val page: Flow<PagingData<Community>> = emptyFlow()
    )

    private val _uiState: MutableStateFlow<List<PopularityItemUiState>> =
        MutableStateFlow(listOf())

    val uiState: StateFlow<List<PopularityItemUiState>> = _uiState.asStateFlow()

    private val _selectIndex = MutableStateFlow(-1)

    val selectIndex: StateFlow<Int> = _selectIndex.asStateFlow()

    init {
        refresh()
    }

    fun onTabSelected(index: Int) {
        _selectIndex.value = index
    }

    private fun refresh() {
        viewModelScope.launch {
            // If the category request fails, getOrDefault leaves an empty list, and selectIndex
            // still becomes 0.
            _uiState.value = repository.fetchPopularityCategoryList().map { list ->
                list.map {
                    PopularityItemUiState(
                        it.id.orEmpty(),
                        it.name.orEmpty(),
                        flow {
                            // The whole result list becomes one static PagingData, and a failed
                            // fetch gives an empty one. Because of SharingStarted.Lazily, the
                            // fetch runs only when the page is first collected, and
                            // PagingData.empty() is shown until then.
                            emit(PagingData.from(repository.fetchPopularityPage(it.id.orEmpty()).getOrNull().orEmpty()))
                        }.stateIn(viewModelScope, SharingStarted.Lazily, PagingData.empty())
                    )
                }
            }.getOrDefault(listOf())

            val list = _uiState.value.map { it.id }

            val index = list.indexOf(id)
            _selectIndex.value = if (index == -1) 0 else index
        }
    }
}
