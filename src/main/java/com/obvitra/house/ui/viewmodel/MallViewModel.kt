/*
 * Builds the mall screen's state: one tab per goods category, with a separate list of items for
 * each tab. On creation, refreshAll fetches the categories and picks the starting tab, which is
 * the category whose id equals the saved "id", or else tab 0. Selecting a tab loads that tab's
 * goods once, through refresh, which builds a header followed by goods items. Scroll position,
 * offset and banner index are kept per page, so a page can be restored when it is shown again. A
 * refresh only shows results after refreshAll has filled uiState.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.MallRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MallViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle,
        private val repository: MallRepository
) : ViewModel() {
    private val id = savedStateHandle.get<String>("id")
    private val _uiState: MutableStateFlow<List<MallUiState>> = MutableStateFlow(emptyList())
    val uiState: StateFlow<List<MallUiState>> = _uiState.asStateFlow()

    private var _selectedTab = -1
    val selectedTab: Int
        get() = _selectedTab

    /**
     * Marks pages that have already been loaded; entries are never removed, so onTabSelected loads
     * each index at most once, and reloading needs a direct call to refresh.
     */
    private val pageCache = SparseBooleanArray()
    private val _positionCache = SparseIntArray()
    private val _offsetCache = SparseIntArray()
    private val _bannerCache = SparseIntArray()

    init {
        refreshAll()
    }

    fun onScrolled(page: Int, position: Int, offset: Int) {
        // When the page key is not larger than every stored key, SparseIntArray.append falls back
        // to put, so a repeated page overwrites its earlier value.
        _positionCache.append(page, position)
        _offsetCache.append(page, offset)
    }

    fun onRefresh(page: Int) {
        _positionCache.delete(page)
        _offsetCache.delete(page)
        _bannerCache.delete(page)
    }

    fun onBannerSelected(page: Int, position: Int) {
        _bannerCache.append(page, position)
    }

    /**
     * Returns 0 when nothing is stored for the page, as after onRefresh, which restores the top of
     * the list.
     */
    fun positionOf(page: Int): Int = _positionCache.get(page, 0)

    fun offsetOf(page: Int): Int = _offsetCache.get(page, 0)

    fun bannerOf(page: Int): Int = _bannerCache.get(page, 0)

    fun onTabSelected(index: Int) {
        _selectedTab = index
        if (pageCache[index]) {
            return
        }
        pageCache.append(index, true)
        refresh(index)
    }

    fun refresh(index: Int) {
        viewModelScope.launch {
            // Stops without publishing when the category request fails or the index is out of
            // range; a failed goods request instead produces an empty list.
            val goodsCategory = repository.getGoodsCategoryList().getOrNull()
                    ?.getOrNull(index) ?: return@launch
            val list = repository.getGoodsList(goodsCategory.id).getOrNull()?: emptyList()
            // With an odd count, the first item is featured in the header
            val (featured, goodsList) = if (list.size % 2 != 0) {
                list.firstOrNull() to list.drop(1)
            } else null to list
            val headerUiState = MallItemUiState.HeaderUiState(
                    desc = goodsCategory.depict,
                    banners = goodsCategory.caseList ?: emptyList(),
                    goods = featured,
                    bigTitle = "青禾核心服务推荐"
            )
            val goodsUiStates = goodsList.map { MallItemUiState.GoodsUiState(it) }
            val combineGoodsList = mutableListOf<MallItemUiState>().apply {
                // bigTitle is set to a fixed string above, so this check always passes and the
                // header is always added.
                if (headerUiState.desc != null || headerUiState.banners.isNotEmpty() ||
                        headerUiState.goods != null || headerUiState.bigTitle != null) {
                    add(headerUiState)
                }
                addAll(goodsUiStates)
            }
            // Writes into the page flow of tab index; nothing is published while uiState does not
            // yet hold that tab.
            uiState.value.getOrNull(index)?._pageUiState?.value = combineGoodsList.toList()
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // 商品分类信息
            val mallUiStates = repository.getGoodsCategoryList().getOrNull()?.map {
                MallUiState(it.id, it.title, MutableStateFlow(emptyList()), initialize = true)
            } ?: emptyList()
            // indexOfFirst returns -1 when no category matches or the list is empty; the next line
            // turns that into tab 0.
            val selected = mallUiStates.indexOfFirst { it.categoryId == id }
            _selectedTab = if (selected != -1) selected else 0
            _uiState.value = mallUiStates
        }
    }

    /**
     * There is one MallUiState per category; refresh writes to _pageUiState, while pageUiState
     * defaults to a read-only view of the same flow.
     */
    data class MallUiState(
            val categoryId: String? = null,
            val category: String? = null,
            internal val _pageUiState: MutableStateFlow<List<MallItemUiState>>,
            val pageUiState: StateFlow<List<MallItemUiState>> = _pageUiState.asStateFlow(),
            val initialize: Boolean = false
    )

    interface MallItemUiState {
        data class HeaderUiState(
                val desc: String? = null,
                val banners: List<BannerInfo> = emptyList(),
                val goods: Goods? = null,
                val bigTitle: String? = null
        ) : MallItemUiState
        data class GoodsUiState(
                val goods: Goods? = null
        ) : MallItemUiState
    }
}
