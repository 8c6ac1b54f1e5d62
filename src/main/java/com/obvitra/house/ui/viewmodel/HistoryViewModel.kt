package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.HouseOldRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseOldRepository
) : ViewModel() {

    /**
     * The tab order here matches selectedIndex: 0 is "121001", 1 is "121002".
     */
    data class UiState(val id: String, val category: String, val list: List<House>)

    private val _uiState = MutableStateFlow<List<UiState>>(emptyList())
    val uiState: StateFlow<List<UiState>> = _uiState.asStateFlow()
    private var selectedIndex: Int = -1

    init {
        refreshAll()
    }

    fun onTabSelected(position: Int) {
        selectedIndex = position
    }

    // UI Actions
    fun clearHistory() {
        viewModelScope.launch {
            // Only tab index 1 clears "121002"; any other index, including the initial -1 before a
            // tab is picked, clears "121001".
            val id = if (selectedIndex == 1) {
                "121002"
            } else {
                "121001"
            }
            repository.clearBrowsedList(bType = id)
            // Refetch inside the same coroutine so the reload runs only after the clear has
            // finished.
            refreshAll()
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // Load both lists in parallel
            val houseDeferred = async {
                // A failed fetch gives an empty list for that category, so one failing call never
                // blocks the other tab.
                repository.getBrowsedList(bType = "121001")
                    .getOrNull()
                    ?.flatMap { it.list.orEmpty() } ?: emptyList()
            }
            val rentDeferred = async {
                repository.getBrowsedList(bType = "121002")
                    .getOrNull()
                    ?.flatMap { it.list.orEmpty() } ?: emptyList()
            }

            // Await results
            val residenceList = houseDeferred.await()
            // Awaiting both before assigning keeps the state from ever holding one refreshed list
            // beside a stale one.
            val rentList = rentDeferred.await()

            // Single atomic update
            _uiState.value = listOf(
                UiState("121001", "二手房", residenceList),
                UiState("121002", "租房", rentList)
            )
        }
    }
}
