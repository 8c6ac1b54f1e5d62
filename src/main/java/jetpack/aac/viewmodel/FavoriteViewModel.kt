/*
 * Builds the favourites state once at creation and afterwards changes only the selected tab.
 * refresh fills two tabs and two paging streams in matching order, each stream from a favourites
 * paging source keyed by a code. onTabSelected copies the state with a new index.
 */
package jetpack.aac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.repository.HouseRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(FavoriteUiState())

    val uiState: StateFlow<FavoriteUiState> = _uiState

    init {
        refresh()
    }

    fun onTabSelected(position: Int) {
        _uiState.value = _uiState.value.copy(selectedIndex = position)
    }

    /**
     * Each call returns a new LiveData whose block runs once it has an active observer, emitting
     * the repository's result.
     */
    fun unCollect(houseId: String) = liveData {
        emit(repository.unCollect(houseId))
    }

    private fun refresh() {
        viewModelScope.launch {
            val tabs = listOf("二手房", "租房")
            // Order must match tabs: the first stream belongs to the first tab.
            val pages = listOf(
                pagingFlow { repository.createFavoritePagingSource("121001") },
                pagingFlow { repository.createFavoritePagingSource("121002") }
            )
            _uiState.value = FavoriteUiState(selectedIndex = 0, tabs = tabs, pages = pages)
        }
    }
}
