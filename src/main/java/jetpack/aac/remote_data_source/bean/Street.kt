/*
 * Nullable street record fields, each defaulting to null.
 */
package jetpack.aac.remote_data_source.bean

/**
 * selected is mutable yet still counts in equals and hashCode.
 */
data class Street(
    val id: String? = null,
    val name: String? = null,
    val abname: String? = null,
    val cityId: String? = null,
    val areaId: String? = null,
    var selected: Boolean = false,
    val longitude: String? = null,
    val dimension: String? = null
)
