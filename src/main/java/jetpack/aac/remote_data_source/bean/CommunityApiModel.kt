package jetpack.aac.remote_data_source.bean

/**
 * 小区
 */
data class CommunityApiModel (
    val id: String? = null,
    val communityId: String? = null,
    val communityName: String? = null,
    val date: String? = null,
    val price: String? = null,
    val priceWithUnit: String? = null,
    val sequentialMonthPriceType: String? = null,
    val sequentialMonthPricePercent: String? = null,
    val createTime: String? = null,
)
