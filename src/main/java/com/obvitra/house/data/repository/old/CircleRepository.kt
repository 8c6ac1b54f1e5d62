/*
 * Wraps the web service and SocialRepository for older callers. The list calls build pagers
 * through createPager from a page loader, and the report and publish calls run SocialRepository's
 * suspend calls inside a liveData block that emits their one result.
 */
package com.obvitra.house.data.repository.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingData
import com.obvitra.house.data.repository.SocialRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Fans
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.flow.Flow

/**
 * The square's follows, fans, reports and posts for the older view models, in their LiveData and
 * pager forms; reports and posts go through SocialRepository, the newer repository of the same
 * calls.
 */
@Deprecated("")
class CircleRepository @Inject constructor(
    private val webservice: Webservice,
    private val socialRepository: SocialRepository,
) : Repository(webservice) {

    /**
     * A page without data throws, so the pager shows a load error.
     */
    fun getFollowList(userIp: String): Flow<PagingData<Fans>> = createPager { pageNo, pageSize ->
        webservice.getFollowList(pageNo, pageSize, userIp).data!!
    }

    /**
     * Same as the follow list, for fans; a page without data fails the load in the same way.
     */
    fun getFansList(userIp: String): Flow<PagingData<Fans>> = createPager { pageNo, pageSize ->
        webservice.getFansList(pageNo, pageSize, userIp).data!!
    }

    /**
     * The evidence pictures are uploaded first, then the report with their addresses.
     */
    fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String?,
        paths: List<String>,
    ): LiveData<Result<Any>> = liveData {
        // A null content is sent as an empty string; the block runs when the LiveData gets its
        // first active observer.
        emit(socialRepository.uploadTipOffs(reportId, reportSource, reportReason, reportContent.orEmpty(), paths))
    }

    /**
     * type "0" posts the video at videoPath, "1" the pictures at imagePaths, anything else text
     * only.
     */
    fun publish(
        content: String,
        type: String,
        videoPath: String,
        imagePaths: List<String>,
    ): LiveData<Result<Any>> = liveData {
        // All four values are passed through unchanged, and the result, success or failure, is the
        // LiveData's only value.
        emit(socialRepository.publishPosts(content, type, videoPath, imagePaths))
    }
}
