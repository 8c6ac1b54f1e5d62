/*
 * Holds one media asset of a house, with image and video links; every field is a nullable string
 * defaulting to null.
 */
package jetpack.aac.remote_data_source.bean

data class HouseAssets(
    val id: String? = null,
    val houseId: String? = null,
    val type: String? = null,
    val detailType: String? = null,
    val httpUrl: String? = null,
    val url: String? = null,
    val createTime: String? = null,
    val delFlag: String? = null,
    val state: String? = null,
    val videoUrl: String? = null,
    val videoCoverUrl: String? = null
)
