/*
 * Backs a keyword search screen: the keyword comes from saved state, and each result category gets
 * its own cached paging flow built from a repository paging source. Each source is wrapped in an
 * InvalidatingPagingSourceFactory, so refresh(category) can reload one category without touching
 * the others. The tab titles and the selected tab live in categoryUiState, which init fills in.
 * Refreshing the new-house category also loads a recommendation block into xinFangTuiJianUiState,
 * and onThumbsUpClick sends a like for a question's first answer.
 */
package com.obvitra.house.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.data.repository.SearchRepository
import com.obvitra.house.data.repository.XinFangRepository
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.ui.state.XiaoQuItemUiState
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.ui.state.toDaKaItemUiState
import com.obvitra.house.ui.state.toErShouFangItemUiState
import com.obvitra.house.ui.state.toXiaoQuItemUiState
import com.obvitra.house.ui.state.toXinFangItemUiState
import com.obvitra.house.ui.state.toZiXunItemUiState
import com.obvitra.house.util.GenericPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.Question
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SearchRepository,
    private val qaRepository: QARepository,
    private val xinFangRepository: XinFangRepository,
) : ViewModel() {

    /**
     * Read once at construction, and an absent key becomes an empty string; every factory below
     * captures this value, so later reloads search the same keyword.
     */
    private val _keyword: String = savedStateHandle["keyword"] ?: ""
    val keyword: String = _keyword

    // ========= Tab =========
    private var _categoryUiState = MutableStateFlow(UiState(-1, listOf()))
    /**
     * Starts with index -1 and an empty list, so category is null until the init block replaces
     * it.
     */
    val categoryUiState = _categoryUiState.asStateFlow()

    // ========= 新房推荐 =========
    private var _xinFangTuiJianUiState =
        MutableStateFlow<XinFangTuiJianUiState?>(null)

    /**
     * Stays null until refreshXinFangTuiJian first finishes, and only refresh("新房") calls that.
     */
    val xinFangTuiJianUiState = _xinFangTuiJianUiState.asStateFlow()

    // ========= 小区 =========
    private val xiaoQuPagingSourceFactory = InvalidatingPagingSourceFactory {
        // The factory runs again after each invalidate(), producing a fresh source for the same
        // keyword.
        repository.createCommunityPagingSource(keyword)
    }
    /**
     * Paging starts at key 1 with 10 items per page; cachedIn keeps the mapped pages in
     * viewModelScope, so a new collector reuses what was loaded instead of starting over.
     */
    val xiaoQuFlow: Flow<PagingData<XiaoQuItemUiState>> = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        initialKey = 1,
        pagingSourceFactory = xiaoQuPagingSourceFactory,
    ).flow
        .map { pagingData ->
            pagingData.map {
                it.toXiaoQuItemUiState()
            }
        }
        .cachedIn(viewModelScope)

    // ========= 二手房 =========
    private val erShouFangPagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.createHousePagingSource(keyword)
    }
    val erShouFangFlow: Flow<PagingData<ErShouFangItemUiState>> = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        initialKey = 1,
        pagingSourceFactory = erShouFangPagingSourceFactory,
    ).flow
        .map { pagingData ->
            pagingData.map {
                it.toErShouFangItemUiState()
            }
        }
        .cachedIn(viewModelScope)

    // ========= 新房 =========
    private var _xinFangParams: XinFangParams = XinFangParams(
        searchName = keyword,
    )
    /**
     * Returns the backing var directly, so reads inside the load lambda see the copy written by
     * the previous load.
     */
    private val xinFangParams: XinFangParams
        get() = _xinFangParams
    private val xinFangPagingSourceFactory = InvalidatingPagingSourceFactory {
        // Each load writes the requested page and limit back into the shared params before
        // searching, so they always hold the last requested page; a failed search becomes an empty
        // list instead of an error.
        GenericPagingSource { page, limit ->
            _xinFangParams = xinFangParams.copy(
                pageNo = page,
                pageSize = limit,
            )
            xinFangRepository.searchXinFangList(xinFangParams)
                .getOrElse { listOf() }
        }
    }
    val xinFangFlow: Flow<PagingData<XinFangItemUiState>> = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        initialKey = 1,
        pagingSourceFactory = xinFangPagingSourceFactory,
    ).flow
        .map { pagingData ->
            pagingData.map {
                it.toXinFangItemUiState()
            }
        }
        .cachedIn(viewModelScope)

    // ========= 问答 =========
    private val wenDaPagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.createQAPagingSource(keyword)
    }
    /**
     * Unlike the other flows, no item mapping is applied, so collectors get the repository's item
     * type unchanged.
     */
    val wenDaFlow = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        initialKey = 1,
        pagingSourceFactory = wenDaPagingSourceFactory,
    ).flow
        .cachedIn(viewModelScope)

    // ========= 资讯 =========
    private val ziXunPagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.createNewsPagingSource(keyword)
    }
    val ziXunFlow = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        initialKey = 1,
        pagingSourceFactory = ziXunPagingSourceFactory,
    ).flow
        .map { pagingData ->
            pagingData.map {
                it.toZiXunItemUiState()
            }
        }
        .cachedIn(viewModelScope)

    // ========= 大咖说房 =========
    private val daKaShuoFangPagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.createCirclePagingSource(keyword)
    }
    val daKaShuoFangFlow = Pager(
        config = PagingConfig(
            pageSize = 10,
        ),
        initialKey = 1,
        pagingSourceFactory = daKaShuoFangPagingSourceFactory,
    ).flow
        .map { pagingData ->
            pagingData.map {
                it.toDaKaItemUiState()
            }
        }
        .cachedIn(viewModelScope)

    /**
     * Kotlin runs initializers in declaration order, so every flow above exists before this block
     * runs; refreshAll sets only the tabs and does not reload any paging source.
     */
    init {
        refreshAll()
    }

    /**
     * The index is not range-checked; an out-of-range value makes UiState.category null through
     * getOrNull.
     */
    fun updateTabIndex(index: Int) {
        _categoryUiState.update {
            it.copy(
                selectedIndex = index,
            )
        }
    }

    /**
     * A null category is ignored, and a string that matches no branch does nothing; "新房" also
     * reloads the recommendations.
     */
    fun refresh(category: String?) {
        if (category == null) return
        when (category) {
            // ========= 小区 =========
            "小区" -> {
                xiaoQuPagingSourceFactory.invalidate()
            }
            // ========= 新房 =========
            "新房" -> {
                xinFangPagingSourceFactory.invalidate()
                refreshXinFangTuiJian()
            }
            // ========= 资讯 =========
            "资讯" -> {
                ziXunPagingSourceFactory.invalidate()
            }
            // ========= 问答 =========
            "问答" -> {
                wenDaPagingSourceFactory.invalidate()
            }
            // ========= 二手房 =========
            "二手房" -> {
                erShouFangPagingSourceFactory.invalidate()
            }
            // ========= 大咖说房 =========
            "大咖说房" -> {
                daKaShuoFangPagingSourceFactory.invalidate()
            }
        }
    }

    /**
     * Sets the selection to 0 together with the list, so category becomes "小区" right after init.
     */
    private fun refreshAll() {
        _categoryUiState.update {
            it.copy(
                selectedIndex = 0,
                list = listOf(
                    "小区",
                    "二手房",
                    "问答",
                    "资讯",
                    "大咖说房",
                ),
            )
        }
    }

    private fun refreshXinFangTuiJian() {
        viewModelScope.launch {
            // A failed result becomes an empty list, which sets isVisible to false.
            val result = xinFangRepository.findRecommendXinFangList(keyword)
            val list = result.getOrNull()?.map {
                it.toXinFangItemUiState()
            }.orEmpty()
            // The keyword sits between ## markers in center; for the keyword abc this gives
            // "##abc##".
            _xinFangTuiJianUiState.value = XinFangTuiJianUiState(
                left = "抱歉，未找到“",
                center = "##${keyword}##",
                right = "”相关结果",
                title = "相关推荐",
                list = list,
                isVisible = list.isNotEmpty(),
            )
        }
    }

    data class UiState(
        val selectedIndex: Int,
        val list: List<String>,
    ) {
        /**
         * Computed in the constructor, so each copy() recomputes it: selectedIndex 1 with the five
         * tabs gives "二手房", and -1 gives null.
         */
        val category: String? = list.getOrNull(selectedIndex)
    }

    data class XinFangTuiJianUiState(
        val left: String,
        val center: String,
        val right: String,
        val title: String,
        val list: List<XinFangItemUiState>,
        val isVisible: Boolean,
    )

    /**
     * Only the first answer's id and avatar are sent; null or empty answers pass null for both.
     * The call is launched without waiting, and its result is not used.
     */
    fun onThumbsUpClick(question: Question) {
        viewModelScope.launch {
            val id = question.answers?.getOrNull(0)?.id
            val avatar = question.answers?.getOrNull(0)?.avatar
            qaRepository.likeQA(
                communityId = question.communityId,
                questionId = question.questionId,
                answerId = id,
                avatar = avatar
            )
        }
    }
}
