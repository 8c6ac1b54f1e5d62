/*
 * Loads the hot community list when the ViewModel is created and exposes it as a read-only
 * StateFlow, so collectors see an empty list until the repository call completes.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.repository.CommunityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HotCommunityListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository
): ViewModel() {
    private var _uiState = MutableStateFlow<List<Community>>(emptyList())
    val uiState:StateFlow<List<Community>> = _uiState

    init {
        // Runs from init only, so each ViewModel instance fetches once.
        refresh()
    }

    private fun refresh() {
        viewModelScope.launch {
            // A failed result becomes an empty list.
            _uiState.value = repository.fetchHotCommunityList().getOrNull() ?: emptyList()
        }
    }
}
