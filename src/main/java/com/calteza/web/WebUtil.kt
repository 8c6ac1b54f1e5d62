/*
 * Opens in-app web pages from navigation codes carried by banners, notices and push message
 * extras. Each start overload reads the code and URL from its source and passes them to the
 * two-argument start. That function drops null input, opens code 009009's value as a full link,
 * and ignores 009011 and 009012. For any other code it builds an https URL whose path comes from
 * pathMap and whose query is the raw towardUrl, and titleMap supplies the page title.
 */
package com.calteza.web

import android.content.Context
import android.net.Uri
import com.calteza.model.bean.response.BannerBean
import com.calteza.model.bean.response.OfficialBean
import jetpack.aac.model.UMessageBean

const val SCHEME = "https"
const val AUTHORITY = "wap.portal.example"

/**
 * Codes mapped to an empty path still open a page, at AUTHORITY with no path, carrying only the
 * query.
 */
val pathMap = mutableMapOf<String, String>(
    "009001" to "",//我要买房
    "009002" to "",//我要卖房
    "009003" to "/pages/calculate/index",
    "009004" to "",//服务签约
    "009005" to "/pages/about/us",
    "009006" to "",//服务流程
    "009007" to "",//服务价格
    "009008" to "",//更多服务
    "009009" to "",
    "009010" to "/pages/ershoufang/detail",
    "009011" to "",
    "009012" to "",
    "009013" to "",
    "009014" to "/pages/calculate/list",
    "009015" to "/pages/calculate/qualifications",
    "009016" to "",
    "009017" to "",
    "009018" to "",
    "009019" to "",
    "009020" to "",
    "009021" to "",
    "009022" to "/pages/mall/detail",
    "009023" to "",
    "009024" to "/pages/xinwen/detail",
    "009025" to "",
    "009026" to "",
)

/**
 * Read only for built URLs; a code missing here gives a null title.
 */
val titleMap = mutableMapOf<String, String>(
    "009001" to "我要买房",
    "009002" to "我要卖房",
    "009003" to "房贷计算",
    "009004" to "服务签约",
    "009005" to "关于我们",
    "009006" to "服务流程",
    "009007" to "服务价格",
    "009008" to "更多服务",
    "009009" to "url跳转",
    "009010" to "房屋介绍详情",
    "009011" to "不跳转",
    "009012" to "活动～我们上线啦",
    "009013" to "购房指数",
    "009014" to "工具箱首页",
    "009015" to "购房资质",
    "009016" to "资讯列表",
    "009017" to "专区",
    "009018" to "评论详情",
    "009019" to "看房预约",
    "009020" to "房产列表",
    "009021" to "圈子",
    "009022" to "服务详情",
    "009023" to "内容详情",
    "009024" to "资讯详情",
    "009025" to "服务列表",
    "009026" to "服务详情",
)

fun start(context: Context, banner: BannerBean) = start(
    context, banner.towordType, banner.towordUrl
)

fun start(context: Context, notice: OfficialBean.Notice) = start(
    context, notice.towordType, notice.towordUrl
)

fun start(context: Context, extra: UMessageBean.Extra) = start(
    context, extra.towordType, extra.towordUrl
)

fun start(context: Context, towardType: String?, towardUrl: String?) {
    if (towardType == null || towardUrl == null) {
        return
    }
    if ("009009" == towardType) {//跳转完整链接
        // The link is used exactly as given, with no title.
        WebActivity.start(context, Uri.parse(towardUrl), null)
        return
    }
    if ("009011" == towardType) {//不跳转

        return
    }
    if ("009012" == towardType) {
        return
    }
    WebActivity.start(context, toUri(towardType, towardUrl), titleMap[towardType])
}

private fun toUri(towardType: String, towardUrl: String): Uri {
    return build(
        path = pathMap[towardType] ?: "",
        query = towardUrl,
    )
}

private fun build(
    scheme: String = SCHEME,
    authority: String = AUTHORITY,
    path: String = "",
    query: String = "",
    fragment: String = ""
) = Uri.Builder()
    .scheme(scheme)
    .authority(authority)
    .path(path)
    .encodedQuery(query)
    .fragment(fragment)
    .build()
