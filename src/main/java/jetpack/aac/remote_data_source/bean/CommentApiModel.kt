/*
 * Holds one comment record, with its replies nested as a list of the same type so a thread forms a
 * tree.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Every field defaults to null, so absent values stay null; counts such as likeNum stay strings
 * here, and extend is the only var.
 */
data class CommentApiModel (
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
    val replyList: List<CommentApiModel>? = null,
    var extend: String? = null,
    val towordType: String? = null,
    val towordUrl: String? = null,
    val httpUrl: String? = null,
    val topFlag: String? = null
)
