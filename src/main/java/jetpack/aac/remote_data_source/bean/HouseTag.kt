/*
 * Read-only tag record; its text fields, sort included, are nullable Strings, while both colour
 * fields are non-null Ints defaulting to 0.
 */
package jetpack.aac.remote_data_source.bean

data class HouseTag(
    val id: String? = null,
    val title: String? = null,
    val sort: String? = null,
    val type: String? = null,
    val value: String? = null,
    val backgroundColor: Int = 0,
    val textColor: Int = 0
)
