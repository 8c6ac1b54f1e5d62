/*
 * Holds the mall screen's banner and goods lists as two read-only state flows. Both lists load
 * once on creation and again on each refresh call. Each load runs in its own viewModelScope
 * coroutine, so the lists arrive independently and in no fixed order. selectedIndex starts at -1
 * in both states.
 */
package com.obvitra.house.ui.mall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvitra.house.data.repository.MallRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MallViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mallRepository: MallRepository
) : ViewModel() {
    private val _bannerUiState = MutableStateFlow(BannerUiState(-1, emptyList()))
    val bannerUiState = _bannerUiState.asStateFlow()

    private val _uiState = MutableStateFlow(UiState(-1, emptyList()))
    val uiState = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun updateBannerIndicatorIndex(index: Int) {
        // Returns early when the index is unchanged.
        if (index == bannerUiState.value.selectedIndex) return
        _bannerUiState.value = bannerUiState.value.copy(selectedIndex = index)
    }

    fun refresh() {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // A failed result becomes an empty list, so an error clears any banners already
            // loaded.
            val list = mallRepository.getBannerList("040008").getOrNull()?:emptyList()
            // Only the list is replaced, so the current selectedIndex is kept.
            _bannerUiState.update { it.copy(list = list)}
        }
        viewModelScope.launch {
            val list = mallRepository.getGoodsList("44").getOrNull()?:emptyList()
            _uiState.update { it.copy(list = list)}
        }
    }

    data class BannerUiState(val selectedIndex: Int, val list:List<BannerInfo>)
    data class UiState(val selectedIndex: Int, val list:List<Goods>)
}
