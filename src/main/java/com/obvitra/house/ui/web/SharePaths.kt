package com.obvitra.house.ui.web

import android.net.Uri
import com.obvitra.house.route.WebPaths
import com.obvitra.house.route.WebRouter

/**
 * Links to the H5 pages a share points at (the web page a WeChat share opens), on the app's H5
 * base URL (WebRouter.h5BaseUrl). Ids go in as query parameters, encoded by Uri.Builder.
 */
object SharePaths {
    private const val PATH_NEWS_DETAIL = "/pages/xinwen/detail"
    private const val PATH_RECRUITMENT = "/pages/my/recruitment"
    private const val PATH_TRADE_DETAIL = "/pages/mall/detail"

    /**
     * The services 11, 12, 31 and 35 have pages of their own ("/pages/mall/detail11" ...); any
     * other service is the detail page with its id.
     */
    fun getTradeDetailsShareUri(serviceId: String): Uri = when (serviceId) {
        "11", "12", "31", "35" -> WebRouter.h5BaseUrl.path(PATH_TRADE_DETAIL + serviceId).build()
        else -> WebRouter.h5BaseUrl.path(PATH_TRADE_DETAIL).appendQueryParameter("id", serviceId).build()
    }

    fun getNewsDetailsShareUri(newsId: String): Uri =
        WebRouter.h5BaseUrl.path(PATH_NEWS_DETAIL).appendQueryParameter("id", newsId).build()

    fun getRecruitmentUri(): Uri = WebRouter.h5BaseUrl.path(PATH_RECRUITMENT).build()

    fun getHouseDetailsShareUri(houseId: String?, origin: String?): Uri =
        WebRouter.h5BaseUrl.path(WebPaths.PATH_HOUSE_DETAIL)
            .appendQueryParameter("id", houseId)
            .appendQueryParameter("origin", origin)
            .build()

    fun getCommunityDetailsShareUri(communityId: String): Uri = WebPaths.getCommunityDetailsShareUri(communityId)
}
