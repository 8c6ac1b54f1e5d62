package com.obvitra.house.data.repository.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.obvitra.house.data.repository.SocialRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Fans
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toCrowList
import kotlinx.coroutines.flow.Flow

/**
 * What the older CircleViewModel still asks for: the follow and fans lists, the tip-off reasons,
 * the tip-off upload and publishing a post. One-shot calls are LiveData that run when first
 * observed and emit one Result.
 */
@Deprecated("")
class CircleRepository @Inject constructor(
    private val webservice: Webservice,
    private val socialRepository: SocialRepository
) {

    /**
     * Pages are numbered from 1 and requested 10 items at a time; a response without a page ends
     * the list with an error.
     */
    private fun pages(block: suspend (page: Int, size: Int) -> jetpack.aac.remote_data_source.bean.Paging<Fans>?): Flow<PagingData<Fans>> =
        Pager(
            PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = { jetpack.aac.repository.IntPagingSource { page, size -> block(page, size)!! } }
        ).flow

    fun getFollowList(userIp: String): Flow<PagingData<Fans>> = pages { page, size ->
        webservice.getFollowList(page, size, userIp).data
    }

    fun getFansList(userIp: String): Flow<PagingData<Fans>> = pages { page, size ->
        webservice.getFansList(page, size, userIp).data
    }

    /**
     * The code lists of the given sets, flattened in the order the sets are asked for.
     */
    fun getCrowList(vararg setIds: String): LiveData<Result<List<CrowCodeInfo>>> = liveData {
        emit(webservice.toCrowList(*setIds))
    }

    fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String?,
        paths: List<String>
    ): LiveData<Result<Any>> = liveData {
        emit(socialRepository.uploadTipOffs(reportId, reportSource, reportReason, reportContent ?: "", paths))
    }

    /**
     * type "0" posts a video, "1" images and "2" text only.
     */
    fun publish(content: String, type: String, videoPath: String, imagePaths: List<String>): LiveData<Result<Any>> =
        liveData {
            emit(socialRepository.publishPosts(content, type, videoPath, imagePaths))
        }
}
