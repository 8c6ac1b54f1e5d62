package jetpack.aac.remote_data_source.bean

/**
 * 首页行情图 api model
 *
 */
data class HomeMarketApiModel(
        val month: String? = null, // 月份数
        val tradeInfo: TradeInfoApiModel? = null, // 均价和环比
)
