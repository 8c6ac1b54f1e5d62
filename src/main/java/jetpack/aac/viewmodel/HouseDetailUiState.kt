/*
 * Gathers what one detail screen shows into a single read-only value: nested sub-states, banners,
 * label-value pairs for the info and loan rows, two texts, two house lists and a pair of strings
 * for the bottom bar.
 */
package jetpack.aac.viewmodel

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House

/**
 * Every field has a default, so the no-argument instance is a blank state with initialize false
 * and reviewUserPhone null.
 */
data class HouseDetailUiState(
    val hdMediaUiState: HDMediaUiState = HDMediaUiState(),
    val hdOverviewUiState: HDOverviewUiState = HDOverviewUiState(),
    val bannerList: List<BannerInfo> = listOf(),
    val baseInfoList: List<Pair<String, String>> = listOf(),
    val extInfoList: List<Pair<String, String>> = listOf(),
    val desc: String = "",
    val hdCommunityUiState: HDCommunityUiState = HDCommunityUiState(),
    val hdMapUiState: HDMapUiState = HDMapUiState(),
    val loanInfoList: List<Pair<String, String>> = listOf(),
    val communityHouseList: List<House> = listOf(),
    val recommendHouseList: List<House> = listOf(),
    val netDesc: String = "",
    val reviewUserPhone: String? = null,
    val bottomBar: Pair<String, String> = "" to "",
    val initialize: Boolean = false
)
