/*
 * Holds the banner list for the search screen as a StateFlow. It starts empty and starts one load
 * from the repository as soon as the view model is built. Collectors first see an empty list and
 * then the loaded one. Nothing reloads after that.
 */
package com.obvitra.house.ui.house.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvitra.house.data.repository.SearchRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.BannerInfo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SearchRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<List<BannerInfo>>(emptyList())
    val uiState: StateFlow<List<BannerInfo>> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // A failed or null result leaves the state as an empty list instead of throwing.
            _uiState.value = repository.getBannerList().getOrNull() ?: emptyList()
        }
    }
}
