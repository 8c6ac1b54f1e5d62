/*
 * Wraps Webservice and SocialRepository for the older square screens. One-shot calls go through
 * call, which runs the request inside a liveData builder and maps the Bean to a Result. List calls
 * go through pages, which hands a page-number loader to IntPagingSource behind a Pager. Responses
 * in newer shapes are turned into the older beans with toOlderBean before reaching callers. The
 * upload and publish calls pass SocialRepository's Result through unchanged.
 */
package jetpack.aac.repository.old

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.obvitra.house.data.repository.SocialRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Comment
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Fans
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.repository.IntPagingSource
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import jetpack.aac.repository.toOlderBean
import kotlinx.coroutines.flow.Flow

/**
 * The square ("circle") calls of the older CircleViewModel. Each one-shot call is a LiveData that
 * makes its request when first observed and emits once: success with the response's data when the
 * code is 200, otherwise a failure carrying the server's message (or the thrown exception). Posts,
 * comments and users come back as the older Circle, Comment and User beans.
 */
class CircleRepository @Inject constructor(
    private val webservice: Webservice,
    private val socialRepository: SocialRepository
) {

    /**
     * The builder runs block only once an observer is active and emits a single Result. Each call
     * to a public method builds a new LiveData, and so makes a fresh request.
     */
    private fun <T> call(block: suspend () -> Bean<out T>): LiveData<Result<T?>?> = liveData {
        val result = try {
            val bean = block()
            // Any code other than 200, including 201 and 202, becomes a failure carrying
            // bean.message. For example, code 500 with message "busy" emits
            // Result.failure(Exception("busy")).
            if (bean.code != 200) throw Exception(bean.message)
            // On success the data may still be null, which is why observers receive Result<T?>.
            Result.success(bean.data)
        } catch (e: Exception) {
            Result.failure<T?>(e)
        }
        emit(result)
    }

    /**
     * Each load passes a page number and PagingConfig's page size. The factory makes a new
     * IntPagingSource on every refresh, because a PagingSource can't be reused once it is
     * invalidated.
     */
    private fun <T : Any> pages(block: suspend (pageNo: Int, pageSize: Int) -> Paging<T>?): Flow<PagingData<T>> =
        Pager(
            PagingConfig(pageSize = PAGING_PAGE_SIZE),
            initialKey = PAGING_INITIAL_KEY,
            pagingSourceFactory = {
                // A response without a page ends the list with an error page rather than an empty one.
                IntPagingSource { pageNo, pageSize -> block(pageNo, pageSize)!! }
            }
        ).flow

    /**
     * The type value is sent as the only entry of the request map.
     */
    fun getBannerList(type: String): LiveData<Result<List<BannerInfo?>?>?> =
        call { webservice.getBannerList(mapOf("type" to type)) }

    fun getCircleList(channel: String, userIp: String): Flow<PagingData<Circle>> = pages { pageNo, pageSize ->
        webservice.getCircleList(pageNo, pageSize, channel, userIp).data?.toOlderBean<Paging<Circle>>()
    }

    fun getCommentList(contentId: String): Flow<PagingData<Comment>> = pages { pageNo, pageSize ->
        val paging = webservice.getCommentList(
            mapOf("pageNo" to pageNo, "pageSize" to pageSize, "contentId" to contentId)
        ).data
        // Every comment carries the page's extend value (the comment count text).
        paging?.toOlderBean<Paging<Comment>>()?.apply { data?.forEach { it.extend = extend } }
    }

    /**
     * Same shape as getCommentList, but keyed by commentId, for the replies under one comment.
     */
    fun getReplyList(commentId: String): Flow<PagingData<Comment>> = pages { pageNo, pageSize ->
        val paging = webservice.getReplyList(
            mapOf("pageNo" to pageNo, "pageSize" to pageSize, "commentId" to commentId)
        ).data
        paging?.toOlderBean<Paging<Comment>>()?.apply { data?.forEach { it.extend = extend } }
    }

    /**
     * Fans pages need no conversion and are passed straight through.
     */
    fun getFollowList(userIp: String): Flow<PagingData<Fans>> = pages { pageNo, pageSize ->
        webservice.getFollowList(pageNo, pageSize, userIp).data
    }

    fun getFansList(userIp: String): Flow<PagingData<Fans>> = pages { pageNo, pageSize ->
        webservice.getFansList(pageNo, pageSize, userIp).data
    }

    fun getCommentContentDetails(id: String): LiveData<Result<Circle?>?> = call {
        // Rebuilds the Bean around the converted data, so call can still check code and message.
        webservice.getCommentContentDetails(id).run { Bean(code, message, data?.toOlderBean<Circle>()) }
    }

    fun getCommentReplyDetails(commentId: String): LiveData<Result<Comment?>?> = call {
        webservice.getCommentReplyDetails(commentId).run { Bean(code, message, data?.toOlderBean<Comment>()) }
    }

    fun commentContent(contentId: String, commentContent: String): LiveData<Result<Any?>?> = call {
        webservice.commentContent(mapOf("contentId" to contentId, "commentContent" to commentContent))
    }

    fun commentReply(commentId: String, parentId: String, replyContent: String): LiveData<Result<Any?>?> = call {
        webservice.commentReply(mapOf("commentId" to commentId, "parentId" to parentId, "replyContent" to replyContent))
    }

    fun deleteCommentContent(id: String): LiveData<Result<Any?>?> = call { webservice.deleteCommentContent(id) }

    fun deleteCommentReply(id: String): LiveData<Result<Any?>?> = call { webservice.deleteCommentReply(id) }

    /**
     * follow/unFollow and like/unLike are paired requests with the same arguments, differing only
     * by endpoint.
     */
    fun follow(userIp: String): LiveData<Result<Any?>?> = call { webservice.follow(userIp) }

    fun unFollow(userIp: String): LiveData<Result<Any?>?> = call { webservice.unFollow(userIp) }

    fun like(contentId: String, type: String): LiveData<Result<Any?>?> = call {
        webservice.like(mapOf("contentId" to contentId, "type" to type))
    }

    fun unLike(contentId: String, type: String): LiveData<Result<Any?>?> = call {
        webservice.unLike(mapOf("contentId" to contentId, "type" to type))
    }

    fun deleteCircle(id: String, state: String): LiveData<Result<Any?>?> = call {
        webservice.deleteCircle(mapOf("id" to id, "state" to state))
    }

    fun getCircleUserInfo(userId: String): LiveData<Result<User?>?> = call {
        webservice.getCircleUserInfo(userId).run { Bean(code, message, data?.toOlderBean<User>()) }
    }

    fun getHouseList(userId: String): LiveData<Result<List<House?>?>?> = call { webservice.getHouseList(userId) }

    /**
     * The code lists of the given sets, flattened in the order the sets are asked for.
     */
    fun getCrowList(vararg setIds: String): LiveData<Result<List<CrowCodeInfo?>?>?> = call {
        // A single request asks for every set, each entry with type "1" and time "0". For example,
        // setIds ("a", "b") sends two maps in that order.
        val bean = webservice.getRCacheList(
            setIds.map { mapOf("setId" to it, "type" to "1", "time" to "0") }.toMutableList()
        )
        // A set whose list is null adds nothing. For example, a with [x, y] and b with null gives
        // [x, y]; a null data stays null.
        Bean(bean.code, bean.message, bean.data?.flatMap { it?.listCrowCodeInfo.orEmpty() })
    }

    fun getSquareCategory(): LiveData<Result<List<BannerInfo?>?>?> = call { webservice.getSquareCategory() }

    /**
     * The evidence images are uploaded first and the report sent with their addresses.
     */
    fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String?,
        paths: List<String>
    ): LiveData<Result<Any?>?> = liveData {
        // A null reportContent is sent as an empty string.
        emit(socialRepository.uploadTipOffs(reportId, reportSource, reportReason, reportContent ?: "", paths))
    }

    /**
     * type "0" posts a video, "1" images and "2" text only.
     */
    fun publish(content: String, type: String, videoPath: String, imagePaths: List<String>): LiveData<Result<Any?>?> =
        liveData {
            // Unlike call, the Result is emitted exactly as SocialRepository returns it, with no
            // code check here.
            emit(socialRepository.publishPosts(content, type, videoPath, imagePaths))
        }
}
