/*
 * Backs a search screen, with every query bound to the "id" keyword read once from saved state.
 * Six paged result flows each wrap a repository paging source for that keyword and are cached in
 * viewModelScope. It also holds tab labels, generated view ids and filter-driven house paging,
 * plus one-shot LiveData wrappers for search, history and community calls. Properties initialise
 * top to bottom, so values used later (keyword, _categoryUiState, body) must stay declared before
 * their users.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.News
import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import jetpack.aac.repository.QARepository
import jetpack.aac.repository.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SearchRepository,
    private val qaRepository: QARepository) : ViewModel() {
    /**
     * A missing "id" gives an empty keyword, which every paging source below still receives.
     */
    private val keyword: String = savedStateHandle.get<String>("id") ?: ""

    /**
     * cachedIn keeps loaded pages in viewModelScope, so re-collecting after a configuration change
     * reuses them instead of reloading. The factory lambda runs for each new PagingSource, such as
     * after invalidation, always with the same keyword.
     */
    val communityUiState: Flow<PagingData<Community>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.createCommunityPagingSource(keyword)
            }
        ).flow.cachedIn(viewModelScope)
    val houseUiState: Flow<PagingData<House>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.createHousePagingSource(keyword)
            }
        ).flow.cachedIn(viewModelScope)
    val qaUiState: Flow<PagingData<Question>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.createQAPagingSource(keyword)
            }
        ).flow.cachedIn(viewModelScope)
    val newsUiState: Flow<PagingData<News>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.createNewsPagingSource(keyword)
            }
        ).flow.cachedIn(viewModelScope)
    val circleUiState: Flow<PagingData<Circle>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.createCirclePagingSource(keyword)
            }
        ).flow.cachedIn(viewModelScope)
    val goodsUiState: Flow<PagingData<Goods>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.createGoodsPagingSource(keyword)
            }
        ).flow.cachedIn(viewModelScope)
    /**
     * Mutable backing state, exposed read-only through categoryUiState.
     */
    private var _categoryUiState = MutableStateFlow<List<String>>(emptyList())
    val categoryUiState: StateFlow<List<String>> = _categoryUiState
    /**
     * A plain field, kept across configuration changes with the ViewModel but not written to
     * savedStateHandle.
     */
    var selectedIndex: Int = 0

    /**
     * This runs after the initialisers above it; moved above _categoryUiState, refresh would find
     * that field still null.
     */
    init {
        refresh()
    }
    /**
     * Generated once per ViewModel, so these ids stay the same across configuration changes.
     */
    val viewPager2Id = View.generateViewId()
    val communityRvId = View.generateViewId()
    val houseRvId = View.generateViewId()
    val qaRvId = View.generateViewId()
    val newsRvId = View.generateViewId()
    val circleRvId = View.generateViewId()
    val goodsRvId = View.generateViewId()

    private fun refresh() {
        // Emits five tab labels to collectors of categoryUiState.
        _categoryUiState.value = listOf("小区", "二手房", "问答", "资讯", "大咖说房")
    }

    fun onThumbsUpClick(question: Question) {
        // The like request is cancelled if the ViewModel is cleared first. Answer id and avatar
        // come from the first answer, or are null when answers is null or empty.
        viewModelScope.launch {
            qaRepository.likeQA(
                question.communityId,
                question.questionId,
                question.answers?.firstOrNull()?.id,
                question.answers?.firstOrNull()?.avatar)
        }
    }

    /**
     * Built from saved state at construction and shared by categoryList, houseFlow and
     * getCommunityList, so it must precede them.
     */
    val body = FilterConverter.toFilterRequestBody(savedStateHandle)
    // Shows the passed community name on the region filter entry
    val categoryList = repository.getCategoryList().also { it ->
        val communityName = savedStateHandle.get<String>("communityName")
        // The region entry is renamed in place only when type is not "2" and a non-blank
        // communityName was passed.
        if (body.type != "2" && !communityName.isNullOrBlank()) {
            it.find { it.infoCode == "区域" }?.infoName = communityName
        }
    }
    val houseFlow: Flow<PagingData<House>> =
        Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                repository.getHousePagingSource(body)
            }
        ).flow.cachedIn(viewModelScope)

    /**
     * Each call returns a new LiveData whose block runs once it is observed.
     */
    fun getSearchList(cityId: String, searchName: String) = liveData {
        // apply returns the same result it mutated, so observers get enriched items; a failed
        // result passes through unchanged.
        emit(repository.getSearchList(cityId, searchName).apply {
            getOrNull()?.forEach {
                it.cityId = cityId
                // The type sets the hierarchy: with type "1", id becomes streetId and parentId
                // becomes districtId. Other types get only cityId and searchKey.
                when (it.type) {
                    "0" -> it.districtId = it.id
                    "1" -> {
                        it.streetId = it.id
                        it.districtId = it.parentId
                    }
                    "2" -> {
                        it.communityId = it.id
                        it.streetId = it.parentId
                        it.districtId = it.grandparentId
                    }
                }
                it.searchKey = searchName
            }
        })
    }

    /**
     * Runs the repository call when observed and emits its result once.
     */
    fun getSearchHistoryList() = liveData {
        emit(repository.getSearchHistoryList())
    }

    fun clearSearchHistoryList() = liveData {
        emit(repository.clearSearchHistoryList())
    }

    fun saveCommunity(community: Community) = liveData {
        emit(repository.saveCommunity(community))
    }

    /**
     * Uses the same filter body as houseFlow.
     */
    fun getCommunityList() = liveData {
        emit(repository.getCommunityList(body))
    }
}
