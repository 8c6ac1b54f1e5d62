/*
 * Loads one building's detail record for the id passed in saved state and exposes it as a
 * StateFlow of UI state. Creating the view model starts a single fetch in viewModelScope. A
 * successful result is mapped into UiState, with null strings replaced by empty text. Each detail
 * entry becomes an ItemUiState row with a status color and four label/value pairs. A failed fetch
 * leaves the default empty state in place.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.XinFangRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LouDongDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository
) : ViewModel() {

    private val _id: String? = savedStateHandle.get<String>("id")

    /**
     * The "id" argument must be present and must parse as a Long, because refreshAll converts it
     * with toLong.
     */
    val id: String = _id!!

    /**
     * One row per detail entry; list holds label/value pairs that are always in the same order.
     */
    data class ItemUiState(
         val title: String,
         val stateBgColor: Int,
         val stateStr: String,
         val list: List<Pair<String, String>>
    )

    data class UiState(
        val title: String = "",
        val imageUrl: String = "",
        val list: List<ItemUiState> = emptyList()
    )

    /**
     * Starts with empty strings and an empty list, which observers keep seeing until a fetch
     * succeeds.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
                // getOrNull turns a failed Result into null, so the let block is skipped and the
                // state is left untouched. A row gets the first color only when saleState equals
                // that exact code. A missing delivery time shows a placeholder instead of empty
                // text.
                xinFangRepository.getLouDongDetail(id.toLong()).getOrNull()?.let { result ->
                    _uiState.value = uiState.value.copy(
                        title = result.houseName ?: "",
                        imageUrl = result.picSrc ?: "",
                        list = result.details?.map { detail ->
                            ItemUiState(
                                title = detail.buildingNo ?: "",
                                stateBgColor = Color.parseColor(
                                    if (detail.saleState == "161001") "#CC3780FF" else "#FF858C9C"
                                ),
                                stateStr = detail.saleStateStr ?: "",
                                list = listOf(
                                    Pair("交房", detail.deliverTime ?: "暂无"),
                                    Pair("单元", detail.unitNum ?: ""),
                                    Pair("户数", detail.householdNum ?: ""),
                                    Pair("层数", detail.levelNum ?: ""),
                                )
                            )
                        } ?: emptyList()
                    )
                }
        }
    }

}
