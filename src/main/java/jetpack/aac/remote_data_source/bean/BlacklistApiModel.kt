/*
 * Plain data holder whose six fields are all nullable strings defaulting to null, so any field
 * left unset stays null.
 */
package jetpack.aac.remote_data_source.bean

data class BlacklistApiModel(
    val id: String? = null,
    val nickName: String? = null,
    val imageUrl: String? = null,
    val userId: String? = null,
    val relation: String? = null,
    val relationType: String? = null
)
