/*
 * Declares house storage operations: a paged Flow of houses filtered by HouseParams, plus suspend
 * lookup, save from a String payload, and delete by HouseId.
 */
package com.obvitra.house.data.repository

import androidx.paging.PagingData
import com.obvitra.house.data.dto.HouseParams
import com.obvitra.house.data.model.House
import com.obvitra.house.data.vo.HouseId
import kotlinx.coroutines.flow.Flow

interface HouseRepository {
  fun findAll(houseParams: HouseParams): Flow<PagingData<House>>
  suspend fun find(id: HouseId): House
  suspend fun save(data: String): House
  suspend fun delete(id: HouseId)
}
