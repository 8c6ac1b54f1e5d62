/*
 * Read-only house detail record; every property is a nullable String defaulting to null.
 */
package jetpack.aac.remote_data_source.bean

data class HouseExtInfo(
    val id: String? = null,
    val houseId: String? = null,
    val familyNum: String? = null,
    val elevatorNum: String? = null,
    val createTime: String? = null,
    val evaluate: String? = null
)
