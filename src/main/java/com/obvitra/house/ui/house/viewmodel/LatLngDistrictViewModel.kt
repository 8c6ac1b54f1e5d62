/*
 * Holds a three-level area selection (city, district, street) for a map filter, together with the
 * tree of choices it is picked from. The starting selection is read from SavedStateHandle, while
 * init launches refreshAll to fetch districts from FilterRepository and place them under a single
 * city entry. Getters read the current StateFlow value to turn keys into indexes, build a display
 * label or pick map coordinates, and the two confirm overloads write a new selection either by key
 * or by index. Until the list has loaded, lookups find nothing and fall back to -1, empty results
 * or defaults.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.data.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Every public getter reads _uiState at call time, so its result changes once refreshAll replaces
 * the list.
 */
@HiltViewModel
class LatLngDistrictViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) : ViewModel() {
    // UI State
    private val _uiState = MutableStateFlow(
        UiState(
            selectedCity = loadSelectedCity(),
            selectedDistrict = loadSelectedDistrict(),
            selectedStreet = loadSelectedStreet(),
            list = emptyList()
        )
    )
    /**
     * Read-only view for collectors; writes happen only through _uiState in reset, the confirm
     * overloads and refreshAll.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Selection fields hold keys rather than positions; list starts empty and is replaced as a
     * whole.
     */
    data class UiState(
        val selectedCity: String,
        val selectedDistrict: String,
        val selectedStreet: Set<String>,
        val list: List<CityItemUiState>
    )

    /**
     * A node of the choice tree: key is matched against the selection and value is the label
     * shown.
     */
    data class CityItemUiState(
        val key: String,
        val value: String,
        val latitude: Double,
        val longitude: Double,
        val list: List<DistrictItemUiState>
    )

    data class DistrictItemUiState(
        val key: String,
        val value: String,
        val latitude: Double,
        val longitude: Double,
        val list: List<StreetItemUiState>
    )

    data class StreetItemUiState(
        val key: String,
        val value: String,
        val latitude: Double,
        val longitude: Double
    )

    private fun loadSelectedCity(): String {
        // With no saved value this default is also the key of the only city refreshAll builds, so
        // the default city matches once the list loads.
        return savedStateHandle["selected_city"] ?: "区域"
    }

    private fun loadSelectedDistrict(): String {
        // An empty string means no district is chosen; getCategory and latLng test for this with
        // isNotBlank.
        return savedStateHandle["selected_district"] ?: ""
    }

    // The selected streets are stored as a JSON array of keys
    private fun loadSelectedStreet(): Set<String> {
        val saved = savedStateHandle.get<String?>("selected_street")
        return if (saved != null) {
            val result = mutableSetOf<String>()
            // A saved value that is not a JSON array makes JSONArray throw, and because this runs
            // while _uiState is initialised, construction would fail.
            val array = JSONArray(saved)
            for (i in 0 until array.length()) {
                // Duplicates collapse in the set, so a saved array of "a", "a", "b" gives {a, b}.
                result.add(array.getString(i))
            }
            result.toSet()
        } else emptySet()
    }

    val selectedCity: String get() = uiState.value.selectedCity

    val selectedDistrict: String get() = uiState.value.selectedDistrict

    val selectedStreet: Set<String> get() = uiState.value.selectedStreet

    val selectedCityIndex: Int get() {
        val state = uiState.value
        // Gives -1 when no city key matches, which includes the time before the list has loaded.
        return state.list.indexOfFirst {
            it.key == state.selectedCity
        }
    }

    val selectedDistrictIndex: Int get() {
        val state = uiState.value
        // If the city is not found this returns -1 at once, without searching any districts.
        val city = state.list.find { it.key == state.selectedCity } ?: return -1
        return city.list.indexOfFirst { it.key == state.selectedDistrict }
    }

    val selectedStreetIndex: Set<Int> get() {
        val state = uiState.value
        val district = state.list.find { it.key == state.selectedCity }
            ?.list
            ?.find { it.key == state.selectedDistrict }

        val streets = district?.list ?: emptyList()

        // Each selected key maps to its position among the chosen district's streets, and a key
        // that is not found maps to -1. For example, streets s1, s2, s3 with selection {s3, x}
        // give {2, -1}.
        return state.selectedStreet
            .map { selectedKey ->
                streets.indexOfFirst { it.key == selectedKey }
            }
            .toSet()
    }

    /**
     * Flattens the tree into (key, label, children) triples and (key, label) pairs, drops the
     * coordinates, and builds a new copy on every access.
     */
    val list: List<Triple<String, String, List<Triple<String, String, List<Pair<String, String>>>>>> get() {
        val result = uiState.value.list.map { city ->
            Triple(city.key, city.value, city.list.map { district ->
                Triple(district.key, district.value, district.list.map {
                    Pair(it.key, it.value)
                })
            })
        }
        return result
    }

    fun getCategory(): String {
        val state = uiState.value
        // Precedence: more than one street gives the multi-select label, one street gives that
        // street's name, otherwise the district name if a district is set. The default label is
        // used whenever a lookup fails.
        return if (state.selectedStreet.size > 1) {
            "多选"
        } else if (state.selectedStreet.size == 1) {
            return state.list
                .find { it.key == state.selectedCity }
                ?.list
                ?.find { it.key == state.selectedDistrict }
                ?.list
                ?.find { it.key in state.selectedStreet }
                ?.value ?: "区域"
        } else if (state.selectedDistrict.isNotBlank()) {
            state.list.find { it.key == state.selectedCity }
                ?.list
                ?.find { it.key == state.selectedDistrict }
                ?.value ?: "区域"
        } else {
            "区域"
        }
    }

    val latLng: LatLng get() {
        val state = uiState.value
        // Uses the same precedence as getCategory, and with streets selected the first matching
        // street in district order supplies the point. An item that is found but had unparseable
        // coordinates gives 0.0, 0.0, not the fallback pair.
        val (latitude, longitude) = if (state.selectedStreet.isNotEmpty()) {
            state.list.find { it.key == state.selectedCity }
                ?.list
                ?.find { it.key == state.selectedDistrict }
                ?.list
                ?.find { it.key in state.selectedStreet }
                ?.let { it.latitude to it.longitude }
                ?: (39.915291 to 116.403857)
        } else if (state.selectedDistrict.isNotBlank()) {
            state.list.find { it.key == state.selectedCity }
                ?.list
                ?.find { it.key == state.selectedDistrict }
                ?.let { it.latitude to it.longitude }
                ?: (39.915291 to 116.403857)
        } else {
            (39.915291 to 116.403857)
        }

        return LatLng(latitude, longitude)
    }

    fun reset() {
        // Clears only the selection and keeps the loaded list, so index getters then return -1.
        _uiState.value = uiState.value.copy(
            selectedCity = "",
            selectedDistrict = "",
            selectedStreet = emptySet()
        )
    }

    fun confirm(
        selectedCity: String,
        selectedDistrict: String,
        selectedStreet: Set<String>
    ) {
        // Keys are stored as given without checking that the list contains them, so an unknown key
        // leads to -1 indexes and fallback labels.
        _uiState.value = uiState.value.copy(
            selectedCity = selectedCity,
            selectedDistrict = selectedDistrict,
            selectedStreet = selectedStreet
        )
    }

    fun confirm(
        selectedCityIndex: Int,
        selectedDistrictIndex: Int,
        selectedStreetIndex: Set<Int>
    ) {
        val state = uiState.value
        // An out-of-range index gives an empty key, and every level is resolved through the same
        // city index, so a bad city index empties all three.
        val selectedCity = state.list.getOrNull(selectedCityIndex)?.key ?: ""
        val selectedDistrict = state.list.getOrNull(selectedCityIndex)
            ?.list
            ?.getOrNull(selectedDistrictIndex)
            ?.key ?: ""
        // Street indexes outside the range are dropped: {0, 5} over three streets keeps only the
        // first street's key.
        val selectedStreet: Set<String> = state.list.getOrNull(selectedCityIndex)
            ?.list
            ?.getOrNull(selectedDistrictIndex)
            ?.list
            ?.filterIndexed { index, _ -> index in selectedStreetIndex }
            ?.map { it.key }
            ?.toSet() ?: emptySet()

        _uiState.value = uiState.value.copy(
            selectedCity = selectedCity,
            selectedDistrict = selectedDistrict,
            selectedStreet = selectedStreet
        )
    }

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The two requests run concurrently, and the list is set only after both have been
            // awaited.
            val district = async { getDistricts() }
            val subway = async { getSubwayList() }
            val districtList = district.await()
            val subwayList = subway.await()
            val cities = listOf(
                CityItemUiState(
                    key = "区域",
                    value = "区域",
                    latitude = 39.915291,
                    longitude = 116.403857,
                    list = districtList
                )
            )
            // Copies whatever value is current at that moment, so a selection confirmed during
            // loading survives and only list is replaced.
            _uiState.value = uiState.value.copy(
                list = cities
            )
        }
    }

    private suspend fun getDistricts(): List<DistrictItemUiState> {
        // A failed Result becomes null and then an empty list, so a failed load leaves the tree
        // empty.
        val result = filterRepository.getDistricts().getOrNull()
        val districts = result?.map { dis ->
            DistrictItemUiState(
                key = dis.id ?: "",
                value = dis.name ?: "",
                latitude = dis.dimension?.toDoubleOrNull() ?: 0.0,
                longitude = dis.longitude?.toDoubleOrNull() ?: 0.0,
                list = dis.listStreet?.map {
                    StreetItemUiState(
                        key = it.id ?: "",
                        value = it.name ?: "",
                        latitude = it.dimension?.toDoubleOrNull() ?: 0.0,
                        longitude = it.longitude?.toDoubleOrNull() ?: 0.0
                    )
                } ?: emptyList()
            )
        }
        return districts ?: emptyList()
    }

    private suspend fun getSubwayList(): List<DistrictItemUiState> {
        // Maps subway lines and their stations the same way as getDistricts, reading the lat and
        // lng fields instead.
        val result = filterRepository.getSubwayList().getOrNull()
        return result?.map { record ->
            DistrictItemUiState(
                key = record.id ?: "",
                value = record.name ?: "",
                latitude = record.lat?.toDoubleOrNull() ?: 0.0,
                longitude = record.lng?.toDoubleOrNull() ?: 0.0,
                list = record.stations?.map {
                    StreetItemUiState(
                        key = it.id ?: "",
                        value = it.name ?: "",
                        latitude = it.lat?.toDoubleOrNull() ?: 0.0,
                        longitude = it.lng?.toDoubleOrNull() ?: 0.0
                    )
                } ?: emptyList()
            )
        } ?: emptyList()
    }
}
