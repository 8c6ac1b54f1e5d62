/*
 * Backs a screen for one circle post. The post id and type come from the saved navigation
 * arguments, and the post details are fetched into LiveData, from which a video url and a banner
 * list are derived. Comments are paged from the repository by that id. Each action method returns
 * its own LiveData that makes one repository call when observed and emits the result.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import jetpack.aac.repository.commentContent
import jetpack.aac.repository.deleteCircle
import jetpack.aac.repository.deleteCommentContent
import jetpack.aac.repository.follow
import jetpack.aac.repository.getCommentContentDetails
import jetpack.aac.repository.getCommentList
import jetpack.aac.repository.like
import jetpack.aac.repository.unLike
import jetpack.aac.repository.Repository
import javax.inject.Inject

@HiltViewModel
class CircleViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle,
        private val repository: Repository
) : ViewModel() {

    /**
     * Backed by the SavedStateHandle, so values set here are stored in the saved state and survive
     * process recreation.
     */
    val contentId = savedStateHandle.getLiveData<String>("id")
    val type = savedStateHandle.getLiveData<String>("type")

    /**
     * contentDetail is a getter, so each access builds a new LiveData with its own fetch. videoUri
     * and bannerDatas therefore each trigger a separate request.
     */
    val videoUri = contentDetail.map { it?.url }
    // Only the image url of each post is carried over into the banner entries
    val bannerDatas = contentDetail.map {
        it?.socialContenDataList?.map { post ->
            BannerInfo(null, null, null, null, null, null, null, null, post?.url)
        }
    }


    val commentFlow = Pager(
            config = PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY
    ) {
        // Runs each time Paging needs a new source, reading the id as it is at that moment.
        repository.getCommentList(contentId.value ?: "")
    }.flow.cachedIn(viewModelScope)

    val contentDetail: LiveData<Circle?>
        get() = liveData {
            // Runs when first observed. A missing id skips the request and a failed result becomes
            // null, so observers see null in both cases.
            val data = contentId.value?.let { repository.getCommentContentDetails(it).getOrNull() }
            emit(data)
        }


    /**
     * Nothing is sent until the returned LiveData gets an active observer.
     */
    fun commentContent(
            contentId: String,
            commentContent: String
    ) = liveData {
        emit(repository.commentContent(contentId, commentContent))
    }

    fun like(
            contentId: String,
            type: String
    ) = liveData {
        emit(repository.like(contentId, type))
    }


    fun unLike(
            contentId: String,
            type: String
    ) = liveData {
        emit(repository.unLike(contentId, type))
    }


    fun deleteCommentContent(id: String) = liveData {
        emit(repository.deleteCommentContent(id))
    }


    fun follow(userIp: String) = liveData {
        emit(repository.follow(userIp))
    }


    fun deleteCircle(id: String, state: String) = liveData {
        emit(repository.deleteCircle(id, state))
    }


}
