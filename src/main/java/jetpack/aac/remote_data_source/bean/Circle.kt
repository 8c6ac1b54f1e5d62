/*
 * Plain value objects for one content record and its attached entries; every property has a
 * default, so any subset of fields can be supplied, and nothing here validates or parses values.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Counts, flags and sizes stay nullable strings for callers to parse. The var properties extend,
 * viewType, width and height still take part in equals, hashCode and copy, so mutating them
 * changes equality.
 */
data class Circle(
    val createTime: String? = null,
    val ip: String? = null,
    val toreport: String? = null,
    val topFlag: String? = null,
    val id: String? = null,
    val state: String? = null,
    val type: String? = null,
    val browseNum: String? = null,
    val sccId: String? = null,
    val url: String? = null,
    val coverUrl: String? = null,
    val contentLabel: String? = null,
    val shareNum: String? = null,
    val focusonNum: String? = null,
    val heatCoefficient: String? = null,
    val imageUrl: String? = null,
    val label: String? = null,
    val content: String? = null,
    val duration: String? = null,
    val ipname: String? = null,
    val masterName: String? = null,
    val vstate: String? = null,
    val imageNum: String? = null,
    val isLike: String? = null,
    val likeNum: String? = null,
    val niceName: String? = null,
    val masterSlaveRelation: String? = null,
    val isSelf: String? = null,
    val commentNum: String? = null,
    val userId: String? = null,
    val socialContenDataList: List<Post>? = null,
    var extend: String? = null,
    var viewType: Int = 0,
    var width: String? = null,
    var height: String? = null
) {

    /**
     * Two entries with all fields null compare equal.
     */
    data class Post(
        val id: String? = null,
        val contenId: String? = null,
        val url: String? = null
    )
}
