/*
 * Gives the UI the social-circle operations by passing each call on to CircleRepository. These
 * cover paged follow and fan lists, a fixed code list of report reasons, report submission, and
 * publishing posts. The paged lists are cached in the ViewModel's scope. The other calls hand back
 * the repository's LiveData unchanged. The three publish methods differ only in the type code and
 * media arguments they pass to one shared repository call.
 */
package com.obvitra.house.ui.viewmodel.old

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.old.CircleRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Fans
import kotlinx.coroutines.flow.Flow

@HiltViewModel
@Deprecated("")
class CircleViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CircleRepository,
) : ViewModel() {

    fun getFollowList(
        userIp: String,
    ): Flow<PagingData<Fans>> {
        // cachedIn keeps the loaded pages for as long as viewModelScope lives, so collecting again
        // after a configuration change replays them; each call still builds a new cached flow.
        return repository.getFollowList(userIp).cachedIn(viewModelScope)
    }

    fun getFansList(
        userIp: String,
    ): Flow<PagingData<Fans>> {
        return repository.getFansList(userIp).cachedIn(viewModelScope)
    }

    fun getTipOffsList(): LiveData<Result<List<CrowCodeInfo>>> {
        // The fixed code picks which code list the repository fetches; nothing is cached here, so
        // every call goes back to the repository.
        return repository.getCrowList("3069")
    }

    /**
     * 上传举报
     */
    fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String?,
        paths: List<String>,
    ): LiveData<Result<Any>> {
        return repository.uploadTipOffs(
            reportId,
            reportSource,
            reportReason,
            reportContent,
            paths
        )
    }

    /**
     * 发布视频
     */
    fun publishVideo(
        content: String,
        videoPath: String,
    ): LiveData<Result<Any>> {
        // Type "0" marks a video post: the video path is set and the image list is empty.
        return repository.publish(
            content,
            "0",
            videoPath,
            emptyList()
        )
    }

    /**
     * 发布图片
     */
    fun publishImage(
        content: String,
        imagePaths: List<String>,
    ): LiveData<Result<Any>> {
        // Type "1" marks an image post: there is no video path and the images are passed.
        return repository.publish(
            content,
            "1",
            "",
            imagePaths
        )
    }

    /**
     * 发布文字
     */
    fun publishText(
        content: String,
    ): LiveData<Result<Any>> {
        // Type "2" marks a text-only post with no media.
        return repository.publish(
            content,
            "2",
            "",
            emptyList()
        )
    }
}
