/*
 * Holds the state for a house listing screen: a paged house list driven by a filter query, three
 * banner lists, filter tab titles, hot tags and a map toggle. Query changes go through confirm or
 * setHotTag, which update _query and then invalidate the paging source factory, so the Pager
 * builds a new source that reads the current query. Creation calls refreshAll, which launches the
 * banner, filter title and hot tag loads in viewModelScope. Each piece of UI state is a private
 * MutableStateFlow exposed read-only.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.HouseOldRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HouseCenterViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle, private val repository: HouseOldRepository) : ViewModel() {

    private var _query: FilterRequestBody = FilterRequestBody()//存在exception如何在pagingSource监听到？

    //列表
    val query: FilterRequestBody
        get() = _query
    /**
     * The lambda reads query each time it runs, so every source created after an invalidate uses
     * the latest _query, not the one present at construction.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.getHousePagingSource(query)
    }
    /**
     * Page size is 10 and the initial key is 1; cachedIn keeps loaded pages for every collector
     * while viewModelScope lives.
     */
    val flow = Pager(PagingConfig(10), 1, pagingSourceFactory).flow.cachedIn(viewModelScope)

    fun refresh() {//todo:更进一步的onRefresh，接口异步加载
        refreshHeader()
        //HOT_TAG无需onRefresh
        pagingSourceFactory.invalidate()
    }

    //region header
    data class HeaderUiState(
        val banner1UiState: List<BannerInfo> = emptyList(),
        val banner2UiState: List<BannerInfo> = emptyList(),
        val banner3UiState: List<BannerInfo> = emptyList()
    )

    private val _headerUiState = MutableStateFlow(HeaderUiState())
    val headerUiState = _headerUiState.asStateFlow()

    private fun refreshHeader() {
        viewModelScope.launch {
            // The three banner requests run concurrently; a failed Result gives null, so only that
            // slot becomes an empty list and the others still load.
            val result1 = async {
                repository.getBannerList("040007").getOrNull() ?: emptyList()
            }
            val result2 = async {
                repository.getBannerList("040021").getOrNull() ?: emptyList()
            }
            val result3 = async {
                repository.getBannerList("040022").getOrNull() ?: emptyList()
            }
            val bannerList1 = result1.await()
            val bannerList2 = result2.await()
            val bannerList3 = result3.await()
            // State is written once, after all three awaits, so collectors never see a partly
            // updated header.
            _headerUiState.value = headerUiState.value.copy(bannerList1, bannerList2, bannerList3)
        }
    }
    //endregion

    //region filter
    data class FilterUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = emptyList()
    )

    private val _filterUiState = MutableStateFlow(FilterUiState())
    val filterUiState = _filterUiState.asStateFlow()

    private fun refreshAll() {
        refreshHeader()
        refreshFilter()
        refreshHotTag()
    }

    private fun refreshFilter() {
        viewModelScope.launch {
            // Each title is paired with itself; confirm matches on first and replaces second with
            // the chosen category. For example, confirming "价格" with "100-200" stores ("价格",
            // "100-200"), and the key still selects the price branch.
            val filterTitleList = listOf("区域" to "区域", "价格" to "价格", "房型" to "房型", "更多" to "更多", "排序" to "排序")
            _filterUiState.value = filterUiState.value.copy(list = filterTitleList)
        }
    }
    //endregion

    //region hot_tag
    data class HotTagUiState(
        val selectedIndex: Int = -1,
        val list: List<Pair<String, String>> = emptyList()
    )

    private val _hotTagUiState = MutableStateFlow(HotTagUiState())
    val hotTagUiState = _hotTagUiState.asStateFlow()

    private fun refreshHotTag() {
        viewModelScope.launch {
            val hotTagList = listOf(
                "3" to "满五年",
                "4" to "满两年",
                "7" to "7日上新",
                "8" to "南北通透",
                "9" to "黄金楼层"
            )
            _hotTagUiState.value = hotTagUiState.value.copy(list = hotTagList)
        }
    }
    //endregion

    //region pop
    fun setFilter(index: Int) {
        // Only marks which tab is open; -1 means none. The query is not touched.
        _filterUiState.value = filterUiState.value.copy(selectedIndex = index)
    }

    fun confirm(index: Int, category: String, body: FilterRequestBody = FilterRequestBody()) {
        val list = filterUiState.value.list
        // An out-of-range index, including any index before the titles load, returns with no
        // change to state or query.
        if (index !in list.indices) return

        val item = list[index].copy(second = category)
        val mutableList = list.toMutableList().also {
            it[index] = item
        }
        // Setting selectedIndex back to -1 marks no tab as open.
        _filterUiState.value = filterUiState.value.copy(-1, mutableList.toList())

        val data = when (item.first) {
            "区域" -> {
                // An area choice also clears houseTag; the hot tag selectedIndex in _hotTagUiState
                // is left as it was.
                _query.copy(
                    subLine = body.subLine,
                    subIds = body.subIds,
                    areaId = body.areaId,
                    streetTag = body.streetTag,
                    houseTag = ""
                )
            }
            "价格" -> {
                _query.copy(
                    minPrice = body.minPrice,
                    maxPrice = body.maxPrice,
                    priceTag = body.priceTag
                )
            }
            "房型" -> {
                _query.copy(
                    bedTag = body.bedTag,
                    livingTag = body.livingTag,
                    toiletTag = body.toiletTag
                )
            }
            "更多" -> {
                _query.copy(
                    originTag = body.originTag,
                    buildTag = body.buildTag,
                    towardTag = body.towardTag,
                    elevatorTag = body.elevatorTag,
                    decorateTag = body.decorateTag,
                    heatingTag = body.heatingTag
                )
            }
            "排序" -> {
                _query.copy(sort = body.sort)
            }
            else -> {
                // An unknown key leaves the query as it is, but the invalidate below still reloads
                // the list.
                _query
            }
        }

        // Each branch copies only its own category's fields, so choices made earlier in other
        // categories carry over.
        _query = data
        pagingSourceFactory.invalidate()
    }

    fun setHotTag(index: Int) {
        _hotTagUiState.value = hotTagUiState.value.copy(selectedIndex = index)
        // Writes houseTag on the current query object directly. getOrNull turns an out-of-range
        // index such as -1 into null, which clears the tag; index 0 gives "3".
        _query.houseTag = hotTagUiState.value.list.getOrNull(index)?.first
        pagingSourceFactory.invalidate()
    }
    //endregion

    //region map_switch
    private val _mapSwitchUiState = MutableStateFlow(false)
    val mapSwitchUiState = _mapSwitchUiState.asStateFlow()

    fun setMapSwitch(flag: Boolean) {
        // Changes only the flag; the list is not reloaded.
        _mapSwitchUiState.value = flag
    }
    //endregion

    init {
        // Runs once on creation; the paging flow starts loading only when it is first collected.
        refreshAll()
    }
}
