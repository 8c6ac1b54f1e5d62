/*
 * Holds one node record made of optional string fields.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Every property defaults to null, so callers may pass any subset; equals and copy use all twelve.
 */
data class AnXin328ApiModel(
    val id: String? = null,
    val nodeId: String? = null,
    val serviceId: String? = null,
    val nodeName: String? = null,
    val nodeSpec: String? = null,
    val iconName: String? = null,
    val highlightIconName: String? = null,
    val bgImage: String? = null,
    val videoUrl: String? = null,
    val videoId: String? = null,
    val updateTime: String? = null,
    val fullBgImagePath:String? = null
)
