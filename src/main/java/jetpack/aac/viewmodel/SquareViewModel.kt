/*
 * Holds the state behind a feed of circles. At construction it loads the category list from the
 * repository and builds one cached paging flow per category. These flows are exposed through a
 * single StateFlow whose selected index the screen updates. Comment, reply, follow and fans lists
 * are paging flows keyed by ids read from the SavedStateHandle. Every other operation wraps one
 * repository call in a liveData builder that emits its result once when observed. The
 * MutableLiveData fields hold no value until something outside this class sets them.
 */
package jetpack.aac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Comment
import jetpack.aac.repository.SquareRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class SquareViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SquareRepository
) : ViewModel() {
    /**
     * Custom getters reread the SavedStateHandle on every access, so a missing key yields null for
     * channel and an empty string for the other three.
     */
    private val channel: String?
        get() = savedStateHandle["channel"]
    private val contentId: String
        get() = savedStateHandle["content_id"] ?: ""
    private val commentId: String
        get() = savedStateHandle["comment_id"] ?: ""
    private val userIp: String
        get() = savedStateHandle["user_ip"] ?: ""

    private val _circleUiState: MutableStateFlow<CircleUiState> =
        MutableStateFlow(
            CircleUiState()
        )
    val circleUiState: StateFlow<CircleUiState> = _circleUiState

    /**
     * Must stay below _circleUiState, because Kotlin runs initializers in declaration order and
     * the coroutine launched here writes that flow.
     */
    init {
        refreshCircles()
    }

    val commentListFlow = pagingFlow { repository.getCommentList(contentId) }
    val replyListFlow = pagingFlow { repository.getReplyList(commentId) }
    val followListFlow = pagingFlow { repository.getFollowList(userIp) }
    val fansListFlow = pagingFlow { repository.getFansList(userIp) }

    val detailLiveData = MutableLiveData<Circle>()
    val totalCommentNum = MutableLiveData<String>()

    val publishHeight = MutableLiveData<Int>()
    val replyDetailLiveData = MutableLiveData<Comment>()
    val totalReplyNum = MutableLiveData<String>()

    /**
     * A failed category request, where getOrNull returns null, ends as an empty category list, so
     * the UI state is still replaced, now with no tabs. Null name or url fields become empty
     * strings. The selected index is reset to 0 on every refresh.
     */
    private fun refreshCircles() = viewModelScope.launch {
        val categories = repository.getSquareCategory().getOrNull()?.map {
            CircleCategory(it.towordUrl ?: "", it.name ?: "")
        } ?: emptyList()
        // One flow is built per category, in the same order as the categories, so a single tab
        // position indexes both lists.
        val allTabContent: List<Flow<PagingData<Circle>>> = categories.map { toPageFlow(it.id) }
        _circleUiState.value =
            CircleUiState(0, categories, allTabContent)
    }

    fun onTabSelected(position: Int) {
        // copy keeps the categories and their flows, so switching tabs neither rebuilds nor
        // reloads any list.
        _circleUiState.value = _circleUiState.value.copy(selectedIndex = position)
    }

    /**
     * The userIp parameter shadows the property of the same name. refreshCircles passes none, so
     * an empty string reaches getCircleList.
     */
    private fun toPageFlow(
        channel: String,
        userIp: String = ""
    ): Flow<PagingData<Circle>> {
        // The recommended tab loads the general square list instead of a channel list
        return if (channel == "推荐") {
            // The cachedIn(viewModelScope) below keeps loaded pages for the ViewModel's lifetime,
            // so collecting again after a configuration change reuses them instead of reloading.
            pager {
                repository.getSquareList()
            }.flow.map { pagingData ->
                pagingData.map {
                    it
                }
            }.cachedIn(viewModelScope)
        } else {
            pager {
                repository.getCircleList(channel, userIp)
            }.flow.map { pagingData ->
                pagingData.map {
                    // Only the channel branch converts its items; the square list items pass
                    // through unchanged.
                    it.transform()
                }
            }.cachedIn(viewModelScope)
        }
    }

    /**
     * Each call returns a new LiveData whose block runs once it gains an active observer and emits
     * one result, so calling again repeats the request.
     */
    fun getBannerList() = liveData {
        emit(repository.getBannerList())
    }

    fun getIconList() = liveData {
        emit(repository.getIconList())
    }

    /**
     * The default reads content_id at call time, giving an empty id when that key is absent.
     */
    fun getCommentContentDetails(id: String = contentId) = liveData {
        emit(repository.getCommentContentDetails(id))
    }

    fun getCommentReplyDetails(commentId: String) = liveData {
        emit(repository.getCommentReplyDetails(commentId))
    }

    fun commentContent(contentId: String, commentContent: String) = liveData {
        emit(repository.commentContent(contentId, commentContent))
    }

    fun commentReply(commentId: String, parentId: String, replyContent: String) = liveData {
        emit(repository.commentReply(commentId, parentId, replyContent))
    }

    fun deleteCommentContent(id: String) = liveData {
        emit(repository.deleteCommentContent(id))
    }

    fun deleteCommentReply(id: String) = liveData {
        emit(repository.deleteCommentReply(id))
    }

    fun follow(userIp: String) = liveData {
        emit(repository.follow(userIp))
    }

    fun unFollow(userIp: String) = liveData {
        emit(repository.unFollow(userIp))
    }

    fun like(contentId: String, type: String) = liveData {
        emit(repository.like(contentId, type))
    }

    fun unLike(contentId: String, type: String) = liveData {
        emit(repository.unLike(contentId, type))
    }

    fun deleteCircle(id: String, state: String) = liveData {
        emit(repository.deleteCircle(id, state))
    }

    fun getCircleUserInfo(userId: String) = liveData {
        emit(repository.getCircleUserInfo(userId))
    }

    fun getHouseList(userId: String) = liveData {
        emit(repository.getHouseList(userId))
    }

    fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String,
        paths: List<String>
    ) = liveData {
        emit(
            repository.uploadTipOffs(
                reportId,
                reportSource,
                reportReason,
                reportContent,
                paths
            )
        )
    }

    fun publishVideo(content: String, videoPath: String) = liveData {
        // The three publish functions differ only in the type code and in which media argument is
        // filled; the unused one gets an empty path or an empty list.
        emit(repository.publish(content, "0", videoPath, emptyList()))
    }

    fun publishImage(content: String, imagePaths: List<String>) = liveData {
        emit(repository.publish(content, "1", "", imagePaths))
    }

    fun publishText(content: String) = liveData {
        emit(repository.publish(content, "2", "", emptyList()))
    }

}
