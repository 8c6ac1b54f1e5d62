/*
 * Carries trade statistics as nullable text: a listing average price, a house count, and
 * type-plus-percentage pairs comparing the latest price and house count month over month and year
 * over year.
 */
package jetpack.aac.remote_data_source.bean

/**
 * All fields default to null, so an instance can be built with any subset of values.
 */
data class TradeInfoApiModel(
    /**挂牌均价*/
    val referencePriceDetail: String? = null,
    val houseNum: String? = null,
    /**环比最新成交价格类型*/
    val sequentialMonthPriceType: String? = null,
    /**环比最新成交价格差值百分比*/
    val sequentialMonthPricePercent: String? = null,
    /**同比最新成交价格类型*/
    val sequentialYearPriceType: String? = null,
    /**同比最新成交价格差值百分比*/
    val sequentialYearPricePercent: String? = null,
    /**环比最新成交房屋数类型*/
    val sequentialMonthHouseType: String? = null,
    /**环比最新成交房屋数差值百分比*/
    val sequentialMonthHousePercent: String? = null,
    /**同比最新成交房屋数类型*/
    val sequentialYearHouseType: String? = null,
    /**同比最新成交房屋数差值百分比*/
    val sequentialYearHousePercent: String? = null,
)
