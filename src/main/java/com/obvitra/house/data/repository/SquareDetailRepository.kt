/*
 * Wraps the Webservice calls behind a post detail screen (loading a post, deleting it, following a
 * user, liking, and adding, listing and deleting comments and replies), turning each response into
 * a Kotlin Result. Every suspend method follows one pattern: a code of 200 gives success with the
 * response data or a fallback object, any other code gives failure carrying the server message,
 * and a thrown exception becomes failure too. The two paging-source factories sit on top of
 * fetchCommentList and fetchReplyList. They unwrap those Results and copy each page's extend value
 * onto its items.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CommentApiModel
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice

/**
 * The only state is the injected Webservice, so calls share nothing and may run in any order.
 */
class SquareDetailRepository @Inject constructor(private val webservice: Webservice) {
    suspend fun fetchPosts(id: String) = try {
        val bean = webservice.getCommentContentDetails(id)
        if (bean.code == 200) {
            // When data is null, the fallback is built by reflection, which needs PostsApiModel to
            // have a no-argument constructor. If it lacks one, the resulting exception is caught
            // below and the call returns failure instead of success.
            Result.success(bean.data ?: PostsApiModel::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deletePosts(id: String, state: String): Result<Any> = try {
        // The server receives the post id and the target state as form-style map entries rather
        // than as separate parameters.
        val bean = webservice.deleteCircle(mapOf("id" to id, "state" to state))
        if (bean.code == 200) {
            // Any's no-argument construction yields a bare Object, so callers of these Result<Any>
            // methods should test success and not inspect the payload.
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun follow(userIp: String): Result<Any> = try {
        val bean = webservice.follow(userIp)
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun unFollow(userIp: String): Result<Any> = try {
        val bean = webservice.unFollow(userIp)
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun like(id: String, type: String): Result<Any> = try {
        // The like and unLike calls send the same two keys, contentId and type, and differ only in
        // the endpoint.
        val bean = webservice.like(mapOf("contentId" to id, "type" to type))
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun unLike(id: String, type: String): Result<Any> = try {
        val bean = webservice.unLike(mapOf("contentId" to id, "type" to type))
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * getOrNull()!! turns a failed fetch into a NullPointerException thrown from the loader
     * lambda, so failures reach IntPagingSource as exceptions rather than as Result values.
     */
    fun pagingSourceOfCommentList(postsId: String) =
        IntPagingSource { pageNo, pageSize ->
            val paging = fetchCommentList(postsId, pageNo, pageSize).getOrNull()!!
            // Each comment carries the page-level extend data
            paging.data?.forEach { it.extend= paging.extend }
            paging
        }

    suspend fun fetchCommentList(
        postsId: String,
        pageNo: Int,
        pageSize: Int
    ): Result<Paging<CommentApiModel>> =
        try {
            // For example, postsId "p1", pageNo 2 and pageSize 20 send {pageNo=2, pageSize=20,
            // contentId=p1}. The map's values mix Int and String.
            val bean = webservice.getCommentList(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "contentId" to postsId
                )
            )
            if (bean.code == 200) {
                // A null data field on a 200 response becomes an empty Paging built by reflection,
                // which Paging's defaults give; its data may still be null, hence
                // the safe call in the paging sources.
                Result.success(bean.data ?: Paging())
            } else
                Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun comment(
        postsId: String,
        commentContent: String
    ): Result<Any> = try {
        // The new comment is addressed to the post through contentId, the same key the comment
        // list uses.
        val bean = webservice.commentContent(
            mapOf(
                "contentId" to postsId,
                "commentContent" to commentContent
            )
        )
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deleteComment(commentId: String): Result<Any> = try {
        val bean = webservice.deleteCommentContent(commentId)
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    fun pagingSourceOfReplyList(commentId: String) =
        IntPagingSource { pageNo, pageSize ->
            val paging = fetchReplyList(commentId, pageNo, pageSize).getOrNull()!!
            // Each reply carries the page-level extend data
            paging.data?.forEach { it.extend= paging.extend }
            paging
        }

    suspend fun fetchComment(commentId: String): Result<CommentApiModel> =
        try {
            val bean = webservice.getCommentReplyDetails(commentId)
            if (bean.code == 200) {
                // As with fetchPosts, a null body falls back to a reflectively built
                // CommentApiModel, which again depends on a no-argument constructor.
                Result.success(bean.data ?: CommentApiModel::class.java.newInstance())
            } else
                Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun fetchReplyList(
        commentId: String,
        pageNo: Int,
        pageSize: Int
    ): Result<Paging<CommentApiModel>> =
        try {
            // Replies are paged by commentId rather than contentId. Otherwise the request matches
            // fetchCommentList, so pageNo and pageSize carry the same meaning.
            val bean = webservice.getReplyList(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "commentId" to commentId
                )
            )
            if (bean.code == 200) {
                Result.success(bean.data ?: Paging())
            } else
                Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun reply(
        commentId: String,
        parentId: String,
        replyContent: String
    ): Result<Any> = try {
        // parentId is sent next to commentId so the reply is attached under a specific entry
        // within that comment's thread.
        val bean = webservice.commentReply(
            mapOf(
                "commentId" to commentId,
                "parentId" to parentId,
                "replyContent" to replyContent
            )
        )
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun deleteReply(
        replyId: String
    ): Result<Any> = try {
        // Unlike the map-based calls, the reply id is passed straight to the endpoint.
        val bean = webservice.deleteCommentReply(replyId)
        if (bean.code == 200) {
            Result.success(bean.data ?: Any::class.java.newInstance())
        } else
            Result.failure(Exception(bean.message))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
