/*
 * Backs a screen that lists one community's houses under a bar of filter labels. A filter query is
 * built from the saved-state arguments, and a Pager pages houses for that query. At start the
 * first community found for the same query is loaded, and the filter labels are read from saved
 * state. Confirming or resetting a filter copies the chosen fields into the shared query and then
 * invalidates the paging source, so the list reloads with the new filter.
 */
package com.obvitra.house.ui.map.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.MapRepository
import com.obvitra.house.ui.viewmodel.FilterConverter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CommunityHouseListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: MapRepository
) : ViewModel() {

    /**
     * Built once and then mutated in place by onResetOrConfirm; every paging source the factory
     * creates receives this same object.
     */
    private val query = FilterConverter.toFilterRequestBody(savedStateHandle)
    var alpha = 0f
    var translationY = 0f

    // Bottom sheet state, starts collapsed
    var state = 4

    /**
     * Invalidating the factory makes the Pager call this lambda again, which builds a new paging
     * source from the current query.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory<Int, House> {
        repository.getHousePagingSource(query)
    }
    /**
     * The first page is requested with key 1 and ten items per page; cachedIn keeps loaded pages
     * in viewModelScope so collectors that re-subscribe reuse them.
     */
    val flow: Flow<PagingData<House>> =
        Pager(PagingConfig(pageSize = 10), initialKey = 1, pagingSourceFactory = pagingSourceFactory).flow
            .cachedIn(viewModelScope)


    private val _communityUiState = MutableStateFlow(Community())
    val communityUiState = _communityUiState.asStateFlow()

    /**
     * A selectedIndex of -1 means no filter entry is selected; each list pair holds a key that
     * onResetOrConfirm matches and the label shown for it.
     */
    data class FilterUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = emptyList()
    )

    private val _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState = _filterUiState.asStateFlow()


    init {
        refreshAll()
    }

    fun onCategoryChange(index: Int) {
        _filterUiState.value = filterUiState.value.copy(selectedIndex = index)
    }

    /**
     * The body defaults to a fresh FilterRequestBody, so a reset copies that object's default
     * field values into the query.
     */
    fun onResetOrConfirm(
        index: Int,
        category: String,//确定后的值
        body: FilterRequestBody = FilterRequestBody()//确定后的参数
    ) {
        val list = filterUiState.value.list
        // An index outside the list is ignored, so neither the state nor the query changes.
        if (index >= 0 && index < list.size) {
            // For example, index 0 with category "X" turns ("价格", "价格") into ("价格", "X"), and
            // selectedIndex goes back to -1.
            val filterItem = list[index].copy(second = category)
            _filterUiState.value =
                filterUiState.value.copy(selectedIndex = -1, list = list.toMutableList().apply {
                    set(index, filterItem)
                }.toList())

            // Only the fields that belong to the chosen key are copied from the body; the query
            // keeps the fields set by the other filters.
            when (filterItem.first) {
                "价格" -> {
                    query.apply {
                        minPrice = body.minPrice
                        maxPrice = body.maxPrice
                        priceTag = body.priceTag
                    }
                }

                "区域" -> {
                    query.apply {
                        areaId = body.areaId
                        streetTag = body.streetTag
                    }
                }

                "房型" -> {
                    query.apply {
                        bedTag = body.bedTag
                        livingTag = body.livingTag
                        toiletTag = body.toiletTag
                    }
                }

                "排序" -> {
                    query.sort = body.sort
                }

                "更多" -> {
                    query.apply {
                        originTag = body.originTag
                        buildTag = body.buildTag
                        towardTag = body.towardTag
                        elevatorTag = body.elevatorTag
                        decorateTag = body.decorateTag
                        heatingTag = body.heatingTag
                    }
                }
            }

            // This must come after the query is updated, so that the new paging source sees the
            // changed fields.
            pagingSourceFactory.invalidate()

        }
    }

    /**
     * When no label was saved, each getter falls back to its key, so the bar shows the key itself.
     */
    private val _priceValue
        get() = savedStateHandle.get<String>("category_price") ?: "价格"
    private val _typeValue
        get() = savedStateHandle.get<String>("category_type") ?: "房型"
    private val _moreValue
        get() = savedStateHandle.get<String>("category_more") ?: "更多"
    private val _sortValue
        get() = savedStateHandle.get<String>("category_sort") ?: "排序"

    interface ItemUiState {
        data class HouseUiState(
            val thumbnail: String,
            val title: String,
            val subTitle: String,
            val tags: List<String>,
            val totalPrice: Pair<String, String>,
            val unitPrice: Pair<String, String>,
            val priceType: String,
            val priceContent: String,
            val house: House,
        ) : ItemUiState

        data class CommunityUiState(
            val title: String,
            val subTitle: String,
            val price: String,
            val community: Community
        ) : ItemUiState
    }

    data class CommunityUiState(val name: String = "", val desc: String = "", val price: String = "")

    /**
     * This runs only from init, so the community header reflects the query as it was at start.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            // A failed call or an empty result both end up as an empty Community().
            val res = repository.getCommunityList(query).getOrDefault(listOf()).firstOrNull()
            _communityUiState.value = res ?: Community()
        }
        viewModelScope.launch {
            val filterList = listOf(
                "价格" to _priceValue,
                "房型" to _typeValue,
                "更多" to _moreValue,
                "排序" to _sortValue
            )
            _filterUiState.value =
                filterUiState.value.copy(list = filterList)
        }
    }
}
