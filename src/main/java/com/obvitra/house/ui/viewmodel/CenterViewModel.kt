/*
 * Holds the state for a screen that shows banners above a paged question list. On creation,
 * refresh loads the banners and a first page of questions into uiState. The separate flow pages
 * through questions from a source chosen by the navigation arguments. A successful like reloads
 * uiState, and the card checks report a Boolean through a callback run in viewModelScope.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.H1228Repository
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.data.repository.QARepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Question
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CenterViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val h1228Repository: H1228Repository,
    private val homeRepository: HomeRepository,
    private val qaRepository: QARepository,
) : ViewModel() {
    /**
     * Both values come from the saved-state arguments and are null when absent, which selects the
     * default branch below.
     */
    private val id = savedStateHandle.get<String>("id")
    private val type = savedStateHandle.get<String>("type")

    data class CenterUiState(
        val banners: List<BannerInfo> = emptyList(),
        val pagingData: PagingData<Question> = PagingData.empty()
    )


    private val _uiState = MutableStateFlow(CenterUiState())
    val uiState: StateFlow<CenterUiState> = _uiState.asStateFlow()

    /**
     * The 1 is the initial page key, and cachedIn keeps loaded pages across re-collection until
     * viewModelScope is cleared.
     */
    val flow: Flow<PagingData<Question>> = Pager(
        PagingConfig(pageSize = 10),
        1
    ) {
        // Paging source depends on where the screen was opened from
        when {
            type == "community" -> qaRepository.createQAPagingSource(id)
            // Only the community branch passes id; the user branch ignores it.
            type == "user" -> qaRepository.createMyQAPagingSource()
            else -> qaRepository.createQAPagingSource()
        }
    }
        .flow
        .cachedIn(viewModelScope)

    init {
        refresh()
    }

    private fun refresh() {
        viewModelScope.launch {
            // A failed banner request gives an empty list, so the state still updates.
            val banners = homeRepository.getBannerList("040023").getOrNull() ?: emptyList()

            // This always asks for page 1 with 10 items, whatever the type, and wraps the result
            // as fixed PagingData, apart from flow.
            val pagingData = qaRepository.fetchQAList(1, 10, null)
            _uiState.value = CenterUiState(
                banners,
                PagingData.from(pagingData.getOrNull()?.data ?: emptyList())
            )
        }
    }

    fun onThumbsUpClick(question: Question, block: (Boolean) -> Unit) {

        viewModelScope.launch {
            val result =
                qaRepository.likeQA(
                    question.communityId,
                    question.questionId,
                    question.answers?.firstOrNull()?.id,
                    question.answers?.firstOrNull()?.avatar
                )
            // The callback runs before the reload, and only a successful like triggers refresh.
            block(result.isSuccess)
            if (result.isSuccess) {
                refresh()
            }
        }
    }

    fun has1228BuyHouseCard(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = h1228Repository.has1228BuyHouseCard()
            // Only a result of exactly "0" gives false.
            block(result.getOrNull() != "0")
        }
    }

    fun has1228PropertyList(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = homeRepository.has1228PropertyList()
            // Only a result of exactly "1" gives true, so a failed call gives false.
            block(result.getOrNull() == "1")
        }
    }
}
