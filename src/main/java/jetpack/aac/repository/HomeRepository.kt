/*
 * Serves the home screen's server data through the injected Webservice. The banner-style calls
 * pass a fixed type code to toBannerList, and most other suspend calls run inside toResult.
 * getRecommendList also fills a banner list for each advert item in the feed. getHousePagingSource
 * hands IntPagingSource a lambda that fetches one rental page per call.
 */
package jetpack.aac.repository

import com.blankj.utilcode.util.SPUtils

import javax.inject.Inject
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.retrofit.Webservice

/**
 * The repository's only state is the webservice, which comes in through constructor injection.
 */
class HomeRepository @Inject constructor(private val webservice: Webservice) {
    /**
     * 查询是否有1.2.2.28物业服务
     */
    suspend fun has1228PropertyList() = toResult { webservice.has1228PropertyList() }

    /**
     * 获取动态数量
     */
    suspend fun getNotifyNum() = toResult { webservice.getNotifyNum() }

    /**
     * 首页运营位
     */
    suspend fun getBannerList(type: String = "040004") = webservice.toBannerList(type)

    /**
     *获取广告图
     */
    suspend fun getAd(type: String = "037012") = webservice.toBannerList(type)

    /**
     *获取空中花园
     */
    suspend fun getKKD(type: String = "040013") = webservice.toBannerList(type)

    /**
     *获取 您可能感兴趣
     */
    suspend fun getRecommend(type: String = "037014") = webservice.toBannerList(type)

    /**
     *获取 首页新闻
     */
    suspend fun getNewsList(pageNo: Int = 1, pageSize: Int = Int.MAX_VALUE) =
        toResult { webservice.getHotList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)) }

    /**
     *获取 广场动态
     */
    suspend fun getSquareList(pageNo: Int = 1, pageSize: Int = 8) =
        toResult { webservice.getCircleList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)) }

    /**
     * 首页查询推荐房子楼盘
     */
    suspend fun getRecommendList() = toResult {
        // The advert banner lookups run one after another inside the same toResult block, after
        // hpFlow returns.
        // recommendState "1" lets the server pick houses for this user, as the recommend setting allows.
        webservice.hpFlow(if (SPUtils.getInstance().getBoolean("settings_recommend", true)) "1" else "0").apply {
            // 广告项单独加载横幅列表
            data?.forEach {
                // The advert item's own data field is the banner type code, with null sent as an
                // empty string; getOrNull turns a failed lookup into a null bannerList, so that
                // item loses its banners and the feed still returns.
                if (it.type == "advert") it.bannerList = webservice.toBannerList(it.data ?: "").getOrNull()
            }
        }
    }

    /**
     * 租房列表
     */
    fun getHousePagingSource() = IntPagingSource { pageNo, pageSize ->
        webservice.houseList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "state" to "097001",
            )
        ).let {
            // Any code other than 200, or a 200 with null data, becomes null here, and the !! that
            // follows then throws, so the page load fails instead of giving an empty page.
            if (it.code == 200) it.data else null
        }!!.apply {
            // Each house on the page gets houseTagList built from its houseTagNames; a null list
            // of houses skips this step.
            data?.forEach { house ->
                house.houseTagList = house.houseTagNames.toHouseTagList()
            }
        }
    }
}
