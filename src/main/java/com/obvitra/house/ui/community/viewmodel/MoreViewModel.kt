/*
 * Builds a filter panel from two option groups, each fetched from FilterRepository by its group
 * code. On creation both groups load concurrently, empty ones are dropped, and the result is
 * published through uiState with nothing selected. onResetOrConfirm stores the screen's selection
 * map, and category, buildingAges and buildTypes recompute a label or selected codes from it on
 * every read.
 */
package com.obvitra.house.ui.community.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.RCache
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MoreViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) : ViewModel() {
    /**
     * selectedIndex maps a group's position in list to positions in that group's options; each
     * list entry is group code, title and (code, label) pairs.
     */
    data class UiState(
        val selectedIndex: Map<Int, Set<Int>> = emptyMap(),
        val list: List<Triple<String, String, List<Pair<String, String>>>> = emptyList()
    )

    // A single selected option is shown by its own label.
    val category: String get() = with(uiState.value) {
        /**
         * Counts picks across all groups, so two picks in one group give the multi-select label.
         */
        val checkedCount = checked.values.flatten().count()
        when {
            checkedCount > 1 -> "更多(多选)"
            checkedCount == 1 -> {
                // With one pick, the only one-element set supplies it; e.g. {1: {0}} gives
                // list[1].third[0].second.
                val (i, j) = checked.filterValues {
                    it.size == 1
                }.run {
                    keys.first() to values.first().first()
                }
                list[i].third[j].second
            }
            else -> "更多"
        }
    }

    val buildingAges: List<String> get() = "3159".toTag()
    val buildTypes: List<String> get() = "3033".toTag()

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()

    }

    /**
     * Replaces the whole selection; the default empty map clears it.
     */
    fun onResetOrConfirm(selectedIndex: Map<Int, Set<Int>> = emptyMap()) {
        _uiState.value = uiState.value.copy(selectedIndex = selectedIndex)
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Replaces the whole state, so a selection made before loading finishes is lost.
            _uiState.value = UiState(
                emptyMap(),
                list = toList().filter { it.third.isNotEmpty() }
            )
        }
    }

    private suspend fun toList(): List<Triple<String, String, List<Pair<String, String>>>> = coroutineScope {
        // A failed result or missing cache yields no options, so that group is filtered out; only
        // the first RCache is read.
        fun Result<List<RCache>>.toPairs(): List<Pair<String, String>>? =
            getOrNull()?.firstOrNull()?.listCrowCodeInfo.orEmpty().map { it.infoCode.orEmpty() to it.infoName.orEmpty() }

        val 楼龄 = async {
            filterRepository.getRCaches(arrayOf("3159"))
        }
        val 建筑类型 = async {
            filterRepository.getRCaches(arrayOf("3033"))
        }
        listOf(
            "3159" to "楼龄" to (楼龄.await().toPairs().orEmpty()),
            "3033" to "建筑类型" to (建筑类型.await().toPairs().orEmpty())
        ).map {
            Triple(it.first.first, it.first.second, it.second)
        }.filter {
            it.third.isNotEmpty()
        }
    }

    private val checked get() = uiState.value.selectedIndex

    // Codes of the selected options of the group with this id, in list order.
    private fun String.toTag(): List<String> {
        fun index() = uiState.value.list.indexOfFirst { it.first == this }
        // An unknown code gives index -1 and an empty result; e.g. {0, 2} over options a, b, c
        // returns the codes of a and c.
        val selected = checked[index()].orEmpty()
        return uiState.value.list.find { it.first == this }?.third
            ?.filterIndexed { i, _ -> i in selected }
            ?.map { it.first }
            .orEmpty()
    }
}
