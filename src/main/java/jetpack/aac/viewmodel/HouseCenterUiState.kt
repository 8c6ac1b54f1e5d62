/*
 * Holds three separate banner lists for one screen's state, each empty by default.
 */
package jetpack.aac.viewmodel

import jetpack.aac.remote_data_source.bean.BannerInfo

data class HouseCenterUiState(
    val banner1UiState : List<BannerInfo> = listOf(),
    val banner2UiState : List<BannerInfo> = listOf(),
    val banner3UiState : List<BannerInfo> = listOf(),
)
