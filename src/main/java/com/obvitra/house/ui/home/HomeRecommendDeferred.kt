/*
 * Turns the recommend list into home feed items: a stored setting picks the request flag, unknown
 * types are dropped, and each entry maps to a banner, news or house state.
 */
package com.obvitra.house.ui.home

import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.ui.home.HomeViewModel.HomeItemUiState
import com.obvitra.house.ui.home.HomeViewModel.HomeItemUiState.BannerInfoUiState
import com.obvitra.house.ui.home.HomeViewModel.HomeItemUiState.HouseUiState
import com.obvitra.house.ui.home.HomeViewModel.HomeItemUiState.NewsUiState
import jetpack.aac.remote_data_source.bean.HomeRecommend

suspend fun HomeViewModel.fetchRecommendList(): List<HomeItemUiState> {

    // A missing setting counts as true, which sends flag "1".
    val useGuessYouLikeData = SPUtils.getInstance().getBoolean("settings_recommend",  true)

    // Filtering here keeps the throwing branch below unreachable; a failed request yields an empty
    // list.
    val recommends = homeRepository.getRecommendList(if (useGuessYouLikeData) "1" else "0").getOrNull()?.filter {
        when(it.type) {
            "house", "advert", "news"-> true
            else -> false
        }
    } ?: listOf<HomeRecommend>()

    return recommends.map {
        when(it.type) {
            "advert"-> BannerInfoUiState(it.bannerList)
            "news"-> NewsUiState(it.news)
            "house"-> HouseUiState(it.house)
            else -> throw IllegalArgumentException()
        }
    }
}
