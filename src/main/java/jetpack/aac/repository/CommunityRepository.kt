/*
 * Builds the data the community and house screens request from Webservice. Two factories return
 * IntPagingSource loaders that turn a page number and size into one network call, while the
 * suspend methods wrap single calls in toResult. Each House in a response gets houseTagList parsed
 * from houseTagNames before callers see it, and the category list is built locally with no
 * request.
 */
package jetpack.aac.repository

import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toResult
import javax.inject.Inject

/**
 * Des: 小区仓库
 */
class CommunityRepository @Inject constructor(
  private val webservice: Webservice
) {
  fun createCommunityListPagingSource(communityBody: CommunityBody): IntPagingSource<Community> {
    return IntPagingSource { page, pageSize ->
      val map = mutableMapOf<String, Any?>(
        "pageNo" to page,
        "pageSize" to pageSize,
        "countyIds" to communityBody.countyIds,
        "streetIds" to communityBody.streetIds,
        "minPrice" to communityBody.minPrice,
        "maxPrice" to communityBody.maxPrice,
        "priceRange" to communityBody.priceRange,
        "buildingAges" to communityBody.buildingAges,
        "buildTypes" to communityBody.buildTypes,
        "orderType" to communityBody.orderType,
        "communityName" to communityBody.communityName
      )
      // A code other than 200, or null data on a 200, makes !! throw a NullPointerException inside
      // the loader instead of returning an empty page.
      webservice.fetchCommunityList(map).let {
        if (it.code == 200) it.data else null
      }!!
    }
  }

  /**
   * 获取热门小区
   */
  suspend fun fetchHotCommunityList() = toResult {
    webservice.fetchCommunityListForHot()
  }

  /**
   * 根据小区id 获取小区详情
   */
  suspend fun getCommunityDetail(communityId: String) =
    toResult { webservice.getCommunityDetails(communityId) }

  /**
   * 获取小区房源列表
   */
  suspend fun getHouseList(communityId: String) = toResult {
    // Only the first page of 10 houses is fetched here; paging past it goes through
    // getHousePagingSource.
    val map = mutableMapOf<String, Any>(
      "pageNo" to 1,
      "pageSize" to 10,
      "communityId" to communityId
    )
    webservice.getCommunityHouseList(map).also {
      it.data?.data?.forEach { house ->
        house.houseTagList = house.houseTagNames.toHouseTagList()
      }
    }
  }

  /**
   * 获取房源分类数据
   */
  fun getCategoryList(): List<CrowCodeInfo> {
    // Each label serves as both code and display name, so the four categories come back in this
    // fixed order.
    return arrayOf("价格", "房型", "更多", "排序").map { CrowCodeInfo(infoCode = it, infoName = it) }
  }

  /**
   * 获取小区房源列表分页数据
   */
  fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> {
    // The same body object is changed on every load, so any caller sharing it sees the last
    // requested pageNo and pageSize.
    return IntPagingSource { page, pageSize ->
      body.pageNo = page
      body.pageSize = pageSize
      webservice.getHouseList(body).let {
        if (it.code == 200) {
          // apply returns the list itself after its houses' tags are filled; a non-200 code yields
          // null, which !! turns into a thrown exception.
          it.data?.list?.apply {
            data?.forEach { house ->
              house.houseTagList = house.houseTagNames.toHouseTagList()
            }
          }
        } else null
      }!!
    }
  }

}
