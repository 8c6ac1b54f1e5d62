/*
 * Backs a second-hand house list screen. It pairs a paged feed of houses and ads with state for
 * the banners, the filter tabs, the hot tags and a map switch. Every paging source is built from
 * the current filter query. confirm, setHotTag and refresh change or keep that query, then
 * invalidate the factory so the Pager reloads from key 1. Each loaded item is mapped to an ad or a
 * house UI state, and the mapped stream is cached in viewModelScope. init loads banners, filter
 * tabs and hot tags; confirm ignores any index outside the filter list.
 */
package com.obvitra.house.ui.house.center

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.repository.HouseOldRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class SecondHandHouseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val repository: HouseOldRepository
) :
    ViewModel() {

    /**
     * confirm replaces this query with a copy, but setHotTag mutates its houseTag in place. Either
     * way, the next paging source reads the latest value, because the factory lambda reads query
     * only when it runs.
     */
    private var _query = FilterRequestBody()
    val query: FilterRequestBody
        get() = _query 

    data class HeaderUiState(
        val banner1UiState: List<BannerInfo> = emptyList(),
        val banner2UiState: List<BannerInfo> = emptyList(),
        val banner3UiState: List<BannerInfo> = emptyList()
    )

    /**
     * A selectedIndex of -1 means no tab is open. In each pair, first is the tab key that confirm
     * matches on, and second is the label shown, which confirm overwrites with the chosen
     * category.
     */
    data class FilterUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = listOf()
    )

    /**
     * In each pair, first is the tag value written to query.houseTag, and second is its display
     * label.
     */
    data class HotTagUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = listOf()
    )

    sealed interface ItemUiState {
        data class AdUiState(
            val towardType: String,
            val towardUrl: String,
            val httpUrl: String,
            val topFlag: String
        ) : ItemUiState

        data class HouseUiState(
            val id: String,
            val layoutImageUrl: String,
            val realMapImageUrl: String,
            val house: House
        ) : ItemUiState
    }

    /**
     * This lambda runs again after each invalidate, so every new source is built with whatever
     * query holds at that moment.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.getHousePagingSourceWithAd(query)
    }

    /**
     * Loads start at key 1 and ask for 10 items per page. cachedIn keeps the mapped pages alive
     * for the lifetime of viewModelScope, so collectors can share them.
     */
    val flow: Flow<PagingData<ItemUiState>> = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    ).flow.map {
        it.map {
            it.houseId
            // Entries without a house id are ads
            when (it.houseId) {
                // An item with a null houseId becomes an ad. Any missing ad field falls back to an
                // empty string.
                null -> ItemUiState.AdUiState(
                    towardType = it.towordType ?: "",
                    towardUrl = it.towordUrl ?: "",
                    httpUrl = it.httpUrl ?: "",
                    topFlag = it.topFlag ?: ""
                )

                else -> ItemUiState.HouseUiState(
                    id = it.houseId ?: "",
                    layoutImageUrl = it.layoutImageUrl ?: "",
                    realMapImageUrl = it.realMapImageUrl ?: "",
                    house = it
                )
            }
        }
    }.cachedIn(viewModelScope)

    private val _headerUiState = MutableStateFlow(HeaderUiState())
    val headerUiState = _headerUiState.asStateFlow()

    private val _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState = _filterUiState.asStateFlow()

    private val _hotTagUiState = MutableStateFlow(HotTagUiState())
    val hotTagUiState = _hotTagUiState.asStateFlow()

    private val _mapSwitchUiState = MutableStateFlow(false)
    val mapSwitchUiState = _mapSwitchUiState.asStateFlow()

    fun setFilter(index: Int) {
        _filterUiState.value = _filterUiState.value.copy(selectedIndex = index)
    }

    /**
     * Bounds-checks the index, puts category into that tab's label and closes the tabs with -1. It
     * then copies only that tab's group of fields from body into a copy of query, so fields from
     * other tabs keep their earlier values. Example: index 1 ("价格") copies only minPrice, maxPrice
     * and priceTag. An area choice also resets houseTag to an empty string.
     */
    fun confirm(index: Int, category: String, body: FilterRequestBody = FilterRequestBody()) {
        val list = _filterUiState.value.list
        if (index < 0 || index >= list.size) return
        val ite = list[index].copy(second = category)
        _filterUiState.value = _filterUiState.value.copy(
            selectedIndex = -1,
            list = list.toMutableList().apply { this[index] = ite }.toList()
        )
        // Matching uses ite.first, which confirm never changes, so a tab still matches after its
        // label has become a category. An unknown key leaves the query unchanged but still
        // reloads.
        val fill = when (ite.first) {
            "区域" -> query.copy(
                subLine = body.subLine,
                subIds = body.subIds,
                areaId = body.areaId,
                streetTag = body.streetTag,
                houseTag = "",
            )

            "价格" -> query.copy(
                minPrice = body.minPrice,
                maxPrice = body.maxPrice,
                priceTag = body.priceTag
            )

            "房型" -> query.copy(
                bedTag = body.bedTag,
                livingTag = body.livingTag,
                toiletTag = body.toiletTag
            )

            "更多" -> query.copy(
                originTag = body.originTag,
                buildTag = body.buildTag,
                towardTag = body.towardTag,
                elevatorTag = body.elevatorTag,
                decorateTag = body.decorateTag,
                heatingTag = body.heatingTag,
                waterTag = body.waterTag,
                buildTypeTag = body.buildTypeTag,
                electricTag = body.electricTag,
                buildingAgeMin = body.buildingAgeMin,
                buildingAgeMax = body.buildingAgeMax
            )

            "排序" -> query.copy(sort = body.sort)
            else -> query
        }

        // The query must be assigned before invalidating, or the new source would read the old
        // filters.
        _query = fill
        pagingSourceFactory.invalidate()
    }

    fun setHotTag(index: Int) {
        _hotTagUiState.value = _hotTagUiState.value.copy(selectedIndex = index)
        // An out-of-range index, such as -1, gives null here, which clears the hot-tag filter.
        query.houseTag = hotTagUiState.value.list.getOrNull(index)?.first
        pagingSourceFactory.invalidate()
    }

    /**
     * Only flips the UI flag; it does not touch the query or the paging feed.
     */
    fun setMapSwitch(flag: Boolean) {
        _mapSwitchUiState.value = flag
    }

    init {
        refreshAll()
    }

    /**
     * Reloads the banners and the list with the current query, and keeps the filter tabs, hot tags
     * and selections.
     */
    fun refresh() {
        refreshHeader()
        pagingSourceFactory.invalidate()
    }

    private fun refreshAll() {
        refreshHeader()
        refreshFilter()
        refreshHotTag()
    }

    /**
     * The three banner requests run at the same time. A null from getOrNull becomes an empty list.
     * The state is written once, after all three have been awaited.
     */
    private fun refreshHeader() {
        viewModelScope.launch {
            val banner1 = async { repository.getBannerList("040007").getOrNull() ?: emptyList() }
            val banner2 = async { repository.getBannerList("040021").getOrNull() ?: emptyList() }
            val banner3 = async { repository.getBannerList("040022").getOrNull() ?: emptyList() }
            _headerUiState.value = _headerUiState.value.copy(
                banner1UiState = banner1.await(),
                banner2UiState = banner2.await(),
                banner3UiState = banner3.await()
            )
        }
    }

    /**
     * Each tab starts with its label equal to its key. confirm later replaces the label but keeps
     * the key.
     */
    private fun refreshFilter() {
        viewModelScope.launch {
            val uiList = listOf(
                "区域" to "区域",
                "价格" to "价格",
                "房型" to "房型",
                "更多" to "更多",
                "排序" to "排序"
            )
            _filterUiState.value =
                _filterUiState.value.copy(list = uiList)
        }
    }

    private fun refreshHotTag() {
        viewModelScope.launch {
            val uiList = listOf(
                "3" to "满五年",
                "4" to "满两年",
                "7" to "7日上新",
                "8" to "南北通透",
                "9" to "黄金楼层"
            )
            _hotTagUiState.value =
                _hotTagUiState.value.copy(list = uiList)
        }
    }
}
