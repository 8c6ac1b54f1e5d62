/*
 * Shows a paged list of communities together with four filter tabs, and each confirmed filter
 * reloads the list with the updated query. The init block fills the tab list. onCategoryChange
 * opens a tab. onResetOrConfirm writes the chosen label into that tab, closes it and merges only
 * that category's fields from the given body into requestBody. It then invalidates the paging
 * source, so the Pager builds a new source that reads the updated body. refresh reloads the list
 * without changing any filter.
 */
package com.obvitra.house.ui.community.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.obvitra.house.data.repository.CommunityBody
import com.obvitra.house.data.repository.CommunityRepository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.Community

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// Filter tab titles; the first item of each pair is matched against these.
private const val category_area = "\u533a\u57df"
private const val category_price = "\u4ef7\u683c"
private const val category_sort = "\u6392\u5e8f"
private const val category_more = "\u66f4\u591a"

@HiltViewModel
class CommunityViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository
) : ViewModel() {

    /**
     * The factory lambda reads this each time it builds a source, so a new value only applies
     * after invalidate() is called.
     */
    private var requestBody = CommunityBody()

    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.createCommunityListPagingSource(requestBody)
    }

    /**
     * Pages hold 10 items and loading starts at key 1. cachedIn keeps loaded pages for later
     * collectors while viewModelScope is alive.
     */
    val flow: Flow<PagingData<Community>> =
        Pager(PagingConfig(10), 1, pagingSourceFactory).flow.cachedIn(viewModelScope)

    /**
     * selectedIndex -1 means no tab is open. Each pair is (category constant, label shown on the
     * tab).
     */
    data class FilterUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = emptyList()
    )

    private val _filterUiState = MutableStateFlow(FilterUiState())

    val filterUiState: StateFlow<FilterUiState> = _filterUiState.asStateFlow()

    init {
        refreshAll()
    }

    fun onCategoryChange(index: Int) {
        _filterUiState.value = _filterUiState.value.copy(selectedIndex = index)
    }

    fun refresh() {
        pagingSourceFactory.invalidate()
    }

    fun onResetOrConfirm(index: Int, category: String, body: CommunityBody = CommunityBody()) {
        val list = _filterUiState.value.list

        // The call is ignored for an out-of-range index, and for any index while the list is still
        // empty before the init coroutine has run.
        if (index < 0 || index >= list.size) return

        // Only the label changes. The first item stays the category constant, so the match below
        // still works after the label has been replaced.
        val currentItem = list[index].copy(second = category)

        val newList = list.toMutableList().apply {
            this[index] = currentItem
        }.toList()

        _filterUiState.value = _filterUiState.value.copy(selectedIndex = -1, list = newList)

        // Only the matched category's fields are copied, and every other field keeps its earlier
        // value. For example, confirming the price tab with the default body puts minPrice,
        // maxPrice and priceRange back to their CommunityBody defaults while the area fields stay
        // set. The area branch also clears communityName.
        requestBody = when (currentItem.first) {
            category_price -> requestBody.copy(
                minPrice = body.minPrice,
                maxPrice = body.maxPrice,
                priceRange = body.priceRange
            )

            category_area -> requestBody.copy(
                subLine = body.subLine,
                subIds = body.subIds,
                countyIds = body.countyIds,
                streetIds = body.streetIds,
                communityName = ""
            )

            category_sort -> requestBody.copy(
                orderType = body.orderType,
            )

            category_more -> requestBody.copy(
                buildingAges = body.buildingAges,
                buildTypes = body.buildTypes
            )

            else -> requestBody
        }
        // This must come after requestBody is reassigned, or the new source would read the old
        // query.
        pagingSourceFactory.invalidate()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The order of this list is the tab order. Each tab starts with its own title as its
            // label.
            val list = listOf(
                category_area to category_area,
                category_price to category_price,
                category_more to category_more,
                category_sort to category_sort,
            )
            _filterUiState.value = _filterUiState.value.copy(list = list)
        }
    }

}
