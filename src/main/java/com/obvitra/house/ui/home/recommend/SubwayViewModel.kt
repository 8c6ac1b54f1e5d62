/*
 * Holds a subway line and station choice as a three-level tree of (id, name, children) whose
 * single root wraps the fetched subway lines. On creation it fetches the lines and the
 * findTuiFangForm result concurrently, publishes the tree, then preselects from the form's first
 * subway entry. The UI reads uiState and commits choices through confirm or reset. The getters
 * turn the stored indices into ids and a label, using getOrNull so out-of-range indices give empty
 * results rather than exceptions.
 */
package com.obvitra.house.ui.home.recommend

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.data.repository.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubwayViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository,
    private val homeRepository: HomeRepository
) : ViewModel(

) {
    /**
     * The indices point into list: selectedCityIndex picks the root, selectedDistrictIndex picks a
     * line (-1 means none), and selectedStreetIndex holds the chosen stations within that line.
     */
    private val _uiState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun getSelectedCity() = uiState.value.let {
        it.list.getOrNull(it.selectedCityIndex)?.first ?: ""
    }

    fun getSelectedDistrict() = uiState.value.let {
        it.list.getOrNull(it.selectedCityIndex)?.third
            ?.getOrNull(it.selectedDistrictIndex)?.first ?: ""
    }

    /**
     * Returns the ids of the chosen stations: for stations with ids [a, b, c] and
     * selectedStreetIndex {0, 2}, the result is {a, c}.
     */
    fun getSelectedStreet(): Set<String> = uiState.value.let {
        val streets = it.list.getOrNull(it.selectedCityIndex)?.third
            ?.getOrNull(it.selectedDistrictIndex)?.third ?: return emptySet()
        streets.filterIndexed { index, _ ->
            it.selectedStreetIndex.contains(index)
        }
            .map { it.first }
            .toSet()
    }

    /**
     * More than one station gives the fixed multi-selection label, and exactly one gives that
     * station's name. With no station, no line gives the fixed area label; otherwise the result is
     * the line's name.
     */
    fun getCategory() = uiState.value.let {
        if (it.selectedStreetIndex.size > 1) {
            return@let "多选"
        } else if (it.selectedStreetIndex.size == 1) {
            return@let it.list.getOrNull(it.selectedCityIndex)?.third
                ?.getOrNull(it.selectedDistrictIndex)?.third?.filterIndexed { index, _ ->
                    it.selectedStreetIndex.contains(index)
                }?.first()?.second ?: ""
        }
        if (it.selectedDistrictIndex == -1) {
            return@let "区域"
        }
        return@let it.list.getOrNull(it.selectedCityIndex)?.third
            ?.getOrNull(it.selectedDistrictIndex)?.second ?: ""
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Both requests start together. The line list is published before the form is awaited,
            // so the lines appear even if the form is slow or fails.
            val subwayDeferred = async {
                getSubwayList()
            }
            val tuiFangFormDeferred = async {
                homeRepository.findTuiFangForm()
            }
            subwayDeferred.await().let { lines ->
                _uiState.value = uiState.value.copy(
                    list = listOf(Triple("地铁", "地铁", lines))
                )
                // Preselect the line and stations from the first subway entry of the form
                tuiFangFormDeferred.await().getOrNull()?.subways?.getOrNull(0)?.let {
                    // Matches the form's line id against each line's id. With no match, lineIndex
                    // stays -1 and the station set stays empty, the same as the reset state.
                    val lineIndex = lines.indexOfFirst { subway ->
                        subway.first == it.subLine
                    }
                    val stationIndices = linkedSetOf<Int>().also { set ->
                        if (lineIndex != -1) {
                            // The form keeps station ids as one comma-separated string: for "a,b"
                            // and a line with stations [a, c, b], the set becomes {0, 2}, in
                            // station order.
                            val ids = it.subIds.split(",")
                            lines[lineIndex].third.forEachIndexed { index, pair ->
                                if (ids.contains(pair.first)) {
                                    set.add(index)
                                }
                            }
                        }
                    }
                    _uiState.value = uiState.value.copy(
                        selectedDistrictIndex = lineIndex,
                        selectedStreetIndex = stationIndices,
                    )
                }
            }
        }
    }

    /**
     * Index 0 is the single subway root, so this clears the line and stations but keeps the tree.
     */
    fun reset() {
        _uiState.value = uiState.value.copy(
            selectedCityIndex = 0,
            selectedDistrictIndex = -1,
            selectedStreetIndex = emptySet(),
        )
    }

    fun confirm(
        selectedCityIndex: Int,
        selectedDistrictIndex: Int,
        selectedStreetIndex: Set<Int>
    ) {
        _uiState.value = uiState.value.copy(
            selectedCityIndex = selectedCityIndex,
            selectedDistrictIndex = selectedDistrictIndex,
            selectedStreetIndex = selectedStreetIndex,
        )
    }

    private suspend fun getDistrictList(): List<Triple<String, String, List<Pair<String, String>>>> {
        return filterRepository.getDistricts().getOrNull()?.map {
            Triple(
                it.id ?: "",
                it.name ?: "",
                it.listStreet?.map { street ->
                    Pair(street.id ?: "", street.name ?: "")
                } ?: emptyList()
            )
        } ?: emptyList()
    }

    /**
     * Null ids, names or station lists become empty values. A failed request yields an empty list,
     * leaving the root with no lines.
     */
    private suspend fun getSubwayList(): List<Triple<String, String, List<Pair<String, String>>>> {
        return filterRepository.getSubwayList().getOrNull()?.map {
            Triple(
                it.id ?: "",
                it.name ?: "",
                it.stations?.map { station ->
                    Pair(station.id ?: "", station.name ?: "")
                } ?: emptyList()
            )
        } ?: emptyList()
    }

    data class UiState(
        val selectedCityIndex: Int = 0,
        val selectedDistrictIndex: Int = -1,
        val selectedStreetIndex: Set<Int> = emptySet(),
        // city-id 、city-name 、district-id 、district-name and street-id 、street-name
        val list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>> = emptyList()
    )
}
