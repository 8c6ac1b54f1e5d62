package jetpack.aac.remote_data_source.bean

/**
 * 资讯详情
 */
data class NewsDetails(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val createTime: String? = null,
    val url: String? = null,
    val content: String? = null,
    val aftContent: String? = null,
    val preContent: String? = null,
    val browseNum: String? = null
)
