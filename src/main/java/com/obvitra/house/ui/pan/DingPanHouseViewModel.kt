/*
 * Holds the paging state for the house list screen. An "id" argument from saved state is parsed as
 * a Long and stored under "staringId" in the query map. The paging source factory hands that map
 * to the repository. flow maps each record to a list item state and is cached in viewModelScope.
 * contactMe calls the repository and reports a message only on success.
 */
package com.obvitra.house.ui.pan

import dagger.hilt.android.lifecycle.HiltViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.ui.state.toErShouFangItemUiState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DingPanHouseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val _id: String? = savedStateHandle["id"]
    /**
     * query exposes this same map read-only, and each new paging source reads its current
     * contents.
     */
    private var _query = mutableMapOf<String, Any>()

    val query: Map<String, Any>
        get() = _query

    /**
     * Calling invalidate() on this factory builds a new source from the current _query.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        homeRepository.getDingPanHousePagingSource(_query)
    }

    /**
     * 列表数据
     */
    val flow = Pager(
        PagingConfig(pageSize = 10, initialLoadSize = 10),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory,
    ).flow.map { pageData ->
        pageData.map {
            it.houseInfo!!.toErShouFangItemUiState()
        }
    }.cachedIn(viewModelScope)

    /**
     * Runs before anything collects flow, so the first load already sees the key. For example,
     * "42" is stored as 42L, while "abc" or a missing id adds no key.
     */
    init {
        _id?.toLongOrNull()?.let { _query["staringId"] = it }
    }

    /**
     * block is not called when the request fails, so the caller gets no message in that case.
     */
    fun contactMe(block: (String) -> Unit) {
        viewModelScope.launch {
            val result = homeRepository.contactTuiFangPro()
            if (result.isSuccess) {
                block("已经成功联系专家")
            }
        }
    }

}
