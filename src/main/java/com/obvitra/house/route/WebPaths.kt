/*
 * Holds the paths of H5 pages as compile-time strings, each starting with "/", for callers to join
 * to the H5 base URL. Router's upgrade dialog uses PATH_DOWNLOAD with getH5BaseUrl.
 * getCommunityDetailsShareUri is the one function: it builds a full community-detail link from
 * WebRouter.h5BaseUrl and PATH_COMMUNITY_DETAIL.
 */
package com.obvitra.house.route

import android.net.Uri

/**
 * Some paths share one value: PATH_XiaoQuBaoGao and PATH_COMMUNITY_REPORT are both
 * "/pages/community/report/report". Changing one does not change the other.
 */
object WebPaths {
    //h5内链
    const val PATH_MONKEY_SAY = "/pagesCategory/pages/houseExplain" //房虾说
    const val PATH_CALCULATE_QUALIFICATIONS = "/pagesCategory/pages/calculate/qualifications" //资格计算器列表
    const val PATH_SERVICE_SHOPPING = "/pagesCategory/pages/shopping/shopping" //服务商店列表
    const val PATH_CALCULATE_TAXATION = "/pagesCategory/pages/calculate/taxation" //税费计算器
    const val PATH_CALCULATE_INDEX = "/pagesCategory/pages/calculate/index" //房贷计算器
    const val PATH_CALCULATE_PAYMENTS = "/pagesCategory/pages/calculate/downpayments" //首付计算器
    const val PATH_CALCULATE_LIST = "/pagesCategory/pages/calculate/list" //计算工具
    const val PATH_QUALIFICATION_PROCESS = "/pages/qualifications/technological" //购房流程

    const val PATH_XINWEN_DETAIL = "/pagesCategory/pages/xinwen/detail" //新闻详情
    const val PATH_XiaoQuBaoGao = "/pages/community/report/report" //小区报告
    const val PATH_STREET_REPORT = "/pages/community/report/ShoppingDistrict" //街区报告
    const val PATH_TiYanAnXinPeiGou = "/pagesCategory/pages/experience" //体验安心陪勾
    const val PATH_AnXinPeiGou = "/pagesCategoryA/pages/accompany/accompany" //安心陪勾
    const val PATH_MALL_DETAIL = "/pagesCategory/pages/mall/detail" //商品详情（已收藏）
    const val PATH_MALL_MEMBER_DETAIL = "/pagesCategory/pages/mall/memberDetail" //商品详情
    const val PATH_MY_WALLET = "/pagesCategory/pages/my/walletdetails" //我的钱包
    const val PATH_MY_ORDER_DETAIL = "/pagesCategory/pages/my/servicedetail" //我的订单详情

    const val PATH_RENT_MARKET = "/pages/rentHouse/market" //租房市场

    const val PATH_AGREE_USER = "/pagesCategory/pages/agreement/userservice" //注册协议
    const val PATH_AGREE_PRIVACY = "/pagesCategory/pages/agreement/privacy" //隐私协议

    /**
     * The paths from here to PATH_HOUSE_DETAIL_N carry no label, so the name is the only key to
     * the page each one opens.
     */
    const val PATH_COMMUNITY_REPORT = "/pages/community/report/report"
    const val PATH_COMMUNITY_DETAIL = "/pagesCategoryA/pages/search/community"
    const val PATH_PROPERTY_DETAIL = "/pages/property/propertyDetails"
    const val PATH_HOUSE_DETAIL = "/pages/ershoufang/detail"
    const val PATH_HOUSE_DETAIL_N = "/pages/housemanage/networkdetails"

    const val PATH_ABOUT_US = "/pagesCategory/pages/about/us"
    const val PATH_ABOUT_SHARE_RULE = "/pagesCategory/pages/partnerscenter/shareRule" //分享规则
    const val PATH_ABOUT_PARTNER_RULE = "/pagesCategory/pages/about/partnerRule" //合伙人规则
    const val PATH_ABOUT_SESAME = "/pagesCategory/pages/about/sesame" //芝麻信用协议

    //1228租房
    const val PATH_1228_VIP = "/pages/rentHouse/members" //我要开通会员
    const val PATH_1228_RENT_HOUSE = "/pages/rentHouse/personal" //1228租房主页
    const val PATH_1228_BUY_HOUSE = "/pages/houseSelection/customizedLast" //填写购房申请 成功
    const val PATH_1228_BUY_HOUSE_CARD = "/pages/houseSelection/requirementsForm" //填写购房申请
    const val PATH_1228_PAY_SUCCESS = "/pages/rentHouse/succeedPayment" //成功 1228
    const val PATH_1228_RENT_DETAIL = "/pages/rentHouse/particulars" //租房详情
    const val RENT_PROTOCOL = "/pages/rentHouse/rentProtocol/rentProtocol" //租房协议
    const val ENTERPRISE_BINDING = "/pages/rentHouse/bindingEnterprise"//企业绑定
    const val ENTERPRISE_RENT_LIST = "/pages/rentHouse/enterpriseRentList"//企业租房列表

    const val PATH_1228_MEMBER_CENTER = "/pagesCategory/pages/my/dredge" //去开通（1228）

    const val PATH_ON_RENT = "/pagesCategoryA/pages/search/searchRent" //搜房

    /**
     * Router's fallback dialog sets this as the path on the H5 base URL when the user agrees to
     * upgrade.
     */
    const val PATH_DOWNLOAD = "/pages/download" //下载页

    const val PATH_DING_PAN_HOUSE_LIST = "/pages/pan/ding_pan_house_list"
    const val PATH_DING_PAN_LIST = "/pages/pan/ding_pan_list"
    /**
     * path() replaces any path already on the base, and appendQueryParameter encodes the id. For
     * example, id "12" gives the base scheme and host plus
     * "/pagesCategoryA/pages/search/community?id=12".
     */
    fun getCommunityDetailsShareUri(id: String): Uri {
        return WebRouter.h5BaseUrl
            .path(PATH_COMMUNITY_DETAIL)
            .appendQueryParameter("id", id)
            .build()
    }

}
