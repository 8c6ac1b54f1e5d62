package com.obvitra.house.ui.state

import com.obvitra.house.R
import com.obvitra.house.data.model.XinFang
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel

fun House.toErShouFangItemUiState(): ErShouFangItemUiState {
    val houseType = mutableListOf<String>()
    // The layout string is added only when all three counts are present; e.g. 3, 2, 1 gives
    // "3室2厅1卫".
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
        houseId = houseId ?: "",
        orgId = origin ?: "",
        imageUrl = imageUrl ?: "",
        streetName = streetName ?: "",
        mainTitle = mainTitle ?: "",
        houseType = houseType.joinToString("/"),
        price = (price?.split(".")?.firstOrNull() ?: "") to "万",
        unitPrice = (unitPrice?.split(".")?.firstOrNull() ?: "") to "元/㎡",
        guidePrice = priceType ?: "",
        data = this
    )
}

fun XinFang.toXinFangItemUiState(): XinFangItemUiState {
    return XinFangItemUiState(
        id = "$id",
        imageUrl = httpBannerMobileUrl ?: "",
        title = name ?: "",
        marketingLabels = tagList?.take(4) ?: listOf<String>(),
        price = (unitPriceMin ?: "") to "元/m²",
        location = "" + (countyName ?: "") + " | $constructionMin-${constructionMax}m²",
        data = this
    )
}

fun NewsApiModel.toZiXunItemUiState(): ZiXunItemUiState {
    // Any template other than "1", "2" or "3", including null, maps to an empty TipsUiState rather
    // than failing.
    return when (template) {
        "1" -> ZiXunItemUiState.FirstUiState(
            id = id ?: "",
            title = title ?: "",
            viewsExtra = R.drawable.ic_news_views_count to (browseNumStr ?: ""),
            time = R.drawable.ic_news_time to (createTime ?: ""),
            coverUrl = httpCoverUrlList?.firstOrNull() ?: ""
        )
        "2" -> ZiXunItemUiState.SecondUiState(
            id = id ?: "",
            title = title ?: "",
            coverUrl = "" + (httpCoverUrlList?.firstOrNull() ?: ""),
            viewsExtra = R.drawable.ic_news_views_count to (browseNumStr ?: ""),
            time = R.drawable.ic_news_time to (createTime ?: "")
        )
        "3" -> ZiXunItemUiState.ThirdUiState(
            id = id ?: "",
            title = title ?: "",
            vIps = Triple(
                httpCoverUrlList?.getOrNull(0) ?: "",
                httpCoverUrlList?.getOrNull(1) ?: "",
                httpCoverUrlList?.getOrNull(2) ?: ""
            ),
            viewsExtra = R.drawable.ic_news_views_count to (browseNumStr ?: ""),
            time = (R.drawable.ic_news_time to (createTime ?: ""))
        )
        else -> ZiXunItemUiState.TipsUiState("", "", "", false)
    }
}

fun Community.toXiaoQuItemUiState(): XiaoQuItemUiState {
    // Parts are joined with "·" only when present; if the street name is blank the text begins
    // with "·".
    val location = buildString {
        if (!streetName.isNullOrBlank()) append(streetName)
        if (!buildYear.isNullOrBlank()) append("·${buildYear}建成")
        if (!buildType.isNullOrBlank()) append("·$buildType")
    }
    return XiaoQuItemUiState(
        imageUrl = resourseList?.firstOrNull()?.httpUrl ?: videoUrl ?: "",
        title = communityName ?: "",
        location = location,
        price = (unitPrice ?: "") to "",
        data = this
    )
}

fun PostsApiModel.toDaKaItemUiState(): DaKaItemUiState {
    // Unlike the news mapping, an unknown or null type throws here, so callers must filter or
    // catch.
    return when (type) {
        "0" -> DaKaItemUiState.VideoUiState(
            coverUrl = coverUrl ?: url ?: "",
            width = width?.toIntOrNull() ?: 1,
            height = height?.toIntOrNull() ?: 1,
            type = type ?: "",
            duration = duration ?: "",
            videoUrl = content ?: "",
            avatarUrl = imageUrl ?: "",
            vstate = vstate == "1",
            nickName = masterName ?: "",
            countOfFans = browseNum ?: "",
            data = this
        )
        "1" -> DaKaItemUiState.ImageUiState(
            coverUrl = coverUrl ?: url ?: "",
            width = width?.toIntOrNull() ?: 1,
            height = height?.toIntOrNull() ?: 1,
            type = type ?: "",
            imageCount = imageNum ?: "0",
            description = content ?: "",
            avatarUrl = imageUrl ?: "",
            vstate = vstate == "1",
            nickName = masterName ?: "",
            countOfFans = browseNum ?: "",
            data = this
        )
        "2" -> DaKaItemUiState.TextUiState(
            description = content ?: "",
            avatarUrl = imageUrl ?: "",
            vstate = vstate == "1",
            nickName = masterName ?: "",
            countOfFans = browseNum ?: "",
            data = this
        )
        else -> throw RuntimeException()
    }
}
