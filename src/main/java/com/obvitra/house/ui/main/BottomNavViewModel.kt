/*
 * Holds the bottom navigation bar's state as one StateFlow of UiState for the UI to observe.
 * Construction fills it with five fixed items and selects the first. After that, only
 * onDestinationChanged, which moves the selection, and onOffset, which sets one item's offset
 * flag, replace the state, each time with a new UiState.
 */
package com.obvitra.house.ui.main

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.obvitra.house.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class BottomNavViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun onOffset(position: Int, offset: Boolean) {
        // Throws IndexOutOfBoundsException when position is outside the list. Otherwise the list
        // is copied before editing, so the published list is never changed in place. If offset
        // already has that value, the new UiState equals the old one and StateFlow emits nothing.
        val state = uiState.value.list[position].copy(offset = offset)
        uiState.value.list.toMutableList().also {
            it[position] = state
        }.also {
            _uiState.value = uiState.value.copy(list = it)
        }
    }

    fun onDestinationChanged(position: Int) {
        // The index is stored as given, with no range check.
        _uiState.value = uiState.value.copy(selectedIndex = position)
    }

    private fun refreshAll() {
        _uiState.value = UiState(
            selectedIndex = 0,
            list = listOf(
                ItemUiState(
                    "首页",
                    R.drawable.selector_bottom_nav_home,
                    R.drawable.ic_scroll_to_home_top
                ), ItemUiState("服务", R.drawable.selector_bottom_nav_mall, 0),
                ItemUiState("选房卡", R.drawable.ic_bottom_nav_center, 0),
                ItemUiState("我的资产", R.drawable.selector_bottom_nav_res, 0),
                ItemUiState("我的", R.drawable.selector_bottom_nav_my, 0)
            )
        )
    }

    /**
     * The defaults of -1 and an empty list last only until init replaces them.
     */
    data class UiState(
        val selectedIndex: Int = -1,
        val list: List<ItemUiState> = emptyList()
    )

    data class ItemUiState(
        val text: String,
        @DrawableRes val icon: Int,
        @DrawableRes val cover: Int,
        val offset: Boolean = false,
    )
}
