package jetpack.aac.remote_data_source.bean

/**
 * 远程数据源 - 黑名单实体类
 */
data class Blacklist(
    val id: String? = null,
    val nickName: String? = null,
    val imageUrl: String? = null,
    val userId: String? = null,
    val relation: String? = null,
    val relationType: String? = null
) {
}
