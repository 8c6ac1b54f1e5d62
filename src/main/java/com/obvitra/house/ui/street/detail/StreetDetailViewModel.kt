/*
 * Holds the state of a street detail screen as three read-only StateFlows that the UI observes: a
 * list state, a chart state and a text value. When the view model is created, and on each refresh
 * call, a coroutine in viewModelScope builds sample items and puts them into the list state,
 * keeping the other fields of that state. Callers set the text value and the chart selection
 * directly.
 */
package com.obvitra.house.ui.street.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.MapRepository
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel.ChartUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StreetDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mapRepository: MapRepository,
) : ViewModel() {

    /**
     * selectedIndex starts at -1, and no code in this class changes it.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _chartUiState = MutableStateFlow(ChartUiState())
    val chartUiState: StateFlow<ChartUiState> = _chartUiState.asStateFlow()

    private val _value = MutableStateFlow("")
    val value: StateFlow<String> = _value.asStateFlow()

    private val query = FilterRequestBody()

    init {
        // The list is filled inside a launched coroutine, so collectors first receive the empty
        // default list and then the filled one.
        refreshAll()
    }

    fun setSelectedChartIndex(index: Int) {
        // The index goes to the first constructor parameter of ChartUiState by position; copy
        // keeps every other field.
        _chartUiState.update { it.copy(index) }
    }

    fun setValue(value: String) {
        _value.value = value
    }

    fun publish() {
        viewModelScope.launch {

        }
    }

    fun refresh() {
        refreshAll()
    }

    // Fills the list with sample items.
    private fun refreshAll() {
        viewModelScope.launch {
            // The range 0..10 includes both ends, so this builds 11 items.
            val list = (0..10).map {
                ItemUiState(
                    id = UUID.randomUUID().toString(),
                    thumbnail = "https://hbimg.b0.upaiyun.com/f5fb50313c237bedbcd1f5c1080989cef9fd13823bc05-WyGf4Q_fw658",
                    name = "万科云溪",
                    tags = listOf("网签数据", "成交情况", "新增视频"),
                    time = "8.20 19:00",
                )
            }

            // update applies copy atomically, so selectedIndex survives a refresh.
            _uiState.update {
                it.copy(list = list)
            }
        }
    }

    data class UiState(
        val selectedIndex: Int = -1,
        val list: List<ItemUiState> = emptyList(),
    )

    data class ItemUiState(
        val id: String,
        val thumbnail: String?,
        val name: String,
        val tags: List<String>,
        val time: String,
    )

    data class Comment(
        val id: String,
        val thumbnail: String?,
        val name: String,
        val tags: List<String>,
        val time: String,
    )
}
