/*
 * Groups a nullable list of houses under one date string, both defaulting to null.
 */
package jetpack.aac.remote_data_source.bean

data class BrowseHistory(
    val date: String? = null,
    val list: List<House>? = null
)
