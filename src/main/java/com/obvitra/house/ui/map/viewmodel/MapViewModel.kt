/*
 * Holds the state of a map screen that shows house counts as markers at district, street or
 * community level, chosen by zoom. Each camera change goes to setMapStatus, which cancels the
 * previous load, copies the shared mutable query with a zoom level, fetches from the repository
 * and publishes the in-bounds items with a clear flag. The updateQuery overloads and
 * resetOrConfirm change that same query in place without loading, so their changes show on the
 * next setMapStatus call. A separate filter state tracks the four filter tabs and which one is
 * open.
 */
package com.obvitra.house.ui.map.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.data.repository.MapRepository
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@HiltViewModel
class MapViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle, private val repository: MapRepository
) : ViewModel() {
    val marker: Marker? = null
    var transY = 0f
    /**
     * Reads the live query, so it reflects the last updateQuery or resetOrConfirm call, not the
     * query of the last finished load.
     */
    val selectedCommunity: String? get() = query.communityId

    /**
     * Ids are only ever added; the set absorbs repeats.
     */
    private val _visitedCommunity = mutableSetOf<String>()
    val visitedCommunity: Set<String> get() = _visitedCommunity

    fun setVisitedCommunity(communityId: String) {
        _visitedCommunity.add(communityId)
    }

    /**
     * Mutated in place by the updateQuery overloads and resetOrConfirm; setMapStatus works on a
     * copy, so edits made during a load do not affect that load.
     */
    val query = FilterRequestBody()
    /**
     * The copy sent by the previous load, compared with the next one to decide whether drawn
     * markers must be cleared.
     */
    private var lastQuery: FilterRequestBody? = null
    /**
     * Kept so a newer map status can cancel an older request still in flight.
     */
    private var mapJob: Job? = null

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _districtUiState = MutableStateFlow(UiState())
    val districtUiState: StateFlow<UiState> = _districtUiState.asStateFlow()

    private val _streetUiState = MutableStateFlow(UiState())
    val streetUiState: StateFlow<UiState> = _streetUiState.asStateFlow()

    private val _communityUiState = MutableStateFlow(UiState())
    val communityUiState: StateFlow<UiState> = _communityUiState.asStateFlow()

    private val _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState: StateFlow<FilterUiState> = _filterUiState.asStateFlow()

    /**
     * Marks which tab is open; -1 means none.
     */
    fun setFilter(index: Int) {
        _filterUiState.value = _filterUiState.value.copy(selectedIndex = index)
    }

    /**
     * Replaces the label of the tab with this key and closes all tabs, e.g. ("价格", "价格") becomes
     * ("价格", "100-200"); an unknown key gives -1 from indexOfFirst, which is outside indices, so
     * nothing changes.
     */
    fun setFilter(key: String, value: String) {
        val list = _filterUiState.value.list.toList()
        val index = list.indexOfFirst { it.first == key }
        if (index in list.indices) {
            val newItem = list[index].copy(second = value)
            val newList = list.toMutableList().also { it[index] = newItem }.toList()
            _filterUiState.value = _filterUiState.value.copy(selectedIndex = -1, list = newList)
        }
    }

    fun setMapStatus(status: MapStatus) {
        // Cancel first so an older response cannot overwrite the markers of a newer view.
        mapJob?.cancel()
        mapJob = viewModelScope.launch {
            val zoom = status.zoom
            // Zoom 13.5 gives "0", 15 gives "1", 16 or more gives "2"; location fields are blanked
            // so the request covers the whole visible level rather than the selected area.
            val _query = query.copy(
                zoomLevel = when {
                    zoom < 14f -> "0"
                    zoom < 16f -> "1"
                    else -> "2"
                }, areaId = "", streetTag = listOf(), communityId = ""
            )

            val result = repository.getMapList(_query)
            // Stops here if a newer status cancelled this job during the request.
            ensureActive()
            // A failed request is shown as no markers.
            val houses = result.getOrElse { listOf() }
            val list = houses?.also { println("getMapList=${it.size}") }?.map {
                // The item's own code fills the slot of the current level and its parent ids fill
                // the levels above, e.g. at zoom 15 streetId = code and districtId = parentId.
                val (cityId, districtId, streetId, communityId) = when {
                    zoom < 14f -> listOf("区域", it.code, null, null)
                    zoom < 16f -> listOf("区域", it.parentId, it.code, null)
                    else -> listOf(
                        "区域",
                        it.grandparentId,
                        it.parentId,
                        it.code,
                    )
                }

                // Missing ids and names become empty strings; unparseable coordinates become 0.0.
                ItemUiState(
                    id = it.code ?: "",
                    districtId = districtId ?: "",
                    streetId = streetId ?: "",
                    communityId = communityId ?: "",
                    cityId = cityId ?: "",
                    latitude = it.dimension?.toDoubleOrNull() ?: 0.0,
                    longitude = it.longitude?.toDoubleOrNull() ?: 0.0,
                    title = it.name ?: "",
                    subTitle = it.num ?: "",
                    house = it
                )
            }?.filter {
                // Keeps only items whose point lies inside the currently visible bounds.
                status.bound.contains(LatLng(it.latitude, it.longitude))
            } ?: emptyList()
            // The list is cleared when the zoom bucket (district, street, community) or the filters
            // change, so panning within one bucket keeps the drawn markers.
            val clear = status.toInt() != uiState.value.mapStatus.toInt() || _query != lastQuery
            // Compared above before being overwritten; uiState still holds the previous status
            // until the assignment below.
            lastQuery = _query
            _uiState.value = _uiState.value.copy(mapStatus = status, list = list, clear = clear)
        }
    }

    // Zoom bucket: 0 = district, 1 = street, 2 = community
    private fun MapStatus.toInt(): Int {
        // These thresholds must match the zoomLevel ones in setMapStatus, or the clear flag would
        // disagree with the level requested.
        return when {
            zoom < 14f -> 0
            zoom < 16f -> 1
            else -> 2
        }
    }

    fun updateQuery(
        communityId: String
    ) {
        query.communityId = communityId
    }

    /**
     * Sets the location fields only; no load is started here.
     */
    fun updateQuery(areaId: String, streetTag: List<String>, communityId: String) {
        query.areaId = areaId
        query.streetTag = streetTag
        query.communityId = communityId
    }

    /**
     * districtId becomes areaId and streetId a one-element streetTag.
     */
    fun updateQuery(cityId: String, districtId: String, streetId: String, communityId: String) {
        query.areaId = districtId
        query.streetTag = listOf(streetId)
        query.communityId = communityId
    }

    /**
     * Starts with clear set and a zoom-12 status, so the first comparison counts as district
     * level.
     */
    data class UiState(
        val clear: Boolean = true,

        val mapStatus: MapStatus = MapStatus.Builder()
            .target(LatLng(39.915291, 116.403857))
            .zoom(12f)
            .build(),

        val list: List<ItemUiState> = emptyList(),
    )

    data class ItemUiState(
        val id: String, val cityId: String, val districtId: String,
        val streetId: String, val communityId: String,
        val latitude: Double,
        val longitude: Double,
        val title: String,
        val subTitle: String,
        val house: House,
    )

    data class DistrictUiState(
        val selectedIndex: String = "",
        val list: List<ItemUiState> = emptyList(),
    )

    data class StreetUiState(
        val selectedIndex: Set<String> = emptySet(),
        val list: List<ItemUiState> = emptyList(),
    )

    data class CommunityUiState(
        val selectedIndex: String = "",
        val list: List<ItemUiState> = emptyList(),
    )

    /**
     * selectedIndex -1 means no tab open; each pair is a tab key and its shown label.
     */
    data class FilterUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = emptyList(),
    )


    /**
     * Copies into query only the field group named by key; other keys do nothing. With the default
     * newQuery the group takes whatever a fresh FilterRequestBody holds.
     */
    fun resetOrConfirm(
        key: String,
        newQuery: FilterRequestBody = FilterRequestBody(),
        onZoomChange: (Float) -> Unit = {},
    ) {
        when (key) {
            "区域" -> {
                this.query.areaId = newQuery.areaId
                this.query.streetTag = newQuery.streetTag
                // A new area or street choice drops any selected community.
                this.query.communityId = ""

                this.query.subLine = newQuery.subLine
                this.query.subIds = newQuery.subIds

                // Picks a zoom whose level matches the choice: one street gives 17 (community
                // level), several streets or only a district give 15 (street level), nothing gives
                // 12 (district level).
                val zoom = when {
                    newQuery.streetTag?.size == 1 -> 17f
                    newQuery.streetTag?.size?.let { it > 1 } == true -> 15f
                    !newQuery.areaId.isNullOrBlank() -> 15f
                    else -> 12f
                }
                // No load happens here; the updated query is read by the next setMapStatus call.
                onZoomChange(zoom)
            }

            "价格" -> {
                this.query.minPrice = newQuery.minPrice
                this.query.maxPrice = newQuery.maxPrice
                this.query.priceTag = newQuery.priceTag
            }

            "房型" -> {
                this.query.bedTag = newQuery.bedTag
                this.query.livingTag = newQuery.livingTag
                this.query.toiletTag = newQuery.toiletTag
            }

            "更多" -> {
                this.query.originTag = newQuery.originTag
                this.query.buildTag = newQuery.buildTag
                this.query.towardTag = newQuery.towardTag
                this.query.elevatorTag = newQuery.elevatorTag
                this.query.decorateTag = newQuery.decorateTag
                this.query.heatingTag = newQuery.heatingTag
            }
        }
    }

    init {
        // Seeds the tabs before any setFilter(key, value) call, which only finds keys already in
        // the list.
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Each label starts equal to its key; the keys match those resetOrConfirm handles.
            _filterUiState.value = FilterUiState(
                -1, listOf("区域" to "区域", "价格" to "价格", "房型" to "房型", "更多" to "更多"),
            )
        }
    }
}
