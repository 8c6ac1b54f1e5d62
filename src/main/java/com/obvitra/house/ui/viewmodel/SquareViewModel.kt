/*
 * Holds the square screen's category tabs and their paged post lists. Categories are fetched once
 * and each becomes a triple of its towordUrl, name and a cached pager. The tab whose towordUrl
 * equals the saved "id" argument is preselected. Scroll position and offset are stored per page so
 * each list can restore or reset its scroll.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.SparseIntArray
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.SquareRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SquareViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SquareRepository,
) : ViewModel() {

    private val id = savedStateHandle.get<String>("id")

    /**
     * The body runs only on first collection (SharingStarted.Lazily), so the _selectedTab
     * assignment lands after its -1 initializer. A failed fetch emits an empty list.
     */
    private val categoryFlow = flow {
        val list =
            repository.fetchCategories().getOrNull()?.map {
                Triple(it.towordUrl, it.name, pagerFlow(it.type))
            }.orEmpty()
        // Select the tab matching the requested id, falling back to the first one
        _selectedTab = list.indexOfFirst { it.first == id }.takeIf { it != -1 } ?: 0
        emit(list)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )

    /**
     * Stays -1 until categories load; it is 0 when no towordUrl equals id, e.g. an id matching the
     * third category gives 2.
     */
    private var _selectedTab = -1
    private val _positionCache = SparseIntArray()
    private val _offsetCache = SparseIntArray()

    fun onScrolled(page: Int, position: Int, offset: Int) {
        // append replaces an existing key's value, so only the latest state per page is kept.
        _positionCache.append(page, position)
        _offsetCache.append(page, offset)
    }

    fun onRefresh(page: Int) {
        _positionCache.delete(page)
        _offsetCache.delete(page)
    }

    /**
     * Returns null while the list is still the empty initial value or when position is out of
     * range.
     */
    fun pagerFlow(position: Int): Flow<PagingData<PostsApiModel>>? {
        return categoryFlow.value.getOrNull(position)?.third

    }

    /**
     * Unrecorded or refreshed pages return 0, the list top.
     */
    fun positionOf(page: Int): Int {
        return _positionCache.get(page)

    }

    fun offsetOf(page: Int): Int {
        return _offsetCache.get(page)

    }

    /**
     * Pages of 10 start at key 1. The literal category value or a null type uses the recommended
     * source; any other value is passed as channel.
     */
    private fun pagerFlow(categoryId: String?): Flow<PagingData<PostsApiModel>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                if (categoryId == "推荐" || categoryId == null)
                    repository.pagingSourceOfRecommendedSquareList()
                else
                    repository.pagingSourceOfSquareList(channel = categoryId, userIp = "")
            }
        ).flow.cachedIn(viewModelScope)
    }

    fun getCategoryFlow(): StateFlow<List<Triple<String?, String?, Flow<PagingData<PostsApiModel>>>>> {
        return categoryFlow
    }

    fun getSelectedTab(): Int {
        return _selectedTab
    }

    fun onTabSelected(position: Int) {
        _selectedTab = position
    }

}
