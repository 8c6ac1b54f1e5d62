/*
 * Carries a city record whose string fields and district list all default to null.
 */
package jetpack.aac.remote_data_source.bean

data class City(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val abname: String? = null,
    val parent: String? = null,
    val created: String? = null,
    val updated: String? = null,
    var districtList: List<District>? = null,
    var selected: Boolean = false
)
