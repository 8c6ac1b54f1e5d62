/*
 * Keeps a list screen's state in a StateFlow and fills it when the view model is created and on
 * each refresh call. Both paths launch the same coroutine in viewModelScope, which builds the
 * items and swaps in only the list field.
 */
package com.obvitra.house.ui.home.subcribe

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.HomeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SubscribeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val homeRepository: HomeRepository
) : ViewModel() {

    data class UiState(
        val selectedIndex: Int = -1,
        val list: List<ItemUiState> = emptyList()
    )

    data class ItemUiState(
        val id: String,
        val thumbnail: String?,
        val name: String,
        val tags: List<String>,
        val time: String
    )

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Loads right away, so collectors of uiState get items without calling refresh first.
     */
    init {
        refreshAll()
    }

    fun cancel(index: Int) {
        viewModelScope.launch {
            // The coroutine does no work yet.
        }
    }

    /**
     * Each call launches a new load, so item ids change every time.
     */
    fun refresh() {
        refreshAll()
    }

    // Fills the list with eleven identical placeholder items, each with a fresh random id.
    private fun refreshAll() {
        viewModelScope.launch {
            val list = (0..10).map { index ->
                val id = UUID.randomUUID().toString()
                val thumbnail =
                    "https://hbimg.b0.upaiyun.com/f5fb50313c237bedbcd1f5c1080989cef9fd13823bc05-WyGf4Q_fw658"
                val name = "万科云溪"
                val tags = listOf("网签数据", "成交情况", "新增视频")
                val time = "8.20 19:00"
                ItemUiState(id, thumbnail, name, tags, time)
            }
            // update applies copy atomically, so selectedIndex keeps its current value and only
            // list is replaced.
            _uiState.update {
                it.copy(list = list)
            }
        }
    }
}
