/*
 * Holds the floor-plan list state for the listing whose id comes from the navigation argument
 * "id". On creation it loads the listing detail once and replaces the placeholder state with the
 * converted HuXingUiState. updateTabIndex changes only selectedIndex and keeps the loaded data.
 */
package com.obvitra.house.ui.house.firsthand.detail

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.XinFangRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HuXingListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
) : ViewModel() {

    /**
     * checkNotNull throws at construction if the argument is absent.
     */
    val id = checkNotNull(savedStateHandle.get<String>("id"))

    private val _uiState = MutableStateFlow(
        XinFangDetailViewModel.HuXingUiState("", "", -1, emptyList(), "")
    )
    val uiState: StateFlow<XinFangDetailViewModel.HuXingUiState> = _uiState.asStateFlow()

    init {

        refreshAll()
    }

    fun updateTabIndex(index: Int) {
        _uiState.update {
            it.copy(selectedIndex = index)
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            val result = xinFangRepository.getXinFangDetail(id.toLong())
            // A failed result keeps the current state and reports nothing.
            val value = result.getOrNull() ?: return@launch

            val data = with(XinFangDetailViewModel) { value.toHuXingUiState() }
            _uiState.value = data
        }
    }
}
