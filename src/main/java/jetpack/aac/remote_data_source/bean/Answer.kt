/*
 * Holds one answer record with author and like fields, all optional strings.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Even likeNum and createTime are strings and need parsing before numeric use; every field
 * defaults to null.
 */
data class Answer(
    val id: String? = null,
    val communityId: String? = null,
    val questionId: String? = null,
    val answer: String? = null,
    val answerUserId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val userType: String? = null,
    val userTypeName: String? = null,
    val userPhone: String? = null,
    val likeNum: String? = null,
    val like: String? = null,
    val createTime: String? = null
)
