/*
 * Backs a "more" filter panel. It restores the building-age bounds, an origin flag and earlier
 * selections from SavedStateHandle. At init it loads option groups concurrently from
 * FilterRepository and stores them in UiState.list. The selection maps a group's position in that
 * list to the positions of its chosen items. The tag getters and category turn that selection back
 * into option codes and a display label, and onResetOrConfirm replaces it.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import jetpack.aac.remote_data_source.bean.RCache
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class MoreViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository,
) : ViewModel() {
    /**
     * Only the string "1" sets isFromHouseCenter, which makes getMore return nine groups instead
     * of six.
     */
    private val _isHouseCenter = savedStateHandle.get<String>("value")
    val isFromHouseCenter: Boolean get() = _isHouseCenter == "1"

    private val _buildingAgeMin: String = savedStateHandle.get("building_age_min") ?: ""
    private val _buildingAgeMax: String = savedStateHandle.get("building_age_max") ?: ""

    /**
     * Expects a JSON object keyed by group position with integer arrays, e.g. {"1":[0,2]} becomes
     * {1:{0,2}}; each key goes through toInt, so a non-numeric key throws during construction.
     */
    private val _selectedIndex = savedStateHandle.get<String?>("selected_index_more")?.let { json ->
        JSONObject(json).let {
            val map = mutableMapOf<Int, Set<Int>>()
            it.keys().forEach { key ->
                val set = mutableSetOf<Int>()
                val jsonArray = it.getJSONArray(key)
                for (i in 0 until jsonArray.length()) {
                    set.add(jsonArray.getInt(i))
                }
                map[key.toInt()] = set.toSet()
            }
            map.toMap()
        }
    } ?: emptyMap()

    /**
     * The restored selection is placed in the state before list is loaded, so its positions only
     * gain meaning once refreshAll fills list in the same group order.
     */
    private val _uiState = MutableStateFlow(
        MoreViewModel.UiState(
            buildingAgeMin = _buildingAgeMin,
            buildingAgeMax = _buildingAgeMax,
            selectedIndex = _selectedIndex,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * This block sits after _uiState's initializer, and Kotlin runs initializers in order; placed
     * earlier, refreshAll would read the state before it exists.
     */
    init {
        refreshAll()
    }

    val buildingAgeMin: String get() = uiState.value.buildingAgeMin

    val buildingAgeMax: String get() = uiState.value.buildingAgeMax

    /**
     * Each getter returns the codes of the selected items in the group with that id; "3xxx" is the
     * fixed two-entry group built in getMore.
     */
    val originTag: List<String> get() = toTag("3xxx")
    val buildTag: List<String> get() = toTag("3035")
    val towardTag: List<String> get() = toTag("3020")
    val elevatorTag: List<String> get() = toTag("3031")
    val decorateTag: List<String> get() = toTag("3030")
    val heatingTag: List<String> get() = toTag("3032")
    val waterTag: List<String> get() = toTag("3113")
    val buildTypeTag: List<String> get() = toTag("3033")
    val electricTag: List<String> get() = toTag("3114")

    val category: String
        get() = uiState.value.run {
            // Counts every selected item across all groups, e.g. {0:{1}, 2:{0,3}} gives 3 and the
            // multi-select label.
            val selectedIndex = selectedIndex.values.flatten().size
            when {
                selectedIndex > 1 -> {
                    "更多(多选)"
                }

                // A total of one means exactly one group holds exactly one item, so first() cannot
                // fail; its option name is shown, or the plain label if list is not loaded yet.
                selectedIndex == 1 -> {
                    val singleSelected =
                        this.selectedIndex.filter { it.value.size == 1 }

                    val listIndex = singleSelected.keys.first()
                    val itemIndex = singleSelected.values.first().first()
                    list.getOrNull(listIndex)?.third?.getOrNull(itemIndex)?.second ?: "更多"
                }

                else -> {
                    "更多"
                }
            }
        }

    /**
     * Every argument defaults to empty, so a call with no arguments clears both age bounds and the
     * whole selection.
     */
    fun onResetOrConfirm(
        buildingAgeMin: String = "",
        buildingAgeMax: String = "",
        selectedIndex: Map<Int, Set<Int>> = emptyMap(),
    ) {
        _uiState.value = uiState.value.copy(
            buildingAgeMin = buildingAgeMin,
            buildingAgeMax = buildingAgeMax,
            selectedIndex = selectedIndex,
        )
    }

    private fun refreshAll() {
        viewModelScope.launch {
            val more = getMore()
            // Only list is replaced; age bounds and selection set meanwhile by onResetOrConfirm
            // are kept.
            _uiState.value = uiState.value.copy(
                list = more.filter {
                    it.third.isNotEmpty()
                },
            )
        }
    }

    /**
     * The seven repository requests start in parallel, and the awaits below collect them. The
     * elevator group is a fixed pair and is not fetched.
     */
    private suspend fun getMore() = coroutineScope {
        val job3035 =
            async { filterRepository.getRCaches(arrayOf("3035")) }
        val job3020 = async {
            filterRepository.getRCaches(arrayOf("3020"))
        }

        val job3030 = async {
            filterRepository.getRCaches(arrayOf("3030"))
        }
        val job3032 = async {
            filterRepository.getRCaches(arrayOf("3032"))
        }

        val job3113 = async {
            filterRepository.getRCaches(arrayOf("3113"))
        }
        val job3033 = async {
            filterRepository.getRCaches(arrayOf("3033"))
        }

        val job3114 = async {
            filterRepository.getRCaches(arrayOf("3114"))
        }

        val model = listOf(
            Pair("0", "平台认证"), Pair("1", "网络房源")
        )
        val building = job3035.await().toPairs()
        val toward = job3020.await().toPairs()
        val elevator = listOf(Pair("018001", "无电梯"), Pair("018002", "有电梯"))
        val decorate = job3030.await().toPairs()
        val heating = job3032.await().toPairs()

        val water = job3113.await().toPairs()
        val buildType = job3033.await().toPairs()
        val electric = job3114.await().toPairs()

        // The order of these triples, after empty groups are dropped, fixes the positions used as
        // selectedIndex keys, so reordering them changes what saved selections mean.
        return@coroutineScope if (isFromHouseCenter) {
            listOf(
                Triple("3xxx", "房产类型", model),
                Triple("3035", "建筑面积", building),
                Triple("3020", "房屋朝向", toward),
                Triple("3031", "电梯", elevator),
                Triple("3030", "装修", decorate),
                Triple("3032", "供暖", heating),
                Triple("3113", "用水类型", water),
                Triple("3033", "建筑类型", buildType),
                Triple("3114", "用电", electric),
            ).filter { it.third.isNotEmpty() }
        } else {
            listOf(
                Triple("3xxx", "房产类型", model),
                Triple("3035", "建筑面积", building),
                Triple("3020", "房屋朝向", toward),
                Triple("3031", "电梯", elevator),
                Triple("3030", "装修", decorate),
                Triple("3032", "供暖", heating),
            ).filter { it.third.isNotEmpty() }
        }
    }

    /**
     * Resolves setId to its current position in list to find the selection for that group, e.g.
     * "3020" at position 2 with {2:{0,1}} yields the first two option codes. A group that is
     * missing gives an empty list.
     */
    private fun toTag(setId: String): List<String> {
        val list = uiState.value.list

        val index = list.indexOfFirst { it.first == setId }

        val set = uiState.value.selectedIndex[index] ?: emptySet()

        return uiState.value.list.firstOrNull { it.first == setId }?.run {
            third.filterIndexed { index, _ -> set.contains(index) }.map { it.first }
        } ?: emptyList()
    }

    // Only the first cache's code info is used; a failed result yields an empty list.
    private fun Result<List<RCache>>.toPairs() = map { rCaches ->
        (rCaches.firstOrNull()?.listCrowCodeInfo ?: emptyList())
            .map { Pair(it.infoCode ?: "", it.infoName ?: "") }
    }.getOrNull() ?: emptyList()

    /**
     * Each list entry is a group id, its title, and its options as code-to-name pairs.
     */
    data class UiState(
        var buildingAgeMin: String = "",
        var buildingAgeMax: String = "",
        val selectedIndex: Map<Int, Set<Int>>,
        val list: List<Triple<String, String, List<Pair<String, String>>>> = emptyList(),
    )
}
