/*
 * Gathers the network calls behind the square and circle feeds: banners, category tabs, comments
 * and replies, follows, likes and the paged lists. One-shot calls run a Webservice request inside
 * toResult, except the banner and icon lists, which go through toBannerList. Reporting and
 * publishing are handed to SocialRepository. Each list call returns a new IntPagingSource whose
 * lambda fetches one page for a given page number and size. The class keeps no mutable state of
 * its own, so calls can come in any order.
 */
package jetpack.aac.repository

import com.obvitra.house.data.repository.SocialRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toResult

class SquareRepository @Inject constructor(
    private val webservice: Webservice,
    private val socialRepository: SocialRepository
) {

    /**
     * Banner and icon lists use the same call and differ only in the fixed code string passed to
     * toBannerList.
     */
    suspend fun getBannerList() = webservice.toBannerList("037005")

    suspend fun getIconList() = webservice.toBannerList("037003")//banner icon

    suspend fun getCommentContentDetails(id: String) = toResult { webservice.getCommentContentDetails(id) }

    suspend fun getCommentReplyDetails(commentId: String) =
        toResult { webservice.getCommentReplyDetails(commentId) }

    /**
     * The two fields go to the service as a single map, keyed by the names it expects.
     */
    suspend fun commentContent(contentId: String, commentContent: String) =
        toResult {
            webservice.commentContent(
                mapOf(
                    "contentId" to contentId,
                    "commentContent" to commentContent
                )
            )
        }

    suspend fun commentReply(commentId: String, parentId: String, replyContent: String) =
        toResult {
            webservice.commentReply(
                mapOf(
                    "commentId" to commentId,
                    "parentId" to parentId,
                    "replyContent" to replyContent
                )
            )
        }

    suspend fun deleteCommentContent(id: String) = toResult { webservice.deleteCommentContent(id) }

    suspend fun deleteCommentReply(id: String) = toResult { webservice.deleteCommentReply(id) }

    suspend fun follow(userIp: String) = toResult { webservice.follow(userIp) }

    suspend fun unFollow(userIp: String) = toResult { webservice.unFollow(userIp) }

    suspend fun like(contentId: String, type: String) =
        toResult { webservice.like(mapOf("contentId" to contentId, "type" to type)) }

    suspend fun unLike(contentId: String, type: String) =
        toResult { webservice.unLike(mapOf("contentId" to contentId, "type" to type)) }

    suspend fun deleteCircle(id: String, state: String) =
        toResult { webservice.deleteCircle(mapOf("id" to id, "state" to state)) }

    suspend fun getCircleUserInfo(userId: String) = toResult { webservice.getCircleUserInfo(userId) }

    suspend fun getHouseList(userId:String) = toResult{ webservice.getHouseList(userId) }

    /**
     * A local "推荐" entry is always put first, with its towordUrl set to the same text, so it leads
     * the tabs even when the server returns no data. The result reuses the response wrapper
     * through copy, with only data replaced.
     */
    suspend fun getSquareCategory() = toResult {
        val squareCategory = mutableListOf<BannerInfo>()
        squareCategory.add(BannerInfo(name = "推荐", towordUrl = "推荐"))
        val bean = webservice.getSquareCategory()
        // the channel of each category is the "type" query parameter of its towordUrl
        squareCategory.addAll(bean.data?.map {
            // For example, "a=1&type=news" becomes {a=1, type=news}, so towordUrl becomes "news".
            // A segment without "=" maps its key to null, and a later duplicate key overwrites an
            // earlier one. A missing type key or a null towordUrl leaves towordUrl null.
            val map = it.towordUrl?.split("&")?.associate { str ->
                val arr = str.split("=")
                arr.getOrNull(0) to arr.getOrNull(1)
            } ?: emptyMap()
            it.copy(towordUrl = map["type"])
        } ?: emptyList())
        bean.copy(data = squareCategory)
    }

     // The files are uploaded first and the report sent with their addresses, as SocialRepository does.
     suspend fun uploadTipOffs(reportId:String,reportSource:String,reportReason:String,reportContent:String,paths:List<String>) = socialRepository.uploadTipOffs(reportId,reportSource,reportReason,reportContent,paths)

    /**
     * Content, type, video path and image paths are passed to SocialRepository.publishPosts
     * without any change.
     */
    suspend fun publish(content:String,type:String,videoPath:String,imagePaths:List<String>) = socialRepository.publishPosts(content,type,videoPath,imagePaths)

    /**
     * The lambda maps a page number and size to one page of data. The response must carry data,
     * because a null there throws when the page loads.
     */
    fun getFollowList(userIp: String) = IntPagingSource { pageNo: Int, pageSize: Int ->
        webservice.getFollowList(pageNo, pageSize, userIp).data!!
    }

    fun getFansList(userIp: String) = IntPagingSource { pageNo: Int, pageSize: Int ->
        webservice.getFansList(pageNo, pageSize, userIp).data!!
    }

    fun getCircleList(channel: String, userIp: String) =
        IntPagingSource { pageNo: Int, pageSize: Int ->
            webservice.getCircleList(
                pageNo,
                pageSize,
                channel,
                userIp
            ).data!!
        }

    /**
     * This calls the map-based getCircleList and converts the page with toOlderBean, so the source
     * yields Circle items.
     */
    fun getSquareList() = IntPagingSource<Circle> { pageNo: Int, pageSize: Int ->
        webservice.getCircleList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)).data!!.toOlderBean()
    }

    /**
     * Each comment in the page is given the page-level extend value, so every item carries it on
     * its own. If the page's list is null, this step is skipped.
     */
    fun getCommentList(contentId: String) = IntPagingSource { pageNo: Int, pageSize: Int ->
        webservice.getCommentList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "contentId" to contentId
            )
        )
            .data?.apply { data?.forEach { comment -> comment.extend = extend } }!!
    }

    /**
     * Replies are paged like comments, and the page's extend value is copied onto each reply in
     * the same way.
     */
    fun getReplyList(commentId: String) = IntPagingSource { pageNo: Int, pageSize: Int ->
        webservice.getReplyList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "commentId" to commentId
            )
        )
            .data?.apply { data?.forEach { comment -> comment.extend = extend } }!!
    }

}
