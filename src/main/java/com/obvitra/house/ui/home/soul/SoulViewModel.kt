/*
 * Holds the soul screen's state as one immutable UiState inside a StateFlow. Each setter swaps one
 * field through update and copy, so collectors get a new snapshot every time. refreshAll fills the
 * option lists at construction and again on refresh(). Selected ids are not checked against those
 * lists here, and the two-item cap lives in SoulFragment.
 */
package com.obvitra.house.ui.home.soul

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.HomeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SoulViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val homeRepository: HomeRepository
) : ViewModel() {
    /**
     * The defaults give a null check and empty lists, so the first snapshot emitted before
     * refreshAll has nothing to render.
     */
    data class UiState(
        val selectedCheckId: String? = null,
        val selectedSoulIds: Set<String> = setOf(),
        val soulList: List<String> = listOf(),
        val checkList: List<String> = listOf()
    )

    /**
     * The flow stays private and mutable here, while callers get the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun setSelectedSoulIds(ids: Set<String>) {
        // update retries its transform if another writer changed the value in between, so
        // concurrent setters don't drop each other's fields.
        _uiState.update {
            it.copy(
                selectedSoulIds = ids
            )
        }
    }

    /**
     * Despite the name index, the value is stored as the check id, and null clears the check
     * selection.
     */
    fun setSelectedCheckId(index: String?) {
        _uiState.update {
            it.copy(
                selectedCheckId = index
            )
        }
    }

    fun submit(block: () -> Unit) {
        viewModelScope.launch {

        }
    }

    fun refresh() {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The option lists come from fixed literals here, not from homeRepository.
            val soulList = listOf("门头沟", "石景山", "海淀", "昌平", "东城", "西城", "朝阳", "通州", "丰台", "大兴", "房山")
            val checkList = listOf("多房多财有产阶级", "高声喊：我要卖房", "为了我崽换大房子", "专业投资神买手", "努力搬砖挣首付ing", "租房，不租生活", "只是随便看看喽")

            // copy keeps the current selections, so a refresh replaces only the two lists.
            _uiState.update {
                it.copy(
                    soulList = soulList,
                    checkList = checkList
                )
            }
        }
    }
}
