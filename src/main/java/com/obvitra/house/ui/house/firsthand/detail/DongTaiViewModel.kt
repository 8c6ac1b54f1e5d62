/*
 * Loads the dynamics of one new-house listing, using the id from SavedStateHandle, and exposes
 * them in two ways: a single list fetched in init into uiState, and a paged flow cached in
 * viewModelScope. Both fetches call the repository with the shared _params, which each page load
 * overwrites. Both turn a failed result into an empty list and map each record to an item UI
 * state.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.dto.XinFangDongTaiParams
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.data.repository.XinFangRepository
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.DongTaiUiState
import com.obvitra.house.util.GenericPagingSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DongTaiViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
) : ViewModel() {

    private val _id = savedStateHandle.get<String>("id")

    val id = checkNotNull(_id)

    data class UiState(
        val selectedIndex: Int,
        val list: List<DongTaiUiState.ItemUiState>
    )

    /**
     * selectedIndex starts at -1, and no code here changes it.
     */
    private val _uiState = MutableStateFlow(
        UiState(selectedIndex = -1, list = emptyList())
    )
    val uiState = _uiState.asStateFlow()

    /**
     * pageSize Int.MAX_VALUE makes the init fetch ask for every record in one page.
     */
    private var _params = XinFangDongTaiParams(pageNo = 1, pageSize = Int.MAX_VALUE, newHouseId = id.toLong())

    private val params: XinFangDongTaiParams get() = _params

    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        GenericPagingSource { page, pageSize ->
            _params = params.copy(pageNo = page, pageSize = pageSize)
            xinFangRepository.getDongTaiList(params).getOrElse { emptyList() }
        }
    }

    val flow = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    )
        .flow
        .map { paging ->
            paging.map { toItemUiState(it) }
        }
        .cachedIn(viewModelScope)


    init {
        viewModelScope.launch {
            val list = xinFangRepository.getDongTaiList(params).getOrElse { emptyList() }
                .map { toItemUiState(it) }
            _uiState.update {
                it.copy(
                    list = list
                )
            }
        }
    }


    /**
     * A null createTime or content becomes an empty string, and title is always empty.
     */
    private fun toItemUiState(dynamics: XinFang.Dynamics): DongTaiUiState.ItemUiState {
        return DongTaiUiState.ItemUiState(
            date = dynamics.createTime ?: "",
            title = "",
            desc = dynamics.content ?: ""
        )
    }


}
