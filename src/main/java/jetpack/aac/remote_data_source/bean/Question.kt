/*
 * Holds one question with its community, author, tags and answers, all nullable and null by
 * default.
 */
package jetpack.aac.remote_data_source.bean

/**
 * equals and hashCode cover every field, so questions match only with equal answer lists.
 */
data class Question(
    val questionId: String? = null,
    val communityId: String? = null,
    val communityName: String? = null,
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val question: String? = null,
    val tags: String? = null,
    val createTime: String? = null,
    val topicName: String? = null,
    val answers: List<Answer>? = null
)
