/*
 * Loads the image album of one listing, picked by the "id" argument in saved state, and exposes it
 * as two state flows. Creating the view model starts a single fetch through the repository. On
 * success, image groups whose count is not "0" become album sections, and their category labels
 * become the tab titles. Tab selection lives in tabUiState and changes only through
 * updateTabIndex.
 */
package com.obvitra.house.ui.house.firsthand.detail

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.XinFangRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LouPanAlbumViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
) : ViewModel() {
    data class ItemUiState(
        val category: String,
        val title: String,
        val list: List<String>,
    )

    data class UiState(
        val selectedIndex: Int = -1,
        val list: List<ItemUiState> = emptyList()
    )

    data class TabUiState(
        val selectedIndex: Int = 0,
        val list: List<String> = emptyList(),
    )

    /**
     * checkNotNull throws during construction if saved state has no "id", so the screen must be
     * opened with that argument.
     */
    private val _id: String = checkNotNull(savedStateHandle["id"])
    val id = _id
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var _tabUiState = MutableStateFlow(TabUiState())
    val tabUiState: StateFlow<TabUiState> = _tabUiState.asStateFlow()

    init {
        refreshAll()
    }

    fun updateTabIndex(index: Int) {
        // An index equal to the current one returns early, so no new state is emitted.
        if (tabUiState.value.selectedIndex == index) return

        _tabUiState.update {
            it.copy(selectedIndex = index)
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The id must parse as a Long, or toLong throws inside the coroutine; a failed result
            // becomes null through getOrNull and leaves both states unchanged.
            xinFangRepository.getXinFangDetail(id.toLong())
                .getOrNull()?.let { detail ->
                    val list = detail.proImgList?.filter { it.num != "0" }
                        ?.map {
                            ItemUiState(
                                category = "${it.name}(${it.num})",
                                title = it.name ?: "",
                                list = it.list?.map {
                                    it.httpUrl ?: ""
                                } ?: listOf(),
                            )
                        } ?: emptyList()
                    _uiState.value =
                        uiState.value.copy(
                            list = list,
                        )
                    // This comes after the album update because tab titles are read back from
                    // uiState, which keeps tabs and sections in the same order.
                    _tabUiState.value =
                        tabUiState.value.copy(
                            list = uiState.value.list.map { it.category },
                        )
                }
        }
    }
}
