/*
 * Fetches banners for a fixed code, returning an empty list on failure.
 */
package com.obvitra.house.ui.home

import jetpack.aac.remote_data_source.bean.BannerInfo

suspend fun HomeViewModel.fetchBannerList(): List<BannerInfo> {
    return homeRepository.getBannerList("040004").getOrNull() ?: listOf()

}
