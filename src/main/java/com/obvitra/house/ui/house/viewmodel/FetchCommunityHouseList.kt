/*
 * Fetches houses in the given community, passing this view model's houseId as the house to
 * exclude.
 */
package com.obvitra.house.ui.house.viewmodel

import jetpack.aac.remote_data_source.bean.House

internal suspend fun HouseDetailViewModel.fetchCommunityHouseList(
    communityId: String
): List<House> {
    // Returns an empty list when either the result or its data is missing.
    return repository.fetchHouseListForCommunity(
        1, 2, communityId = communityId, existsHouseId = houseId
    ).getOrNull()?.data ?: listOf()
}
