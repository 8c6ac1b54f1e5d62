/*
 * Supplies a question-and-answer screen with a paged list of questions and a like action. The
 * navigation arguments "id" and "type" are read from saved state once, at construction, and decide
 * which repository paging source the Pager builds. The paged flow is cached in viewModelScope, so
 * it outlives configuration changes. Liking calls the repository in viewModelScope and reports the
 * outcome through a callback.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.QARepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Question
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QAListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QARepository
) : ViewModel() {
    // 获取前面页面传过来的 communityId
    val id: String? = savedStateHandle["id"]
    // 获取当前是哪个页面跳转过来的，是 全部问答 还是 小区问答 还是 个人问答
    private val type: String? = savedStateHandle["type"]

    data class HouseCenterUiState(
        val banner1UiState: List<BannerInfo> = listOf(),
        val banner2UiState: List<BannerInfo> = listOf(),
        val banner3UiState: List<BannerInfo> = listOf()
    )


    private val _uiState = MutableStateFlow(HouseCenterUiState())
    val uiState: StateFlow<HouseCenterUiState> = _uiState


    init {
        refresh()
    }


    // 获取当前问答列表的 Flow
    val flow: Flow<PagingData<Question>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1
    ) { // 临时 new 一个问答列表的 PagingSource
        // Any type other than "community" or "user", including null, falls back to the unfiltered
        // source. The lambda runs again for each new PagingSource, for example after an
        // invalidation.
        if("community" == type){
            repository.createQAPagingSource(id)
        }else if("user" == type){
            repository.createMyQAPagingSource()
        }else {
            repository.createQAPagingSource()
        }
    }.flow.cachedIn(viewModelScope)


    // 当前所登录用户 对某条 Question 点赞成功后的状态
    private val _thumbsUpUiState = MutableStateFlow<Boolean?>(null)
    val thumbsUpUiState: StateFlow<Boolean?> = _thumbsUpUiState
    fun onThumbsUpClick(question: Question, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Only the first answer's id and avatar are sent. When answers is null or empty, both
            // are null.
            val result = repository.likeQA(
                question.communityId,
                question.questionId,
                question.answers?.firstOrNull()?.id,
                question.answers?.firstOrNull()?.avatar
            )
            // The callback gets true on success and false on any failure, and it runs on
            // viewModelScope's main dispatcher.
            result.onSuccess {
                block.invoke(true)
            }.onFailure {
                block.invoke(false)
            }
        }
    }

    /**
     * Generated once per ViewModel instance, so the id stays the same across view recreations
     * while this ViewModel lives.
     */
    private val rvId = View.generateViewId()
    fun getRvId(): Int = rvId

    private fun refresh() {
        viewModelScope.launch {
        }
    }
}
