/*
 * Holds one comment record whose fields are all nullable and default to null, so it can be built
 * from partial data; replies nest as further Comment objects in replyList, forming a tree.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Only extend is var, so it alone can change after construction; counts such as likeNum are kept
 * as String.
 */
data class Comment(
    val id: String? = null,
    val niceName: String? = null,
    val userId: String? = null,
    val userIp: String? = null,
    val vstate: String? = null,
    val imageUrl: String? = null,
    val replyContent: String? = null,
    val replyTime: String? = null,
    val isSelf: String? = null,
    val isLike: String? = null,
    val likeNum: String? = null,
    val type: String? = null,
    val atUserId: String? = null,
    val atUserIp: String? = null,
    val atNiceName: String? = null,
    val commentContent: String? = null,
    val commentNum: String? = null,
    val commentTime: String? = null,
    val replyList: List<Comment>? = null,
    var extend: String? = null
)
