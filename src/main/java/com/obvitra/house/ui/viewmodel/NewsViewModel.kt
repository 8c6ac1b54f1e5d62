/*
 * Loads news categories once, puts two fixed entries in front, and pairs each entry with a cached
 * paging flow chosen by its code. It also loads details for the saved "id" and keeps per-page
 * scroll state. Both flows start only when first collected and share viewModelScope with the
 * pagers.
 */
package com.obvitra.house.ui.viewmodel

import android.util.SparseIntArray
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.NewsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.NewsDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class NewsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: NewsRepository
) : ViewModel() {
    /**
     * Read once at construction, so changing the saved-state entry later has no effect on tab
     * selection or details.
     */
    private val id = savedStateHandle.get<String>("id")

    /**
     * Stays -1 until the category list first emits.
     */
    private var _selectedTab = -1

    val selectedTab get() = _selectedTab

    private val _positionCache = SparseIntArray()

    private val _offsetCache = SparseIntArray()

    /**
     * SparseIntArray returns 0 for a page never scrolled or cleared by onRefresh, so callers start
     * at the top.
     */
    fun positionOf(page: Int) = _positionCache[page]

    fun offsetOf(page: Int) = _offsetCache[page]

    fun onScrolled(page: Int, position: Int, offset: Int) {
        // append replaces an existing key, so only the latest position and offset per page are
        // kept.
        _positionCache.append(page, position)
        _offsetCache.append(page, offset)
    }

    fun onRefresh(page: Int) {
        _positionCache.delete(page)
        _offsetCache.delete(page)
    }

    // The fetched categories are preceded by the fixed "recommend" and "tips" tabs.
    val categoryFlow: StateFlow<List<Triple<String?, String, Flow<PagingData<NewsApiModel>>?>>> =
        flow {
            // A failed category fetch makes getOrNull return null and orEmpty emit an empty list,
            // so the fixed entries are not added either.
            emit(
                repository.fetchCategories().getOrNull()?.map {
                    // A missing name becomes an empty string, which keeps the tab title non-null.
                    it.infoCode to it.infoName.orEmpty()
                }?.toMutableList()?.also {
                    it.add(0, "030001,030002" to "推荐")
                    it.add(1, "购房小知识" to "购房小知识")
                }?.map {
                    // it.first is String?, so this calls the private String? overload of
                    // pagerFlow, not the Int one.
                    Triple(it.first, it.second, pagerFlow(it.first))
                }?.toList().orEmpty()
            )
        }
            .onEach { _selectedTab = it.indexOfFirst { triple -> triple.first == id }.takeIf { i -> i != -1 } ?: 0 }
            .stateIn(viewModelScope, SharingStarted.Companion.Lazily, emptyList())

    /**
     * Returns null before the categories have emitted or when position is out of range.
     */
    fun pagerFlow(position: Int): Flow<PagingData<NewsApiModel>>? = categoryFlow.value.getOrNull(position)?.third

    fun onTabSelected(position: Int) {
        _selectedTab = position
    }

    private val detailFlow: StateFlow<NewsDetails?> =
        flow {
            // A null id or a failed fetch both emit null, and a null id skips the network call.
            emit(id?.let { repository.fetchNewsDetails(it) }?.getOrNull())
        }.stateIn(viewModelScope, SharingStarted.Companion.Lazily, null)

    private fun refreshAll() {
        viewModelScope.launch {
            val categoryFlow = flow {
                emit(
                    repository.fetchCategories().getOrNull()?.map {
                        it.infoCode to it.infoName
                    }?.toMutableList()?.also {
                        it.add(0, "030001,030002" to "推荐")
                        it.add(1, "购房小知识" to "购房小知识")
                    }?.map {
                        Triple(it.first, it.second, pagerFlow(it.first))
                    }?.toList().orEmpty()
                )
            }
                .onEach { _selectedTab = it.indexOfFirst { triple -> triple.first == id }.takeIf { i -> i != -1 } ?: 0 }
                .stateIn(viewModelScope, SharingStarted.Companion.Lazily, emptyList())
        }
    }

    /**
     * Example: "030001,030002" selects the recommend source, the second fixed code or a null code
     * selects tips, and any other code is passed to the news list. Each Pager loads 10 items per
     * page, starts at key 1, and is cached in viewModelScope.
     */
    private fun pagerFlow(categoryId: String?): Flow<PagingData<NewsApiModel>> =
        Pager(
            PagingConfig(10), 1,
            pagingSourceFactory = {
                if (categoryId == "030001,030002")
                    repository.pagingSourceOfRecommendList()
                else if (categoryId == "购房小知识" || categoryId == null)
                    repository.pagingSourceOfTipsList()
                else
                    repository.pagingSourceOfNewsList(categoryId)
            }
        ).flow.cachedIn(viewModelScope)
}
