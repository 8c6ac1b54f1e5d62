/*
 * Reads an "id" argument from saved state, loads the matching houses once at creation, and exposes
 * them as a StateFlow of mapped list items. getItem maps a list position back to its underlying
 * House, and contactMe reports a successful contact request through a callback.
 */
package com.obvitra.house.ui.home.recommend

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.ui.state.toErShouFangItemUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class TuiFangListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val homeRepository: HomeRepository
) : ViewModel() {

    data class UiState(
        val selectedIndex: Int = -1,
        val list: List<ErShouFangItemUiState> = listOf()
    )

    private val _id: Long?
    val id: Long?
        get() = _id

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // An absent "id" leaves _id null, while a present non-numeric string makes toLong throw
        // during construction.
        _id = savedStateHandle.get<String>("id")?.toLong()
        refreshAll()
    }

    /**
     * This reads the current snapshot, so the index must be within its bounds; before the load
     * finishes the list is empty and any index throws.
     */
    fun getItem(index: Int): House {
        return uiState.value.list[index].house
    }

    fun contactMe(block: (String) -> Unit) {
        viewModelScope.launch {
            val result = homeRepository.contactTuiFangPro()
            // A failed request is silent, because block runs only on success.
            if (result.isSuccess) {
                block("已经成功联系专家")
            }
        }
    }

    private fun refreshAll() {
        val conditionId = id
        // Without an id no request is made and the list stays empty.
        if (conditionId != null) {
            viewModelScope.launch {
                val houses = homeRepository.findDingPanHouseList(conditionId)
                val list = houses.map { it.toErShouFangItemUiState() }
                // copy replaces only list and keeps the current selectedIndex.
                _uiState.update { it.copy(list = list) }
            }
        }
    }

}
