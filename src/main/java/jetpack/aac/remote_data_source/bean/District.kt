/*
 * Holds one district record; every field except selected is nullable and defaults to null.
 */
package jetpack.aac.remote_data_source.bean

/**
 * listStreet and selected can still be changed after the object is built.
 */
data class District(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val abname: String? = null,
    val parent: String? = null,
    val created: String? = null,
    val updated: String? = null,
    var listStreet: List<Street>? = null,
    var selected: Boolean = false,
    val longitude: String? = null,
    val dimension: String? = null
)
