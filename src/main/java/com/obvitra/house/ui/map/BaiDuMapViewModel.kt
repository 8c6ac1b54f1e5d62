/*
 * Loads district, street and community map markers from MapRepository, keeps them in a StateFlow
 * and decides which tier the map shows. refreshAll fetches the three tiers at once and stores each
 * tier both as a flat list and as a map keyed by parent id. Setting mapStatus picks a tier by
 * zoom: below 14 it is districts, below 16 it is streets, and otherwise it is communities. It
 * keeps only the markers inside the visible bounds and flags whether old markers must be cleared.
 * The selection setters track the chosen ids and the visited ids, and the companion mappers turn
 * markers or existing overlays into Baidu icons using the same zoom thresholds.
 */
package com.obvitra.house.ui.map

import dagger.hilt.android.lifecycle.HiltViewModel

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.data.repository.MapRepository
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BaiDuMapViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mapRepository: MapRepository,
) : ViewModel() {
    /**
     * Immutable snapshot published through uiState; every change goes through copy inside
     * _uiState.update, so observers always receive a whole new state.
     */
    data class UiState(
        val selectedCityId: Long? = null,                 // 市
        val selectedDistrictId: Long? = null,             // 区
        val selectedStreetIds: Set<Long> = emptySet(),    // 街道
        val selectedCommunityId: Long? = null,            // 小区

        val visitedCommunityIds: Set<Long> = emptySet(),  // 浏览的小区

        val clearBeforeAdd: Boolean = false,              // 是否应该先清空之前的marker
        val markerList: List<MarkerUiState> = emptyList(),
        /** list */
        val districtList: List<MarkerUiState> = emptyList(),
        val streetList: List<MarkerUiState> = emptyList(),
        val communityList: List<MarkerUiState> = emptyList(),
        /** map key 是父id */
        val districtMap: Map<String, List<MarkerUiState>> = emptyMap(),
        val streetMap: Map<String, List<MarkerUiState>> = emptyMap(),
        val communityMap: Map<String, List<MarkerUiState>> = emptyMap(),
    )

    /**
     * Map-ready form of a House; id, lat, lng and num fall back to -1, 0.0, 0.0 and 0 when the
     * source text is missing or not numeric.
     */
    data class MarkerUiState(
        val id: Long,
        val lat: Double,
        val lng: Double,
        val name: String,
        val num: Int
    )

    /** 存储状态 */
    private val _lat = savedStateHandle.get<Double>("lat") ?: 39.915291
    /**
     * Read once from SavedStateHandle at construction, falling back to the fixed default
     * coordinates when no "lat" was saved.
     */
    val lat
        get() = _lat

    private val _lng = savedStateHandle.get<Double>("lng") ?: 116.403857
    val lng
        get() = _lng

    private val _zoom = savedStateHandle.get<Float>("zoom") ?: 12f
    val zoom
        get() = _zoom

    /**
     * Starting camera built from the saved or default lat, lng and zoom; it is replaced only
     * through the mapStatus setter.
     */
    private var _mapStatus = MapStatus.Builder()
        .target(LatLng(lat, lng))
        .zoom(zoom)
        .build()
    var mapStatus: MapStatus
        get() = _mapStatus
        set(status) {
            // Compares tiers rather than raw zoom, so zooming from 13.5 to 14.2 changes type 0 to
            // 1 and sets clearBeforeAdd, while 12 to 13.9 stays in tier 0 and does not.
            val clearBeforeAdd = status.toType() != mapStatus.toType()

            val zoom = status.zoom
            // Same thresholds as toType and the companion mappers; changing one without the others
            // would show one tier's markers with another tier's icons.
            val markerList = when {
                /*区*/
                zoom < 14f -> uiState.value.districtList
                /*街道*/
                zoom < 16f -> uiState.value.streetList
                else           /*小区*/ -> uiState.value.communityList
            }.filter {
                // Drops markers outside the new visible bounds, so markerList holds only what is
                // on screen for this status.
                status.bound.contains(LatLng(it.lat, it.lng))
            }

            // Assigned only after clearBeforeAdd is computed, because that comparison needs the
            // previous status through the getter.
            _mapStatus = status
            _uiState.update { it.copy(markerList = markerList, clearBeforeAdd = clearBeforeAdd) }
        }

    /**
     * Maps zoom to a tier index: 0 below 14, 1 below 16, and 2 from 16 up.
     */
    private fun MapStatus.toType() = if (this.zoom < 14f) 0 /*区*/
    else if (zoom < 16f) 1 /*街道*/
    else 2 /*小区*/

    /** UI */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /** 初始化 */
    init {
        // The first fetch starts on creation; _uiState is declared above this block, so the update
        // inside refreshAll finds it initialized.
        refreshAll()
    }

    /**
     * 设置 area Marker id 自身不变化，改变其他id
     */
    fun setMarker(id: Long) {
        val districtList =
            uiState.value.districtList
        val streetList =
            uiState.value.streetList
        val communityList =
            uiState.value.communityList

        // Checks districts, then streets, then communities, so an id present in several tiers is
        // treated as a district; an id found in no list changes nothing.
        when {
            districtList.firstOrNull { it.id == id } != null -> {
                setSelectedDistrictId(id)
            }

            streetList.firstOrNull { it.id == id } != null -> {
                setSelectedStreetId(id)
            }

            communityList.firstOrNull { it.id == id } != null -> {
                setSelectedCommunityId(id)
            }
        }
    }

    /** 设置区 */
    fun setSelectedDistrictId(districtId: Long) {
        // Choosing a district resets the street and community selection beneath it.
        _uiState.update {
            it.copy(
                selectedDistrictId = districtId,
                selectedStreetIds = emptySet(),
                selectedCommunityId = null,
            )
        }
    }

    /** 设置 街道 */
    fun setSelectedStreetId(streetId: Long) {
        // Replaces the street set with this single id and clears the community, but keeps the
        // selected district.
        _uiState.update {
            it.copy(
                selectedStreetIds = setOf(streetId),
                selectedCommunityId = null,
            )
        }
    }

    /** 设置 小区 */
    fun setSelectedCommunityId(communityId: Long) {
        // Visited ids only grow; selecting an already visited community leaves the set unchanged.
        val visitedCommunityIds = uiState.value.visitedCommunityIds + communityId
        _uiState.update {
            it.copy(
                selectedCommunityId = communityId,
                visitedCommunityIds = visitedCommunityIds,
            )
        }
    }

    /** 刷新 */
    fun refresh() {
        refreshAll()
    }

    /** 刷新 */
    private fun refreshAll() {
        // Runs in viewModelScope, so it is cancelled with the ViewModel; the three tier requests
        // run concurrently and awaitAll waits for all of them.
        viewModelScope.launch {
            val deferredResultList = listOf(
                /*区*/
                async { mapRepository.getMapList(FilterRequestBody(type = "0")) },
                /*街道*/
                async { mapRepository.getMapList(FilterRequestBody(type = "1")) },
                /*小区*/
                async { mapRepository.getMapList(FilterRequestBody(type = "2")) },
            ).awaitAll()

            // A failed tier becomes an empty list instead of aborting, so the other tiers still
            // refresh.
            val modelResultList = deferredResultList.map { result ->
                result.getOrNull() ?: emptyList()
            }

            // All districts sit under the single fixed key "11000" instead of being grouped by
            // parentId like the other tiers.
            val districtMap = mapOf(
                "11000" to modelResultList[0].map { model ->
                    model.toMarkerUiState()
                }
            )

            // Streets are grouped by parentId, and those without one are collected under the key
            // "".
            val streetMap = modelResultList[1].groupBy { model ->
                model.parentId ?: ""
            }.mapValues { (_, models) ->
                models.map { model -> model.toMarkerUiState() }
            }

            val communityMap = modelResultList[2].groupBy { model ->
                model.parentId ?: ""
            }.mapValues { (_, models) ->
                models.map { model -> model.toMarkerUiState() }
            }

            // Flattens the groups in map iteration order; groupBy keeps each key's first-seen
            // order, so list order follows the response.
            fun Map<String, List<MarkerUiState>>.toList() = this.values.flatten()

            /** 全量刷新 */
            _uiState.update { value ->
                value.copy(
                    districtList = districtMap.toList(),
                    streetList = streetMap.toList(),
                    communityList = communityMap.toList(),
                    districtMap = districtMap,
                    streetMap = streetMap,
                    communityMap = communityMap,
                )
            }
        }
    }

    /** mapper */
    private fun House.toMarkerUiState() = MarkerUiState(
        id = this.code?.toLongOrNull() ?: -1,
        lat = this.dimension?.toDoubleOrNull() ?: 0.0,
        lng = this.longitude?.toDoubleOrNull() ?: 0.0,
        name = this.name ?: "",
        num = this.num?.toIntOrNull() ?: 0
    )

    /**
     * These mappers take the selection state as arguments instead of reading uiState, so callers
     * decide which snapshot to render.
     */
    companion object {
        /** mapper */
        fun MarkerUiState.toMarkerOptions(
            context: Context,
            selectedDistrictId: Long?,
            selectedStreetIds: Set<Long>,
            selectedCommunityId: Long?,
            visitedCommunityIds: Set<Long>,
            zoom: Float,
        ): MarkerOptions {
            // A district is highlighted only if a non-null selected id matches it. Streets match
            // against the set. Communities also get the visited flag.
            val icon = when {
                /*区*/
                zoom < 14f -> context.toIcon(
                    name,
                    num.toString(),
                    selectedDistrictId != null && this.id == selectedDistrictId
                )

                /*街道*/
                zoom < 16f -> context.toIcon(
                    name,
                    num.toString(),
                    selectedStreetIds.contains(this.id)
                )

                /*小区*/
                else -> context.toCommunityIcon(
                    name,
                    num.toString(),
                    selectedCommunityId != null && this.id == selectedCommunityId,
                    visitedCommunityIds.contains(this.id)
                )
            }
            val position = LatLng(lat, lng)
            // Copies the marker fields onto the overlay so Overlay.toIcon can rebuild its icon
            // later without the original MarkerUiState.
            val extraInfo = bundleOf(
                "id" to id,
                "lat" to lat,
                "lng" to lng,
                "name" to name,
                "num" to num,
            )
            // The grow animation applies when the marker is added to the map.
            return MarkerOptions()
                .icon(icon)
                .position(position)
                .extraInfo(extraInfo)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
        }

        /** mapper */
        fun Overlay.toIcon(
            context: Context,
            selectedDistrictId: Long?,
            selectedStreetIds: Set<Long>,
            selectedCommunityId: Long?,
            visitedCommunityIds: Set<Long>,
            zoom: Float,
        ): BitmapDescriptor {
            // Reads back the bundle written by toMarkerOptions; the branches mirror that
            // function's zoom thresholds.
            val extraInfo = this.extraInfo
            return when {
                /*区*/
                zoom < 14f -> {
                    val name = extraInfo.getString("name") ?: ""
                    // Bundle.getInt and getLong return 0 when the key is absent, so an overlay
                    // without this extraInfo is rendered as id 0 and count 0.
                    val num = extraInfo.getInt("num")
                    val id = extraInfo.getLong("id")
                    // The result is forced non-null with !!, so a null icon here throws
                    // NullPointerException instead of returning.
                    context.toIcon(
                        name,
                        num.toString(),
                        selectedDistrictId != null && id == selectedDistrictId
                    )!!
                }

                /*街道*/
                zoom < 16f -> {
                    val name = extraInfo.getString("name") ?: ""
                    val num = extraInfo.getInt("num")
                    val id = extraInfo.getLong("id")
                    context.toIcon(
                        name,
                        num.toString(),
                        selectedStreetIds.contains(id)
                    )!!
                }

                /*小区*/
                else -> {
                    val name = extraInfo.getString("name") ?: ""
                    val num = extraInfo.getInt("num")
                    val id = extraInfo.getLong("id")
                    context.toCommunityIcon(
                        name,
                        num.toString(),
                        selectedCommunityId != null && id == selectedCommunityId,
                        visitedCommunityIds.contains(id)
                    )!!
                }
            }
        }
    }
}
