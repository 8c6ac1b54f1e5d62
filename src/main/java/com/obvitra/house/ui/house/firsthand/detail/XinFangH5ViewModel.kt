/*
 * Reads the required "id" argument from saved state and fetches that item's H5 content from the
 * repository as soon as the ViewModel is created. The result is exposed as a StateFlow of String
 * that starts empty.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.XinFangRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class XinFangH5ViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository
) : ViewModel() {

    /**
     * Throws IllegalStateException if the navigation arguments carry no "id".
     */
    private val _id = checkNotNull(savedStateHandle.get<String>("id"))
    val id = _id
    private val _uiState = MutableStateFlow("")
    val uiState: StateFlow<String> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The id must parse as a Long; a failed result is dropped, so the state keeps its last
            // value.
            xinFangRepository.getXinFangDetailH5(id.toLong()).getOrNull()?.let {
                _uiState.value = it
            }
        }
    }
}
