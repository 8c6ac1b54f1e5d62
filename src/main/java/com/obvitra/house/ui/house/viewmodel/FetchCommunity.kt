/*
 * Loads a community by id, falling back to a default-constructed Community.
 */
package com.obvitra.house.ui.house.viewmodel

import jetpack.aac.remote_data_source.bean.Community

internal suspend fun HouseDetailViewModel.fetchCommunity(communityId: String): Community {
    return repository.fetchCommunityDetail(communityId).getOrNull() ?: Community()
}
