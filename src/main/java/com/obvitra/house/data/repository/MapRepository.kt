/*
 * Fetches house and community data from the Webservice for map and list screens, returning Result
 * values or paged data. Map results are marked against the request's street or area filter. Paged
 * house lists get their tag names expanded into tag lists. The filter tabs are fixed lists built
 * locally without a network call.
 */
package com.obvitra.house.data.repository

import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseCenter
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toHouseTagList
import javax.inject.Inject

class MapRepository @Inject constructor(private val webservice: Webservice) {

    suspend fun getMapList(body: FilterRequestBody): Result<List<House>> = try {
        val bean = webservice.getMapList(body)
        if (bean.code != 200) throw Exception(bean.message)
        Result.success(bean.data ?: emptyList<House>())
    } catch (e: Exception) {
        Result.failure(e)
    }.onSuccess {
        // Mark the entries that match the current street or area filter
        it.forEach { house ->
            house.type = body.type
            // For example, a streetTag of ["a","b"] selects a house with code "b"; with a null
            // streetTag, only an areaId match selects.
            house.selected = body.streetTag?.contains(house.code) == true
                    || body.areaId == house.code
        }
    }

    fun getMapCategoryList() = listOf("区域", "价格", "房型", "更多").map {
        CrowCodeInfo(infoName = it, infoCode = it, selected = false)
    }

    fun getCategoryList() = listOf("价格", "房型", "更多", "排序").map {
        CrowCodeInfo(infoName = it, infoCode = it, selected = false)
    }

    suspend fun getCommunityList(body: FilterRequestBody) = try {
        val bean = webservice.getHouseList(body)
        if (bean.code != 200) throw Exception(bean.message)
        // Null data falls back to an empty HouseCenter created by reflection, and the map below
        // wraps its community in a one-element list.
        Result.success(bean.data ?: HouseCenter::class.java.newInstance())
    } catch (e: Exception) {
        Result.failure(e)
    }.map {
        listOf(it.community)
    }

    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> =
        IntPagingSource { pageNo: Int, pageSize: Int ->
            val response = webservice.getHouseList(body.apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
            })

            response.let {
                if (it.code == 200) {
                    it.data?.let { center ->
                        center.list?.apply {
                            data?.forEach { house ->
                                house.houseTagList = house.houseTagNames.toHouseTagList()
                            }
                        }
                    }
                } else null
            } ?: throw NullPointerException()
        }
}
