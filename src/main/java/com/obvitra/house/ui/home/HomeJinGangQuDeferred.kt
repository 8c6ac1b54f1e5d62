/*
 * Uses getBannerList with another code; failure yields an empty list.
 */
package com.obvitra.house.ui.home

import jetpack.aac.remote_data_source.bean.BannerInfo

suspend fun HomeViewModel.fetchJinGangQuList(): List<BannerInfo> {
    return homeRepository.getBannerList("040016").getOrNull() ?: listOf()

}
