/*
 * Holds one news item, with its flags, counts and times kept as String and the state codes given
 * in the field comments.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Unlike the other fields, expanded and viewType have no defaults, so every construction must pass
 * them; these two are also the only var fields.
 */
data class News(
    val id: String? = null,//新闻数据库ID
    val title: String? = null,//新闻标题
    val subTitle: String? = null,//二级标题
    val state: String? = null,//1:正常 0:删除
    val recommendState: String? = null,//1:已推荐 0:普通
    val createTime: String? = null,//创建时间
    val topFlag: String? = null,//1:已置顶 0:普通
    val coverUrl: String? = null,
    val httpCoverUrl: String? = null,
    val httpCoverUrlList: List<String>? = null,
    val browseNum: String? = null,//浏览量
    val browseNumStr: String? = null,//浏览量
    val template: String? = null,
    val content: String? = null,
    val sort: String? = null,
    var expanded: Boolean,
    var viewType: Int,
)
