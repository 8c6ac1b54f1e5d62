/*
 * Backs the search screens. From the saved navigation arguments it takes a keyword, a category and
 * filter fields, then builds paged result flows for the search tabs and a filtered house list, and
 * exposes one-shot LiveData calls for suggestions, history and saving. uiState is the tab model:
 * one Triple per tab holding an index string, a title and a paging flow of SearchItemUiState, and
 * collecting it also sets selectedTab. Views record per-page scroll positions through onScrolled
 * and read them back with positionOf and offsetOf, while onRefresh discards them.
 */
package com.obvitra.house.ui.viewmodel

import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.data.repository.SearchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.model.room.entity.SearchHistoryEntity
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.Question
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SearchRepository,
    private val qaRepository: QARepository
) : ViewModel() {

    /**
     * A missing keyword becomes an empty string, so every paging source still gets a non-null
     * query. The search's detail page (search_detail?id=, whose pages share this model) passes
     * its keyword as "id".
     */
    private val keyword: String = savedStateHandle["keyword"] ?: savedStateHandle["id"] ?: ""
    /**
     * May be null; uiState then finds no matching tab and selects the first one.
     */
    private val category: String? = savedStateHandle["category"]

    /**
     * Each of the five pagers starts at key 1 with pages of 10 and maps its items before cachedIn,
     * so every collector shares pages that are already mapped. The list is built once, when the
     * first subscriber arrives (SharingStarted.Lazily), and until then value is an empty list.
     */
    val uiState: StateFlow<List<Triple<String, String, Flow<PagingData<SearchItemUiState>>>>> =
        flow {
            val flows = listOf(
                { repository.createCommunityPagingSource(keyword) },
                { repository.createHousePagingSource(keyword) },
                { repository.createQAPagingSource(keyword) },
                { repository.createNewsPagingSource(keyword) },
                { repository.createCirclePagingSource(keyword) },
            ).map { create ->
                Pager(PagingConfig(pageSize = 10), 1, IntPagingSourceFactory(create))
                    .flow.mapToSearchItemUiState().cachedIn(viewModelScope)
            }

            // Titles line up by index with the flows above, so the tab at index i shows the source
            // at position i in that list.
            val tabTitles = listOf("小区", "二手房", "问答", "资讯", "大咖说房")
            val tabList = tabTitles.mapIndexed { index, title ->
                Triple(index.toString(), title, flows[index])
            }
            // category is compared with each tab's index string: category "2" selects index 2
            // (问答), while null or "7" gives -1 and falls back to 0.
            val selectedIndex = tabList.indexOfFirst { it.first == category }
            _selectedTab = if (selectedIndex == -1) 0 else selectedIndex
            emit(tabList)

        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Stays -1 until uiState is first collected; the flow body only runs after construction, so
     * this initializer does not overwrite the chosen tab.
     */
    private var _selectedTab = -1

    val selectedTab: Int
        get() = _selectedTab

    fun onTabSelected(position: Int) { _selectedTab = position }

    var selectedIndex = 0

    /**
     * These per-source pagers are separate from the ones in uiState, so each keeps its own loads
     * and cache and emits the repository's items unmapped.
     */
    val communityUiState = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.createCommunityPagingSource(keyword) }
    ).flow.cachedIn(viewModelScope)

    val houseUiState = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.createHousePagingSource(keyword) }
    ).flow.cachedIn(viewModelScope)

    val qaUiState = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.createQAPagingSource(keyword) }
    ).flow.cachedIn(viewModelScope)

    val newsUiState = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.createNewsPagingSource(keyword) }
    ).flow.cachedIn(viewModelScope)

    val circleUiState = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.createCirclePagingSource(keyword) }
    ).flow.cachedIn(viewModelScope)

    val goodsUiState = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.createGoodsPagingSource(keyword) }
    ).flow.cachedIn(viewModelScope)

    private var _categoryUiState = MutableStateFlow(emptyList<String>())
    val categoryUiState: StateFlow<List<String>> = _categoryUiState

    /**
     * These ids are generated once per view model, so views rebuilt while it lives get the same
     * ids.
     */
    val viewPager2Id = View.generateViewId()
    val communityRvId = View.generateViewId()
    val houseRvId = View.generateViewId()
    val qaRvId = View.generateViewId()
    val newsRvId = View.generateViewId()
    val circleRvId = View.generateViewId()
    val goodsRvId = View.generateViewId()

    init {
        // Runs before body and categoryList are initialized, because Kotlin runs property
        // initializers and init blocks in declaration order.
        refreshAll()
    }

    private fun refreshAll() {
        _categoryUiState.value =
            listOf("小区", "二手房", "问答", "资讯", "大咖说房")
    }

    fun onThumbsUpClick(question: Question) {
        viewModelScope.launch {
            // With null or empty answers, the like is sent with a null answerId and avatar; its
            // result is not observed.
            val firstReply = question.answers?.firstOrNull()
            qaRepository.likeQA(
                communityId = question.communityId,
                questionId = question.questionId,
                answerId = firstReply?.id,
                avatar = firstReply?.avatar
            )
        }
    }

    fun getSearchList(cityId: String, searchName: String): LiveData<Result<List<Community>>> =
        liveData {
            // Runs when the returned LiveData becomes active. On failure getOrNull is null,
            // nothing is filled in, and the failure is emitted unchanged.
            val result = repository.getSearchList(cityId, searchName)
            result.getOrNull()?.forEach { community ->
                community.cityId = cityId
                // type fixes the level of the match and fills the ids above it: for type "2" with
                // id c, parentId s and grandparentId d, the result is communityId = c, streetId =
                // s, districtId = d. Other types only get cityId and searchKey.
                when (community.type) {
                    "0" -> community.districtId = community.id
                    "1" -> {
                        community.streetId = community.id
                        community.districtId = community.parentId
                    }

                    "2" -> {
                        community.communityId = community.id
                        community.streetId = community.parentId
                        community.districtId = community.grandparentId
                    }
                }
                community.searchKey = searchName
            }
            emit(result)
        }

    fun getSearchHistoryList(): LiveData<List<SearchHistoryEntity>> = liveData {
        emit(repository.getSearchHistoryList())
    }

    fun clearSearchHistoryList(): LiveData<Unit> = liveData {
        repository.clearSearchHistoryList()
        // Emitted only after the clear finishes, so observers can treat the value as a completion
        // signal.
        emit(Unit)
    }

    fun saveCommunity(community: Community): LiveData<Unit> = liveData {
        repository.saveCommunity(community)
        emit(Unit)
    }

    val body: FilterRequestBody = FilterConverter.toFilterRequestBody(savedStateHandle)
    val categoryList: List<CrowCodeInfo> = repository.getCategoryList()

    init {
        val communityName = savedStateHandle.get<String>("communityName")
        // This block sees body and categoryList already set. When body.type is not "2" and
        // communityName is not blank, the "区域" entry's infoName is replaced in place; if no entry
        // has that code, nothing changes.
        if (body.type != "2") {
            if (!communityName.isNullOrBlank()) {
                categoryList.find { it.infoCode == "区域" }?.infoName = communityName
            }
        }
    }

    fun getCommunityList(): LiveData<Result<List<Community?>>> =
        liveData { emit(repository.getCommunityList(body)) }

    val houseFlow: Flow<PagingData<House>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = { repository.getHousePagingSource(body) }
    ).flow.cachedIn(viewModelScope)

    private val _adUiState = MutableStateFlow<List<BannerInfo>>(emptyList())
    val adUiState: StateFlow<List<BannerInfo>> = _adUiState.asStateFlow()

    // 每个 Tab 的 RV 滚动位置缓存（key = pager 中的 logical position）
    private val _positionCache = SparseIntArray()
    private val _offsetCache   = SparseIntArray()

    fun onScrolled(pagerPosition: Int, firstVisibleItem: Int, scrollOffset: Int) {
        // append replaces an existing key just as put does, so each page keeps only its latest
        // first visible item and offset.
        _positionCache.append(pagerPosition, firstVisibleItem)
        _offsetCache.append(pagerPosition, scrollOffset)
    }

    fun onRefresh(pagerPosition: Int) {
        _positionCache.delete(pagerPosition)
        _offsetCache.delete(pagerPosition)
    }

    /**
     * Returns null while uiState has not emitted yet, or when position is past the last tab.
     */
    fun pagerFlow(position: Int): Flow<PagingData<SearchItemUiState>>? =
        uiState.value.getOrNull(position)?.third

    /**
     * SparseIntArray.get returns 0 for a missing key, so a page that was never scrolled or was
     * just refreshed reads as position 0, offset 0.
     */
    fun positionOf(pagerPosition: Int): Int = _positionCache.get(pagerPosition)
    fun offsetOf(pagerPosition: Int): Int = _offsetCache.get(pagerPosition)

    /**
     * ToSearchItemUiState picks the case from each item's runtime type.
     */
    sealed interface SearchItemUiState {
        data class QAUiState(val question: Question) : SearchItemUiState
        data class HouseUiState(val house: House) : SearchItemUiState
        data class CommunityUiState(val community: Community) : SearchItemUiState
        data class NewsUiState(val newsApiModel: NewsApiModel) : SearchItemUiState
        data class SquareUiState(val postsApiModel: PostsApiModel) : SearchItemUiState
        data class GoodsUiState(val goods: Goods) : SearchItemUiState
    }
}
