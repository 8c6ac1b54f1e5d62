/*
 * Supplies paged street search results to the search screen. A shared request map holds the
 * filter. search writes the name into that map and invalidates the factory, so the Pager builds a
 * new source from the repository and starts again from page 1. Each loaded item becomes a display
 * state with empty-string defaults and a formatted month-on-month percentage. The resulting stream
 * is cached in viewModelScope.
 */
package com.obvitra.house.ui.market.street

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.ui.state.TradingAreaSearchItemState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

@HiltViewModel
class StreetSearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val homeRepository: HomeRepository
) : ViewModel() {
    data class UiState(val selectedIndex: Int, val list: List<TradingAreaSearchItemState>)

    private val _keyword = MutableStateFlow("")
    val keyword = _keyword.asStateFlow()

    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    fun updateKeyword(keyword: String) {
        _keyword.value = keyword
    }

    /**
     * Every new paging source reads this map through getBody(). It is changed in place and never
     * replaced.
     */
    private var _body: MutableMap<String, Any> = mutableMapOf()

    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        homeRepository.getStreetPagingSource(getBody())
    }

    private val _flow = Pager(
        config = PagingConfig(
            pageSize = 10,
            initialLoadSize = 10
        ),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    ).flow

    val flow: Flow<PagingData<TradingAreaSearchItemState>> = _flow.map {
        it.map {
            TradingAreaSearchItemState(
                it.streetId ?: "", it.streetName ?: "", it.price ?: "", "元/m²",
                it.sequentialMonthPriceType ?: "", if (it.sequentialMonthPricePercent != null) {
                    // For example, "3.2" becomes "3.2%", while "0" or "0.00" parse to 0 and get
                    // the fixed label. Non-numeric text does not parse to 0, so it still gets "%".
                    if (it.sequentialMonthPricePercent?.toFloatOrNull() != 0F) {
                        it.sequentialMonthPricePercent + "%"
                    } else {
                        "持平"
                    }
                } else {
                    "持平"
                }, it
            )
        }
    }.cachedIn(viewModelScope)

    fun search(keyword: String) {
        // The entry is overwritten each time, and calling again with the same keyword still
        // triggers a reload.
        _body.put("streetName", keyword)
        pagingSourceFactory.invalidate()
    }

    fun getBody() = _body

    init {
        refreshAll()
    }

    private fun refreshAll() {

    }

}
