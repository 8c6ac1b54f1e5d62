package jetpack.aac.remote_data_source.bean

/**
 * 消息
 */
data class Notice(
    val id: String? = null,
    var title: String? = null,
    val content: String? = null,
    val url: String? = null,
    val httpUrl: String? = null,
    val type: String? = null,
    val appType: String? = null,
    val towordType: String? = null,
    val towordUrl: String? = null,
    val state: String? = null,
    val tsState: String? = null,
    val tsTime: String? = null,
    val readType: String? = null,
    val createTime: String? = null,
    val deleteType: String? = null,
    val name: String? = null,
    var count: String? = null
)
