/*
 * Backs a post detail screen: it reads the post id and type from saved state, then loads the post,
 * a comment count and share data into one StateFlow, next to a cached, paged comment list. Each
 * action (follow, delete, publish, like or unlike) calls the repository and, only on success, runs
 * refreshAll and passes a message to the caller's callback. refreshAll invalidates the paging
 * source and rebuilds the whole UI state. The selected comment and the typed text are kept in
 * plain fields, and publish reads them to choose between a top-level comment and a reply.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.obvitra.house.data.repository.ShareRepository
import com.obvitra.house.data.repository.SquareDetailRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.CommentApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.Share

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SquareDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SquareDetailRepository,
    private val shareRepository: ShareRepository
) :
    ViewModel() {

    /**
     * When no id was passed, refreshAll does nothing, so the state keeps its defaults with loading
     * still true.
     */
    private val id: String? = savedStateHandle.get<String>("id")

    val type : String? = savedStateHandle.get<String>("type")
    private val _uiState = MutableStateFlow(SquareDetailUiState())
    val uiState: StateFlow<SquareDetailUiState> = _uiState.asStateFlow()

    /**
     * Calling invalidate on this factory makes the Pager build a new comment source, which reloads
     * the list from the first page.
     */
    private val pagingSourceFactory =
        InvalidatingPagingSourceFactory { repository.pagingSourceOfCommentList(postsId = postsId) }

    /**
     * Comment pages are keyed from 1 and requested ten at a time.
     */
    private val _flow: Flow<PagingData<CommentApiModel>> = Pager(
        PagingConfig(
            pageSize = 10
        ),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    )
        .flow

    /**
     * cachedIn keeps loaded pages in viewModelScope, so the same flow instance can be placed in
     * every new state without restarting the load.
     */
    val flow: Flow<PagingData<CommentApiModel>> = _flow.cachedIn(viewModelScope)

    /**
     * With a comment selected the hint is "@" plus its niceName; otherwise it is the default
     * prompt text.
     */
    val hint: String
        get() = selectedCommentApiModel?.let { "@${it.niceName}" } ?: "请输入评论内容"

    val postsId
        get() = id ?: ""
    val input: String
        get() = _input

    init {
        // The first load passes false because the Pager has not been collected yet, so there is
        // nothing to invalidate.
        refreshAll(false)
    }

    fun follow(block: (String) -> Unit) {
        viewModelScope.launch {
            repository.follow(uiState.value.posts.ip ?: "").onSuccess {
                refreshAll()
                block("关注成功")
            }
        }
    }

    /**
     * Without a comment argument this deletes the post itself.
     */
    fun delete(commentApiModel: CommentApiModel? = null, block: (String) -> Unit) {
        viewModelScope.launch {
            (commentApiModel?.let {
                repository.deleteComment(it.id ?: "")
            } ?: repository.deletePosts(uiState.value.posts.id ?: "", "1")).onSuccess {
                refreshAll()
                block("删除成功")
            }
        }
    }

    /**
     * The Boolean passed to the callback is true when a top-level comment was posted and false for
     * a reply.
     */
    fun publish(block: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            (
                    if (selectedCommentApiModel == null) repository.comment(
                        postsId = postsId,
                        commentContent = input
                    ) else repository.reply(
                        commentId = selectedCommentApiModel?.id ?: "",
                        "",
                        replyContent = input
                    )
                    ).onSuccess {
                    refreshAll()
                    block("评论成功", selectedCommentApiModel == null)
                }
        }
    }

    fun thumbsUp(commentApiModel: CommentApiModel, block: (String) -> Unit) {
        thumbsUp(commentApiModel.isLike, commentApiModel.id, "4", block)
    }


    fun thumbsUp(block: (String) -> Unit) {
        thumbsUp(uiState.value.posts.isLike, uiState.value.posts.id, "3", block)
    }


    /**
     * Only the string "1" counts as liked; null or any other value leads to a like request. The
     * public overloads pass "3" for the post and "4" for a comment.
     */
    private fun thumbsUp(
        isLike: String?,
        contentId: String?,
        type: String,
        block: (String) -> Unit
    ) {
        viewModelScope.launch {
            val isLike = isLike == "1"
            (if (isLike) {
                repository.unLike(contentId ?: "", type)
            } else {
                repository.like(contentId ?: "", type)
            }).onSuccess {
                refreshAll()
                block(if (isLike) "取消点赞成功" else "点赞成功")
            }
        }
    }

    fun refresh() {
        refreshAll()
    }

    /**
     * The paging source is invalidated first, so the comment list reloads at the same time as the
     * header data is fetched.
     */
    private fun refreshAll(invalidate : Boolean = true) {
        id?.let { postsId ->
            if (invalidate) {
                pagingSourceFactory.invalidate()
            }
            viewModelScope.launch {
                // The state is only updated when the post itself can be loaded
                repository.fetchPosts(postsId).onSuccess {
                    // The three requests below run concurrently inside the success block; failures
                    // fall back to an empty post, a "0" count and a default Share.
                    val posts = async {
                        repository.fetchPosts(postsId).getOrNull() ?: PostsApiModel()
                    }
                    val sum = async {
                        repository.fetchCommentList(postsId, 1, 1).getOrNull()?.extend
                    }

                    val share = async {
                        shareRepository.shareStandardInfo(
                            "184",
                            postsId
                        ).getOrNull() ?: Share()
                    }
                    // A missing or non-numeric dimension counts as 1, so 1920 by 1080 gives about
                    // 1.78, while no size data at all gives 1.
                    posts.await().let { posts ->
                        val aspectRatio =
                            1f * (posts.videoWidth?.toIntOrNull()
                                ?: 1) / (posts.videoHeight?.toIntOrNull() ?: 1)
                        // The state is replaced as a whole, which clears the loading flag.
                        _uiState.value =
                            SquareDetailUiState(
                                videoUrl = posts.url ?: "",
                                coverUrl = posts.coverUrl ?: "",
                                banners = posts.socialContenDataList?.map { BannerInfo(url = it?.url) }
                                    ?: emptyList(),
                                posts = posts,
                                sum = "(${sum.await() ?: "0"}条)",
                                flow = this@SquareDetailViewModel.flow,
                                loading = false,
                                share = share.await(),
                                aspectRatio = aspectRatio
                            )
                    }
                }
            }

        }

    }

    /**
     * A selection persists across publishes until onCommentClick clears it.
     */
    private var selectedCommentApiModel: CommentApiModel? = null

    fun onCommentClick() {
        selectedCommentApiModel = null
    }

    fun onItemClick(commentApiModel: CommentApiModel) {
        selectedCommentApiModel = commentApiModel
    }

    /**
     * Holds the latest text from onValueChange; publish sends it exactly as stored.
     */
    private var _input: String = ""
    fun onValueChange(input: String) {
        _input = input
    }


    data class SquareDetailUiState(
        val videoUrl: String = "",
        val coverUrl: String = "",
        val banners: List<BannerInfo> = emptyList(),
        val posts: PostsApiModel = PostsApiModel(),
        val commentApiModel: CommentApiModel = CommentApiModel(),
        val sum: String = "",
        val flow: Flow<PagingData<CommentApiModel>> = emptyFlow(),
        val loading: Boolean = true,
        val share: Share = Share(),
        val aspectRatio: Float = 1f
    ) {
        /**
         * Only a strictly wider video counts as landscape, so equal sides (ratio 1) stay portrait.
         */
        val isLandscape = aspectRatio > 1f
    }

}
