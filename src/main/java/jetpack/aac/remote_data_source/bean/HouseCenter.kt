/*
 * Pairs a paged house list with a community; either may be null.
 */
package jetpack.aac.remote_data_source.bean

data class HouseCenter(
    val list: Paging<House>? = null,
    val community: Community? = null
)
