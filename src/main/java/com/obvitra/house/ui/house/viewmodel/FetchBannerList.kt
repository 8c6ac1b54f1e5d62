/*
 * Loads banners from the repository, falling back to an empty list.
 */
package com.obvitra.house.ui.house.viewmodel

import jetpack.aac.remote_data_source.bean.BannerInfo

internal suspend fun HouseDetailViewModel.fetchBannerList(): List<BannerInfo> {
    return repository.getBannerList("040011").getOrNull() ?: listOf()
}
