/*
 * Holds one street price entry as plain strings, all nullable and defaulting to null, so any
 * absent field still constructs.
 */
package jetpack.aac.remote_data_source.bean

data class StreetApiModel (
    val id: String? = null,
    val streetId: String? = null,
    val streetName: String? = null,
    val areaId: String? = null,
    val date: String? = null,
    val price: String? = null,
    val priceWithUnit: String? = null,
    val sequentialMonthPriceType: String? = null,
    val sequentialMonthPricePercent: String? = null,
    val top: String? = null,
    val createTime: String? = null
)
