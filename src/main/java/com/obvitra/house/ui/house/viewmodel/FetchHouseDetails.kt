/*
 * Fetches details for houseId, returning null when the repository yields no value.
 */
package com.obvitra.house.ui.house.viewmodel

import jetpack.aac.remote_data_source.bean.HouseDetails

internal suspend fun HouseDetailViewModel.fetchHouseDetails(): HouseDetails? =
    repository.fetchHouseDetail(houseId).getOrNull()
