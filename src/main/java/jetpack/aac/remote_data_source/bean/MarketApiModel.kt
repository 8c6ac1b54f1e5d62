/*
 * Bundles market data as three chart series and lists of streets and communities.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Each part is nullable and defaults to null.
 */
data class MarketApiModel(
    val month6Movements: ChartApiModel? = null,
    val month12Movements: ChartApiModel? = null,
    val month36Movements: ChartApiModel? = null,

    val streets: List<StreetApiModel>? = null,
    val communities: List<CommunityApiModel>? = null,//小区
)
