/*
 * Recursive record: each Subway may hold a nested list of Subway stations.
 */
package jetpack.aac.remote_data_source.bean

data class Subway (
    val id: String? = null,
    val name: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val stations: List<Subway>? = null
)
