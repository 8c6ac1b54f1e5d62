/*
 * Extension functions on Repository that send circle, comment, like, follow and delete requests
 * through webservice. Each suspending call passes its request to toResult and returns that Result,
 * while getCommentList instead returns an IntPagingSource whose lambda fetches one page per call.
 */
package jetpack.aac.repository

import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Comment
import jetpack.aac.remote_data_source.toResult

suspend fun Repository.getCommentContentDetails(id: String): Result<Circle> = toResult { webservice.getCommentContentDetails(id) }.map { it.toOlderBean() }


suspend fun Repository.commentContent(
    contentId: String,
    commentContent: String
): Result<Any?> = toResult {
    webservice.commentContent(
        mapOf(
            "contentId" to contentId,
            "commentContent" to commentContent
        )
    )
}

/**
 * Each page request sends pageNo, pageSize and contentId; the page's own extend value is copied
 * onto every comment before toOlderBean, and a null page data makes the !! operator throw a
 * NullPointerException.
 */
fun Repository.getCommentList(contentId: String) =
    IntPagingSource<Comment> { pageNo, pageSize ->
        webservice.getCommentList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "contentId" to contentId,
            )
        ).data?.apply { data?.forEach { it.extend = extend } }!!.toOlderBean()
    }

/**
 * Sends the same two-key body as unLike; only the endpoint differs.
 */
suspend fun Repository.like(contentId: String, type: String): Result<Any?> = toResult {
    webservice.like(
        mapOf(
            "contentId" to contentId,
            "type" to type
        )
    )
}

suspend fun Repository.unLike(contentId: String, type: String): Result<Any?> = toResult {
    webservice.unLike(
        mapOf(
            "contentId" to contentId,
            "type" to type
        )
    )
}

suspend fun Repository.deleteCommentContent(id: String): Result<Any?> = toResult {
    webservice.deleteCommentContent(id)
}

suspend fun Repository.follow(userIp: String): Result<Any?> = toResult {
    webservice.follow(userIp)
}

suspend fun Repository.deleteCircle(id: String, state: String): Result<Any?> = toResult {
    webservice.deleteCircle(
        mapOf(
            "id" to id,
            "state" to state
        )
    )
}
