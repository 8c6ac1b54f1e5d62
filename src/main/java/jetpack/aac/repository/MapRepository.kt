/*
 * Fetches map houses, community data and paged house lists from the web service, and supplies
 * fixed filter category labels. Network calls go through toResult, and successful lists are
 * reworked before return: map houses get the request's type and a selection flag, and paged houses
 * get a parsed tag list. The paging source writes page number and size into the caller's request
 * body, so that body is shared and changed on each page load.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice

class MapRepository @Inject constructor(
    private val webservice: Webservice,
) {
    /** 获取地图列表数据  */
    suspend fun getMapList(body: FilterRequestBody): Result<List<House>> {
        val result = toResult { webservice.getMapList(body) }
        if (result.isSuccess) {
            val list = result.getOrThrow()
            list.forEach { house ->
                house.type = body.type
                // A house is selected when its code is one of the street tags or equals the area
                // id; e.g. with streetTag ["A","B"] a house with code "B" is selected, and a null
                // streetTag leaves only the areaId match.
                house.selected =
                    body.streetTag?.contains(house.code) == true || body.areaId == house.code
            }
            return Result.success(list)
        }
        return result
    }

    /** 获取地图的分类列表数据  */
    fun getMapCategoryList(): List<CrowCodeInfo> {
        // Each label serves as both code and name, so the list has four entries whose infoCode
        // equals infoName.
        val arr = arrayOf("区域", "价格", "房型", "更多")
        return arr.map { title ->
            CrowCodeInfo(infoCode = title, infoName = title)
        }
    }

    /** 获取地图下方艘面分类列表数据  */
    fun getCategoryList(): List<CrowCodeInfo> {
        val arr = arrayOf("价格", "房型", "更多", "排序")
        return arr.map { title ->
            CrowCodeInfo(infoCode = title, infoName = title)
        }
    }

    /** 获取地图的房源列表数据  */
    suspend fun getCommunityList(body: FilterRequestBody): Result<List<Community?>> {
        val result = toResult { webservice.getHouseList(body) }
        if (result.isSuccess) {
            val houseResult = result.getOrNull()
            // The list always holds exactly one element, the response's community, which is null
            // when the response data or its community is null.
            return Result.success(listOf(houseResult?.community))
        } else {
            return Result.failure(result.exceptionOrNull()!!)
        }
    }

    /** 获取房源列表的分页数据  */
    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> {
        return IntPagingSource { pageNo, pageSize ->
            body.pageNo = pageNo
            body.pageSize = pageSize
            // The page number and size set on the body just above are what make this call fetch
            // the requested page.
            val response = webservice.getHouseList(body)
            var paging: Paging<House>? = null
            if (response.code == 200) {
                paging = response.data?.list
                //首先检测数据的合法
                paging?.data?.forEach { house ->
                    //房源标签的处理
                    house.houseTagList = toHouseTagList(house.houseTagNames)
                }
            }
            return@IntPagingSource paging!!
        }
    }
}
