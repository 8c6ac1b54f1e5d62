/*
 * Bundles a house with its picture list plus reservation, collection and discount fields; flags
 * and counts are kept as nullable strings.
 */
package jetpack.aac.remote_data_source.bean

data class HouseDetails(

    val isSelf: String? = null,

    val isReserve: String? = null,

    val reserveStatus: String? = null,

    val reserveStatusString: String? = null,

    val isCollect: String? = null,

    val collectNum: String? = null,

    val discount: String? = null,

    val pictureList: List<HDBanner>? = null,

    val houseDetail: House? = null
)
