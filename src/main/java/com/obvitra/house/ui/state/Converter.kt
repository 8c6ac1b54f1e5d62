/*
 * Converts data-layer models into list-item UI states, turning nullable fields into empty strings
 * or other defaults so the states carry non-null display text. Some mappers compose display
 * strings from several optional fields and skip the blank ones. The news and posts mappers pick a
 * state subtype from a string code. Every mapper except the news one also stores the source object
 * on the state.
 */
package com.obvitra.house.ui.state

import com.obvitra.house.R
import com.obvitra.house.data.model.XinFang
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel

/**
 * The subtitle is built from non-blank parts joined by "/". For example, bed 3, sitting 2, toilet
 * 1, construction 89 and toward S give "3室2厅1卫/89㎡/S". If any one of the three counts is blank,
 * the whole room part is dropped.
 */
fun House.toErShouFangItemUiState(): ErShouFangItemUiState {
    val houseType = mutableListOf<String>()
    if (!bedNum.isNullOrBlank() && !sittingNum.isNullOrBlank() && !toiletNum.isNullOrBlank()) {
        houseType.add("${bedNum}室${sittingNum}厅${toiletNum}卫")
    }

    if (!construction.isNullOrBlank()) {
        houseType.add("${construction}㎡")
    }

    if (!toward.isNullOrBlank()) {
        houseType.add("$toward")
    }
    return ErShouFangItemUiState(
        id = houseId ?: "",
        origin = origin ?: "",
        thumbnail = imageUrl ?: "",
        location = streetName ?: "",
        title = mainTitle ?: "",
        subTitle = houseType.joinToString("/"),
        totalPrice = (price?.split(".")?.firstOrNull() ?: "") to "万",
        unitPrice = (unitPrice?.split(".")?.firstOrNull() ?: "") to "元/㎡",
        priceType = priceType ?: "",
        house = this
    )
}

fun XinFang.toXinFangItemUiState(): XinFangItemUiState {
    return XinFangItemUiState(
        id = "$id",
        thumbnail = httpBannerMobileUrl ?: "",
        title = name ?: "",
        tags = tagList?.take(4) ?: listOf<String>(),
        unitPrice = (unitPriceMin ?: "") to "元/m²",
        subTitle = "" + (countyName ?: "") + " | $constructionMin-${constructionMax}m²",
        xinFang = this
    )
}

fun NewsApiModel.toZiXunItemUiState(): ZiXunItemUiState {
    // Any template other than "1", "2" or "3", including null, maps to a TipsUiState (the tip's
    // title and text) rather than failing.
    return when (template) {
        "1" -> ZiXunItemUiState.FirstUiState(
            id = id ?: "",
            title = title ?: "",
            viewNum = R.drawable.ic_news_views_count to (browseNumStr ?: ""),
            time = R.drawable.ic_news_time to (createTime ?: ""),
            thumbnail = httpCoverUrlList?.firstOrNull() ?: ""
        )
        "2" -> ZiXunItemUiState.SecondUiState(
            id = id ?: "",
            title = title ?: "",
            thumbnail = "" + (httpCoverUrlList?.firstOrNull() ?: ""),
            viewNum = R.drawable.ic_news_views_count to (browseNumStr ?: ""),
            time = R.drawable.ic_news_time to (createTime ?: "")
        )
        "3" -> ZiXunItemUiState.ThirdUiState(
            id = id ?: "",
            title = title ?: "",
            thumbnail = Triple(
                httpCoverUrlList?.getOrNull(0) ?: "",
                httpCoverUrlList?.getOrNull(1) ?: "",
                httpCoverUrlList?.getOrNull(2) ?: ""
            ),
            viewNum = R.drawable.ic_news_views_count to (browseNumStr ?: ""),
            time = (R.drawable.ic_news_time to (createTime ?: ""))
        )
        else -> ZiXunItemUiState.TipsUiState(id ?: "", title ?: "", content ?: "", false)
    }
}

fun Community.toXiaoQuItemUiState(): XiaoQuItemUiState {
    // Each present part after the street is prefixed with "·". Street A, year Y and type B give
    // "A·Y建成·B"; with a blank street the result starts with "·".
    val location = buildString {
        if (!streetName.isNullOrBlank()) append(streetName)
        if (!buildYear.isNullOrBlank()) append("·${buildYear}建成")
        if (!buildType.isNullOrBlank()) append("·$buildType")
    }
    return XiaoQuItemUiState(
        thumbnail = resourseList?.firstOrNull()?.httpUrl ?: videoUrl ?: "",
        title = communityName ?: "",
        subTitle = location,
        unitPrice = (unitPrice ?: "") to "",
        community = this
    )
}

fun PostsApiModel.toDaKaItemUiState(): DaKaItemUiState {
    // "0" maps to video, "1" to image and "2" to text. Any other value, including null, throws,
    // unlike the news mapper, which falls back to a tip.
    return when (type) {
        "0" -> DaKaItemUiState.VideoUiState(
            thumbnail = coverUrl ?: url ?: "",
            width = width?.toIntOrNull() ?: 1,
            height = height?.toIntOrNull() ?: 1,
            type = type ?: "",
            text = duration ?: "",
            title = content ?: "",
            avatar = imageUrl ?: "",
            vip = vstate == "1",
            name = masterName ?: "",
            viewNum = browseNum ?: "",
            postsApiModel = this
        )
        "1" -> DaKaItemUiState.ImageUiState(
            thumbnail = coverUrl ?: url ?: "",
            width = width?.toIntOrNull() ?: 1,
            height = height?.toIntOrNull() ?: 1,
            type = type ?: "",
            text = imageNum ?: "0",
            title = content ?: "",
            avatar = imageUrl ?: "",
            vip = vstate == "1",
            name = masterName ?: "",
            viewNum = browseNum ?: "",
            postsApiModel = this
        )
        "2" -> DaKaItemUiState.TextUiState(
            title = content ?: "",
            avatar = imageUrl ?: "",
            vip = vstate == "1",
            name = masterName ?: "",
            viewNum = browseNum ?: "",
            postsApiModel = this
        )
        else -> throw RuntimeException()
    }
}
