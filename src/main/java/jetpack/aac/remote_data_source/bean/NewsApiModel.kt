/*
 * Holds one news item as nullable text fields and an optional list of cover URLs, plus two mutable
 * values, expanded and viewType.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Every other field defaults to null, but expanded and viewType have no default, so each
 * construction must pass them.
 */
data class NewsApiModel(
    val id: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val state: String? = null,
    val recommendState: String? = null,
    val createTime: String? = null,
    val topFlag: String? = null,
    val coverUrl: String? = null,
    val httpCoverUrl: String? = null,
    val httpCoverUrlList: List<String>? = null,
    val browseNum: String? = null,
    val browseNumStr: String? = null,
    val template: String? = null,
    val content: String? = null,
    val sort: String? = null,
    var expanded: Boolean,
    var viewType: Int
)
