/*
 * Holds the state of a price filter: typed minimum and maximum bounds plus an index into a list of
 * preset price ranges loaded through FilterRepository. Creation starts a coroutine that replaces
 * the whole UiState with one holding only the loaded options, so any selection made before it
 * finishes is cleared. Callers read minPrice, maxPrice, priceRange and category as snapshots of
 * the current state and change it through onResetOrConfirm.
 */
package com.obvitra.house.ui.community.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PriceViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()


    val minPrice: String
        get() = uiState.value.minPrice
    val maxPrice: String
        get() = uiState.value.maxPrice

    val priceRange: String
        get() {
            val state = uiState.value
            // Returns the code half of the selected pair, or an empty string when selectedIndex is
            // -1 or past the end of the loaded list.
            return state.triple.third.getOrNull(state.selectedIndex)?.first ?: ""
        }

    val category: String
        get() {
            val state = uiState.value
            return when {
                // A preset selection takes priority over typed bounds; with no selection, minPrice
                // "100" and a blank maxPrice yields "100万以上".
                state.selectedIndex != -1 -> {
                    val data = state.triple.third.getOrNull(state.selectedIndex)
                    data?.second ?: ""
                }
                state.minPrice.isNotBlank() && state.maxPrice.isNotBlank() -> "${state.minPrice}万 - ${state.maxPrice}万"
                state.minPrice.isNotBlank() -> "${state.minPrice}万以上"
                state.maxPrice.isNotBlank() -> "${state.maxPrice}万以下"
                else -> "价格"
            }
        }

    /**
     * Calling with no arguments clears all three fields, while copy keeps the loaded options in
     * triple.
     */
    fun onResetOrConfirm(minPrice: String = "", maxPrice: String = "", selectedIndex: Int = -1) {
        _uiState.value = uiState.value.copy(
            minPrice = minPrice,
            maxPrice = maxPrice,
            selectedIndex = selectedIndex
        )
    }

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Builds a new UiState rather than copying, so bounds or a selection set before the
            // load completes are reset to defaults.
            _uiState.value = UiState(
                triple = getPrices(),
            )
        }
    }


    data class UiState(
        val minPrice: String = "",
        val maxPrice: String = "",
        val selectedIndex: Int = -1,
        val triple: Triple<String, String, List<Pair<String, String>>> = Triple("", "", listOf()),
    )

    // Loads the price range options (code to name pairs); falls back to an empty list on failure
    private suspend fun getPrices(): Triple<String, String, List<Pair<String, String>>> =
        coroutineScope {
            val crowIds = "3180"
            val parentIds = filterRepository.getRCaches(arrayOf(crowIds))
            /**
             * Only the first cached entry for the single requested id is used.
             */
            val parentId = parentIds.getOrNull()?.firstOrNull()
            Triple(
                crowIds,
                "价格区间(万)",
                parentId?.listCrowCodeInfo?.map {
                    Pair(
                        it.infoCode ?: "",
                        it.infoName ?: ""
                    )
                } ?: listOf()
            )
        }
}
