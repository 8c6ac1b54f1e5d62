/*
 * Loads sort options from the filter repository once at creation and tracks which one is selected,
 * exposing both as a single state flow. The option list is filled by a coroutine launched from the
 * init block, so until it finishes the state holds no options and a selected index of -1, and both
 * derived getters return their fallbacks. Changing the selection only replaces the index, never
 * the option list.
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
class SortViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    /**
     * The index is not range-checked here; an index past the list end is stored as is and makes
     * the getters return their fallbacks.
     */
    fun onResetOrConfirm(selectedIndex: Int = 0) {
        _uiState.value = _uiState.value.copy(selectedIndex = selectedIndex)
    }


    /**
     * Builds a new state, so any selection made before loading completes is reset to 0.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            _uiState.value = UiState(
                selectedIndex = 0,
                triple = getSorts(),
            )
        }
    }

    /**
     * Example: with no options loaded, or with index -1, getOrNull yields null and the code
     * "148001" is returned.
     */
    val orderType: String
        get() = uiState.value.triple.third.getOrNull(uiState.value.selectedIndex)?.first ?: "148001"

    val category: String
        get() = uiState.value.triple.third.getOrNull(uiState.value.selectedIndex)?.let {
            // An entry whose code is "148001" shows the fixed label rather than its own name; with
            // no entry at all the result is an empty string.
            if (it.first == "148001") "排序" else it.second
        } ?: ""

    private suspend fun getSorts() = coroutineScope {
        Triple(
            "3181", "排序",
            filterRepository.getRCaches(arrayOf("3181")).getOrNull()?.let {
                // Only the first cached result is read; a failed Result or an empty list gives an
                // empty list, and null codes or names become empty strings.
                it.firstOrNull()?.listCrowCodeInfo.orEmpty().map { info ->
                    Pair(info.infoCode.orEmpty(), info.infoName.orEmpty())
                }
            }.orEmpty()
        )
    }

    data class UiState(
        val selectedIndex: Int = -1,
        val triple: Triple<String, String, List<Pair<String, String>>> = Triple("", "", listOf()),
    )
}
