/*
 * Fetches recommended houses for a community, passing the current houseId as the house to exclude.
 */
package com.obvitra.house.ui.house.viewmodel

import jetpack.aac.remote_data_source.bean.House

internal suspend fun HouseDetailViewModel.fetchRecommendHouseList(
    communityId: String
): List<House> {
    // Returns an empty list when either the result or its data is missing.
    return repository.fetchHouseListForRecommend(
        1, 10, communityId = communityId, existsHouseId = houseId
    ).getOrNull()?.data ?: listOf()
}
