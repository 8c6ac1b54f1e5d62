/*
 * Fetches the home market model, falling back to a default-constructed one on failure.
 */
package com.obvitra.house.ui.home

import jetpack.aac.remote_data_source.bean.HomeMarketApiModel

suspend fun HomeViewModel.fetchMarketModel(): HomeMarketApiModel {
    return homeRepository.getHomeMarket().getOrNull() ?: HomeMarketApiModel()
}
