/*
 * Holds an item's ids, name and House, each nullable and defaulting to null.
 */
package jetpack.aac.remote_data_source.bean

data class DingPanItemApiModel(val id: Long? = null, val staringId: Long? = null, val name: String? = null, val houseInfo: House? = null)
