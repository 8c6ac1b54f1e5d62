/*
 * Holds a location filter selection, made of a top-level entry, then a group inside it, then a set
 * of items inside that group. The options come from district and subway data, loaded once when the
 * view model is created. refreshAll fetches both sources concurrently and stores them as two fixed
 * top-level entries, district first and subway second. The getters read ids and a display label
 * out of the current state by index. confirm and reset only replace the indexes. Until loading
 * finishes the list is empty and every getter returns an empty value.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DistrictViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) : ViewModel() {

    /**
     * selectedDistrictIndex of -1 means no group is chosen; selectedStreetIndex holds positions
     * within the chosen group's items, not ids.
     */
    data class UiState(


        val selectedCityIndex: Int = 0,
        val selectedDistrictIndex: Int = -1,
        val selectedStreetIndex: Set<Int> = setOf(),

        // 城市信息
        val list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>> = listOf()
        // List<Triple<城市Id, 城市名称, List<Triple<区域Id, 区域名称, List<Pair<街道Id, 街道名称>>>>>>
    )

    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    /**
     * Returns the id of the chosen top-level entry; for both loaded entries the id equals the
     * name.
     */
    val selectedCity: String get() {
        return _uiState.value.list.getOrNull(_uiState.value.selectedCityIndex)?.first
            ?: ""
    }

    val selectedDistrict: String get() {
        return _uiState.value.list.getOrNull(_uiState.value.selectedCityIndex)?.third
            ?.getOrNull(_uiState.value.selectedDistrictIndex)?.first
            ?: ""
    }

    /**
     * Maps selected positions to item ids; positions past the group's size are dropped, and with
     * no group chosen getOrNull yields null, so the result is empty.
     */
    val selectedStreet: Set<String> get() {
        return _uiState.value.list.getOrNull(_uiState.value.selectedCityIndex)?.third
            ?.getOrNull(_uiState.value.selectedDistrictIndex)?.third
            ?.filterIndexed { index, _ -> _uiState.value.selectedStreetIndex.contains(index) }
            ?.map { it.first }
            ?.toSet()
            ?: setOf()
    }

    /**
     * Label priority: several items give the fixed multi-select label, one item gives that item's
     * name, no group gives the fixed area label, otherwise the group's name, e.g. group 1 with
     * items {3} shows item 3's name.
     */
    val category: String get() {
        return when {
            _uiState.value.selectedStreetIndex.size > 1 -> "多选"
            _uiState.value.selectedStreetIndex.size == 1 -> {
                _uiState.value.list.getOrNull(_uiState.value.selectedCityIndex)?.third
                    ?.getOrNull(_uiState.value.selectedDistrictIndex)?.third
                    ?.filterIndexed { index, _ -> _uiState.value.selectedStreetIndex.contains(index) }
                    ?.first()?.second ?: ""
            }

            _uiState.value.selectedDistrictIndex == -1 -> "区域"
            else -> {
                _uiState.value.list.getOrNull(_uiState.value.selectedCityIndex)?.third
                    ?.getOrNull(_uiState.value.selectedDistrictIndex)?.second
                    ?: ""
            }
        }
    }


    /**
     * Keeps the loaded list and returns to the first top-level entry with nothing selected.
     */
    fun reset() {
        _uiState.value = _uiState.value.copy(
            selectedCityIndex = 0,
            selectedDistrictIndex = -1,
            selectedStreetIndex = setOf()
        )
    }

    /**
     * Indexes are stored unchecked; the getters fall back to empty values when an index does not
     * match the list.
     */
    fun confirm(
        selectedCityIndex: Int,
        selectedDistrictIndex: Int,
        selectedStreetIndex: Set<Int>
    ) {
        _uiState.value = _uiState.value.copy(
            selectedCityIndex = selectedCityIndex,
            selectedDistrictIndex = selectedDistrictIndex,
            selectedStreetIndex = selectedStreetIndex,
        )
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently.
            val districtDeferred = async {
                getDistrictList()
            }
            val subwayDeferred = async {
                getSubwayList()
            }
            val districtList = districtDeferred.await()
            val subwayList = subwayDeferred.await()
            // Copies the state current at write time, so selections confirmed during loading
            // survive.
            _uiState.value = _uiState.value.copy(
                list = listOf(
                    Triple(
                        "区域",
                        "区域",
                        districtList
                    ),
                    Triple(
                        "地铁",
                        "地铁",
                        subwayList
                    )
                )
            )
        }
    }

    private suspend fun getDistrictList(): List<Triple<String, String, List<Pair<String, String>>>> {
        // A failed result becomes an empty list; null ids and names become empty strings, and a
        // null street list becomes empty.
        return filterRepository.getDistricts()
            .getOrNull()
            ?.map {
                Triple(
                    it.id ?: "",
                    it.name ?: "",
                    it.listStreet?.map { Pair(it.id ?: "", it.name ?: "") } ?: listOf()
                )
            } ?: listOf()
    }

    /**
     * Same shape as the district list, with lines as groups and stations as items.
     */
    private suspend fun getSubwayList(): List<Triple<String, String, List<Pair<String, String>>>> {
        return filterRepository.getSubwayList()
            .getOrNull()
            ?.map {
                Triple(
                    it.id ?: "",
                    it.name ?: "",
                    it.stations?.map { Pair(it.id ?: "", it.name ?: "") } ?: listOf()
                )
            } ?: listOf()
    }
}
