/*
 * ViewModel for a screen that shows one comment and its paged replies, keyed by an id read from
 * saved state. A Pager over an invalidating source factory supplies the reply list. refreshAll
 * reloads the list and also fetches the comment and reply count concurrently, then publishes them
 * in uiState. Like, publish and delete call the repository, refresh on success and report through
 * callbacks. selectedReply decides which reply a new post targets and what hint is shown.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.SquareDetailRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CommentApiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SquareDetail2ViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val repository: SquareDetailRepository,
) : ViewModel() {
    /**
     * Uses the "id" key and falls back to "comment_id"; it is null when neither key is present.
     */
    private val id by lazy { savedStateHandle.get<String>("id") ?: savedStateHandle.get<String>("comment_id") }
    private val _uiState by lazy { MutableStateFlow(SquareDetailViewModel.SquareDetailUiState()) }
    val uiState = _uiState.asStateFlow()
    /**
     * Each invalidate() call makes the Pager ask this factory for a new source, which reloads the
     * reply list.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory { repository.pagingSourceOfReplyList(id?:"") }
    /**
     * Reply pages are numbered from 1, with 10 items per page.
     */
    private val _flow = androidx.paging.Pager(
        PagingConfig(
            pageSize = 10
        ),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    )
        .flow
    /**
     * cachedIn keeps loaded pages for the life of viewModelScope, so later collectors reuse them;
     * this same flow is placed in uiState.
     */
    val flow = _flow.cachedIn(viewModelScope)
    private var _input = ""
    val input: String
        get() = _input
    val commentId: String
        get() = id ?: ""

    init {
        // Passes false so only the comment and count are fetched; the list loads when the flow is
        // first collected.
        refreshAll(false)
    }

    private var selectedReply: CommentApiModel? = null
    fun getHint() = if (selectedReply == null) "回复评论..." else "回复@${selectedReply?.niceName}"
    fun onItemClick(reply: CommentApiModel) {
        selectedReply = reply
    }

    fun onReplyClick() {
        selectedReply = null
    }

    fun onValueChange(input: String) {
        _input = input
    }

    fun thumbsUp(block: (String) -> Unit) {
        val commentApiModel = _uiState.value.commentApiModel
        thumbsUp(commentApiModel.isLike, commentApiModel.id, "4", block)
    }

    fun thumbsUp(reply: CommentApiModel, block: (String) -> Unit) {
        thumbsUp(reply.isLike, reply.id, "5", block)
    }

    /**
     * 点赞/取消点赞
     */
    private fun thumbsUp(
        isLike: String?,
        contentId: String?,
        type: String,
        block: (String) -> Unit
    ) {
        viewModelScope.launch {
            // Only "1" counts as liked, so null or any other value sends a like request.
            val result = if (isLike == "1") {
                repository.unLike(contentId.orEmpty(), type)
            } else {
                repository.like(contentId.orEmpty(), type)
            }
            if (result.isSuccess) {
                block(if (isLike == "1") "取消点赞成功" else "点赞成功")
                // On failure no callback runs and nothing is refreshed.
                refreshAll()
            }
        }
    }

    fun publish(block: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            val
                    // With no selected reply, the parent id is empty and the post answers the main
                    // comment.
                    result = if (null == selectedReply) {
                repository.reply(id.orEmpty(), "", input)
            } else {
                repository.reply(
                    id.orEmpty(),
                    selectedReply?.id.orEmpty(),
                    input
                )
            }
            if (result.isSuccess) {
                refresh()
                // The flag is true when the post answered the main comment; neither selectedReply
                // nor the input is cleared here.
                block("回复成功", selectedReply == null)
            }
        }
    }

    fun delete(reply: CommentApiModel, block: (String) -> Unit) {
        viewModelScope.launch {
            val result = repository.deleteReply(reply.id.orEmpty())
            if (result.isSuccess) {
                refresh()
                block("删除成功")
            }
        }
    }

    // 刷新
    fun refresh() {
        refreshAll()
    }

    private fun refreshAll(invalidate: Boolean = true) {
        // Without an id nothing loads, and uiState keeps its default value.
        val id = id ?: return
        if (invalidate) {
            pagingSourceFactory.invalidate()
        }
        viewModelScope.launch {
            val commentApiDeferred = async {
                // A failed fetch falls back to an empty CommentApiModel, so the UI still gets a
                // state.
                repository.fetchComment(id).getOrNull() ?: CommentApiModel()
            }
            val countDeferred = async {
                // Requests one item from page 1 only to read extend, which is used as the reply
                // total.
                repository.fetchReplyList(id, 1, 1).getOrNull()?.extend
            }
            val response = commentApiDeferred.await()
            val count = countDeferred.await()
            _uiState.value = SquareDetailViewModel.SquareDetailUiState(
                commentApiModel = response,
                sum = "(${count ?: "0"}条)",
                flow = flow,
                loading = false
            )
        }
    }
}
