/*
 * Builds search data for the search screens. Each create*PagingSource returns an IntPagingSource
 * whose loader turns a page number and size into a Webservice call and unwraps the reply, throwing
 * unless the code is 200 and data is present. House pages get their tag lists filled in before
 * they are returned. Search history is read, cleared and written through the Room singleton
 * AppDatabase.db instead of an injected dependency, and the filter category labels are built
 * locally.
 */
package jetpack.aac.repository

import javax.inject.Inject

import jetpack.aac.model.room.db.AppDatabase
import jetpack.aac.model.room.entity.SearchHistoryEntity
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.bean.Circle
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.News
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.remote_data_source.retrofit.Webservice

class SearchRepository @Inject constructor(
    private val webservice: Webservice,
) {

    fun createCommunityPagingSource(keyword: String): IntPagingSource<Community> {
        // The keyword is sent twice, under both "searchKey" and "communityName".
        return IntPagingSource { pageNo, pageSize ->
            val map = mutableMapOf<String, Any>(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "searchKey" to keyword,
                "communityName" to keyword,
            )
            val body = webservice.searchCommunity(map)
            // takeIf turns any non-200 reply into null, so the !! throws a NullPointerException
            // inside the loader, the same as when data itself is null; every paging source here
            // uses this pattern.
            body.data?.takeIf { body.code == 200 }!!
        }
    }

    fun createHousePagingSource(keyword: String): IntPagingSource<House> {
        return IntPagingSource { pageNo, pageSize ->
            val map = mutableMapOf<String, Any>(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "searchKey" to keyword,
                "searchName" to keyword,
            )
            val body = webservice.searchHouse(map)
            (body.data?.takeIf { body.code == 200 })?.list?.let { paging: Paging<House> ->
                paging.data?.let { houses ->
                    for (e in houses) {
                        // This mutates each House in place, deriving houseTagList from
                        // houseTagNames. If paging.data is null the paging is still returned, but
                        // a null list makes the !! below throw.
                        e.houseTagList = e.houseTagNames.toHouseTagList()
                    }
                }
                paging
            }!!
        }
    }

    fun createQAPagingSource(keyword: String): IntPagingSource<Question> {
        return IntPagingSource { pageNo, pageSize ->
            val map = mutableMapOf<String, Any>(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "searchKey" to keyword,
            )
            val body = webservice.searchQA(map)
            body.data?.takeIf { body.code == 200 }!!
        }
    }

    fun createNewsPagingSource(keyword: String): IntPagingSource<News> {
        return IntPagingSource { pageNo, pageSize ->
            val body = webservice.searchNews(pageNo, pageSize, keyword)
            // Unlike the map-based sources, news and circle searches pass page arguments
            // positionally, and the unwrapped data goes through toOlderBean to get the page type.
            body.data?.takeIf { body.code == 200 }!!.toOlderBean()
        }
    }

    fun createCirclePagingSource(keyword: String): IntPagingSource<Circle> {
        return IntPagingSource { pageNo, pageSize ->
            val body = webservice.searchCircle(pageNo, pageSize, keyword)
            body.data?.takeIf { body.code == 200 }!!.toOlderBean()
        }
    }

    fun createGoodsPagingSource(keyword: String): IntPagingSource<Goods> {
        return IntPagingSource { pageNo, pageSize ->
            val map = mutableMapOf<String, Any>(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "searchKey" to keyword,
            )
            val body = webservice.searchGoods(map)
            body.data?.takeIf { body.code == 200 }!!
        }
    }

    suspend fun getSearchList(cityId: String, searchName: String): Result<List<Community>> {
        // The request is wrapped in a suspend lambda and handed to toResult, which yields the
        // Result returned here, so the caller gets a Result instead of a thrown error.
        return suspend {
            webservice.getSearchList(
                mapOf(
                    "cityId" to cityId,
                    "searchName" to searchName,
                )
            )
        }.toResult()
    }

    suspend fun getSearchHistoryList(): List<SearchHistoryEntity> {
        return AppDatabase.db.searchHistoryDao().query()
    }

    suspend fun clearSearchHistoryList() {
        AppDatabase.db.searchHistoryDao().clear()
    }

    suspend fun saveCommunity(community: Community) {
        val dao = AppDatabase.db.searchHistoryDao()
        // A null community id is stored as an empty string. The other fields are copied
        // positionally, so their order must match the SearchHistoryEntity constructor.
        val entity = SearchHistoryEntity(
            community.id ?: "",
            community.type,
            community.name,
            community.sellHouseNum,
            community.areaName,
            community.streetName,
            community.countryId,
            community.provinceId,
            community.cityId,
            community.districtId,
            community.streetId,
            community.communityId,
            community.houseId,
            community.countyId,
            community.dimension,
            community.longitude
        )
        dao.insert(entity)
    }

    fun getCategoryList(): List<CrowCodeInfo> {
        // These are five fixed labels in display order. Each label serves as both code and name,
        // and all start unselected.
        return arrayOf("区域", "价格", "房型", "更多", "排序").map {
            CrowCodeInfo(infoCode = it, infoName = it, selected = false)
        }
    }

    suspend fun getCommunityList(body: FilterRequestBody): Result<List<Community?>> {
        // The successful reply is mapped to a one-element list holding its community. That element
        // is null when the data or its community is null.
        return suspend { webservice.getHouseList(body) }.toResult().map {
            listOf(it?.community)
        }
    }

    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> {
        return IntPagingSource { pageNo, pageSize ->
            body.pageNo = pageNo
            body.pageSize = pageSize
            val bodyEntity = webservice.getHouseList(body)
            (bodyEntity.data?.takeIf { bodyEntity.code == 200 })?.list?.let { paging: Paging<House> ->
                paging.data?.let { houses ->
                    for (e in houses) {
                        // This fills in house tags the same way as createHousePagingSource, so
                        // list pages and search pages show tags alike.
                        e.houseTagList = e.houseTagNames.toHouseTagList()
                    }
                }
                paging
            }!!
        }
    }
}
