/*
 * Holds the favourites screen state as a single StateFlow. At construction it builds two paged
 * house lists, one per tab, and publishes them together with the tab titles. Selecting a tab only
 * changes the selected index. Un-collecting a house is a separate one-shot call that hands the
 * repository result back as LiveData.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.HouseOldRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 收藏房源 ViewModel
 */
@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseOldRepository
) : ViewModel() {

    /**
     * Starts with empty tabs and pages, so collectors see an empty state until the coroutine in
     * refresh replaces it.
     */
    private val _uiState = MutableStateFlow(FavoriteUiState())
    val uiState: StateFlow<FavoriteUiState> = _uiState

    init {
        refresh()
    }

    fun onTabSelected(position: Int) {
        // copy keeps the tabs and pages; refresh builds a new state, so it resets selectedIndex to
        // 0.
        _uiState.value = _uiState.value.copy(selectedIndex = position)
    }

    private fun refresh() {
        viewModelScope.launch {
            val tabTitle = listOf("二手房", "租房")
            // Parallel to tabTitle by index; cachedIn ties the cached pages to viewModelScope, so
            // re-collecting reuses loaded data until the ViewModel is cleared.
            val flow = listOf(
                Pager(PagingConfig(pageSize = 10), initialKey = 1) {
                    // Paging starts at key 1 with 10 items per page.
                    repository.createFavoritePagingSource("121001")
                }.flow.cachedIn(viewModelScope),
                Pager(PagingConfig(pageSize = 10), initialKey = 1) {
                    repository.createFavoritePagingSource("121002")
                }.flow.cachedIn(viewModelScope)
            )
            _uiState.value = FavoriteUiState(
                tabs = tabTitle,
                pages = flow
            )
        }
    }

    /**
     * Each call creates a new LiveData whose block runs when it becomes active, emitting exactly
     * one Result.
     */
    fun unCollect(houseId: String): LiveData<Result<Any>> = liveData {
        emit(repository.unCollect(houseId))
    }

    /**
     * selectedIndex indexes both tabs and pages, which are kept the same length.
     */
    data class FavoriteUiState(
        val selectedIndex: Int = 0,
        val tabs: List<String> = emptyList(),
        val pages: List<Flow<PagingData<House>>> = emptyList()
    )
}
