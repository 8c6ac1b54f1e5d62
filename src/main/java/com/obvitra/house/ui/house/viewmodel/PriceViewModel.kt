/*
 * Holds the price filter's state: typed min and max bounds plus a set of selected preset indexes,
 * restored from the SavedStateHandle and exposed as a StateFlow. Construction launches a load of
 * the preset list into the state's triple, which stays empty until that finishes. The priceTag and
 * category getters derive values from the current state on each read.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvitra.house.data.repository.FilterRepository

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.json.JSONArray

@HiltViewModel
class PriceViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) : ViewModel() {
    data class UiState(
        val minPrice: String,
        val maxPrice: String,
        val selectedIndex: Set<Int>,
        val triple: Triple<String, String, List<Pair<String, String>>> = Triple("", "", emptyList()),
    )

    private val _minPrice = savedStateHandle.get<String>("min_price") ?: ""
    private val _maxPrice = savedStateHandle.get<String>("max_price") ?: ""
    /**
     * A stored JSON int array such as "[0,2]" becomes {0, 2}; a missing key gives an empty set,
     * and malformed text makes the JSONArray constructor throw.
     */
    private val _selectedIndex = savedStateHandle.get<String>("selected_index_price")
        ?.let { indexString ->
            JSONArray(indexString).let { jsonArray ->
                buildSet { for (i in 0 until jsonArray.length()) add(jsonArray.getInt(i)) }
            }
        } ?: emptySet()

    private val _uiState = MutableStateFlow(
        UiState(
            minPrice = _minPrice,
            maxPrice = _maxPrice,
            selectedIndex = _selectedIndex,
        )
    )

    val uiState = _uiState.asStateFlow()

    val minPrice: String get() = _uiState.value.minPrice

    val maxPrice: String get() = _uiState.value.maxPrice

    /**
     * With presets [(a,x),(b,y),(c,z)] and selection {0,2}, this yields [a, c]; out-of-range
     * indexes are skipped.
     */
    val priceTag: List<String> get() = _uiState.value.let { state -> state.triple.third.filterIndexed { index, _ -> index in state.selectedIndex }.map { it.first } }

    val category: String get() = uiState.value.let { state ->
        when {
            // Preset selections take precedence over typed bounds, so the bounds only label the
            // button when nothing is selected.
            state.selectedIndex.size > 1 -> "价格(多选)"
            // Indexes refer to positions in the loaded price list, so until the load finishes the
            // list is empty and a single restored index shows the default label here.
            state.selectedIndex.size == 1 -> state.triple.third.getOrNull(state.selectedIndex.first())?.second ?: "价格"
            state.minPrice.isNotBlank() && state.maxPrice.isNotBlank() -> "${state.minPrice}万 - ${state.maxPrice}万"
            state.minPrice.isNotBlank() -> "${state.minPrice}万以上"
            state.maxPrice.isNotBlank() -> "${state.maxPrice}万以下"
            else -> "价格"
        }
    }


    /**
     * The default arguments let a bare call clear all three fields, while the loaded triple is
     * kept.
     */
    fun onResetOrConfirm(minPrice: String = "", maxPrice: String = "", selectedIndex: Set<Int> = emptySet()) {
        _uiState.value = _uiState.value.copy(
            minPrice = minPrice,
            maxPrice = maxPrice,
            selectedIndex = selectedIndex,
        )
    }

    /**
     * This must follow the _uiState initializer because refreshAll writes to it.
     */
    init {
        refreshAll()
    }


    private fun refreshAll() {
        viewModelScope.launch {
            getPrices().run {
                // Copying the value current at completion keeps any selection made while loading.
                _uiState.value = _uiState.value.copy(triple = this)
            }
        }
    }

    private suspend fun getPrices() = coroutineScope {
        "3034".let { type ->
            val prices = filterRepository.getRCaches(arrayOf(type)).getOrNull()?.firstOrNull()?.listCrowCodeInfo?.map { (it.infoCode ?: "") to (it.infoName ?: "") }
            Triple(type, "价格区间(万)", prices ?: emptyList())
        }
    }
}
