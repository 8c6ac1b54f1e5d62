/*
 * Runs the searches and filters behind a house search screen and keeps its local search history.
 * Each keyword search is wrapped as an IntPagingSource whose loader gets a page number and size
 * and returns one page from Webservice. The other remote calls return a Result instead of
 * throwing. Every search and filter call written here treats a response as usable only when its
 * bean code is 200. House pages have houseTagList filled from houseTagNames before they are
 * returned. History is read and written through the database reached by AppDatabase.db.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.model.room.db.AppDatabase
import jetpack.aac.model.room.entity.SearchHistoryEntity
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseCenter
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList

class SearchRepository @Inject constructor(
    private val webservice: Webservice,
) {

    /**
     * Passes the type straight to the toBannerList extension on Webservice; callers that leave it
     * out get the default code.
     */
    suspend fun getBannerList(type: String = "040029"): Result<List<BannerInfo>> {
        return webservice.toBannerList(type)
    }

    // Paging sources fail the page load with a NullPointerException when the response is not successful.
    fun createCommunityPagingSource(keyword: String): IntPagingSource<Community> {
        // The keyword goes under both searchKey and communityName, so the server receives it in
        // two fields.
        return IntPagingSource { pageNum, pageSize ->
            val request = mutableMapOf(
                "pageNo" to pageNum,
                "pageSize" to pageSize,
                "searchKey" to keyword,
                "communityName" to keyword
            )
            val houseBean: Bean<Paging<Community>> = webservice.searchCommunity(request)
            // takeIf turns a non-200 bean into null, so an error code and a 200 with null data
            // fail the page load the same way; the lambda's last expression is the returned page.
            houseBean.takeIf { it.code == 200 }?.data ?: throw NullPointerException()
        }
    }

    fun createHousePagingSource(keyword: String): IntPagingSource<House> {
        return IntPagingSource { pageNum, pageSize ->
            val request = mutableMapOf(
                "pageNo" to pageNum,
                "pageSize" to pageSize,
                "searchKey" to keyword,
                "searchName" to keyword
            )
            val houseBean: Bean<HouseCenter> = webservice.searchHouse(request)
            // House search wraps the page inside HouseCenter.list, so a missing wrapper and a
            // missing list each fail the load on their own.
            val houseCenter = houseBean.takeIf { it.code == 200 }?.data ?: throw NullPointerException()
            val houseList = houseCenter.list ?: throw NullPointerException()
            // Tags are set in place on the house objects of the returned page; a null data list is
            // left alone and the page is returned without houses.
            houseList.data?.let { houses ->
                for (house in houses) {
                    house.houseTagList = toHouseTagList(house.houseTagNames)
                }
            }
            // An explicit labeled return is needed because the last expression above is the let
            // call, not the page.
            return@IntPagingSource houseList
        }
    }

    fun createQAPagingSource(keyword: String): IntPagingSource<Question> {
        return IntPagingSource { pageNum, pageSize ->
            val request = mutableMapOf(
                "pageNo" to pageNum,
                "pageSize" to pageSize,
                "searchKey" to keyword
            )
            val bean: Bean<Paging<Question>> = webservice.searchQA(request)
            bean.takeIf { it.code == 200 }?.data ?: throw NullPointerException()
        }
    }

    fun createNewsPagingSource(keyword: String): IntPagingSource<NewsApiModel> {
        return IntPagingSource { pageNum, pageSize ->
            val bean: Bean<Paging<NewsApiModel>> = webservice.searchNews(pageNum, pageSize, keyword)
            bean.takeIf { it.code == 200 }?.data ?: throw NullPointerException()
        }
    }

    fun createCirclePagingSource(keyword: String): IntPagingSource<PostsApiModel> {
        return IntPagingSource { pageNum, pageSize ->
            val bean: Bean<Paging<PostsApiModel>> = webservice.searchCircle(pageNum, pageSize, keyword)
            bean.takeIf { it.code == 200 }?.data ?: throw NullPointerException()
        }
    }

    fun createGoodsPagingSource(keyword: String): IntPagingSource<Goods> {
        return IntPagingSource { pageNum, pageSize ->
            val request = mutableMapOf(
                "pageNo" to pageNum,
                "pageSize" to pageSize,
                "searchKey" to keyword
            )
            val bean: Bean<Paging<Goods>> = webservice.searchGoods(request)
            bean.takeIf { it.code == 200 }?.data ?: throw NullPointerException()
        }
    }

    suspend fun getSearchList(cityId: String, searchName: String): Result<List<Community>> {
        return try {
            val parameters = mapOf(
                "cityId" to cityId,
                "searchName" to searchName
            )
            val bean = webservice.getSearchList(parameters)
            if (bean.code == 200) {
                // A 200 response with null data counts as success with an empty list, not as a
                // failure.
                val communityList = bean.data ?: emptyList()
                Result.success(communityList)
            } else {
                // A non-200 code becomes a failure carrying the server message; exceptions thrown
                // by the call itself are caught below and returned the same way.
                Result.failure(Exception(bean.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getSearchHistoryList() : List<SearchHistoryEntity> {
        return AppDatabase.db.searchHistoryDao().query()
    }

    suspend fun clearSearchHistoryList() {
        AppDatabase.db.searchHistoryDao().clear()
    }

    suspend fun saveCommunity(community: Community) {
        AppDatabase.db.searchHistoryDao().insert(
            SearchHistoryEntity(
                id = community.id ?: "",
                type = community.type,
                name = community.name,
                sellHouseNum = community.sellHouseNum,
                areaName = community.areaName,
                streetName = community.streetName,
                countryId = community.countryId,
                provinceId = community.provinceId,
                cityId = community.cityId,
                districtId = community.districtId,
                streetId = community.streetId,
                communityId = community.communityId,
                houseId = community.houseId,
                countyId = community.countyId,
                latitude = community.dimension,
                longitude = community.longitude
            )
        )
    }

    fun getCategoryList(): List<CrowCodeInfo> {
        return buildList {
            // Builds five unselected tabs in this array order, each using its label as both name
            // and code.
            for (name in arrayOf("区域", "价格", "房型", "更多", "排序")) {
                add(
                    CrowCodeInfo(
                        infoName = name, infoCode = name, selected = false
                    )
                )
            }
        }
    }

    suspend fun getCommunityList(body: FilterRequestBody): Result<List<Community?>> {
        return try {
            val filterBean = webservice.getHouseList(body)
            if (filterBean.code == 200) {
                // On a 200 with null data, an empty HouseCenter is made reflectively through its
                // no-argument constructor, so success always yields a one-element list whose
                // element may be null.
                val houseBean = filterBean.data ?: HouseCenter::class.java.newInstance()
                val houseList = listOf(
                    houseBean.community
                )
                Result.success(houseList)
            } else {
                // Thrown inside the try so the catch below turns it into a failure, just like any
                // network or reflection error.
                throw Exception(filterBean.message)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> {
        // The caller's FilterRequestBody is changed on every load; loading page 3 with size 20
        // sets pageNo to 3 and pageSize to 20 before the request, and the body keeps those values
        // afterwards.
        return IntPagingSource { pageNumber, pageSize ->
            body.pageNo = pageNumber
            body.pageSize = pageSize

            val houseBean: Bean<HouseCenter> = webservice.getHouseList(body)
            houseBean.takeIf { it.code == 200 }?.data?.let { houseCenter ->
                houseCenter.list?.let { houseList ->
                    houseList.data?.let { houses ->
                        for (house in houses) {
                            house.houseTagList = toHouseTagList(house.houseTagNames)
                        }
                    }
                    return@IntPagingSource houseList
                }
            }
            // Reached when the code is not 200, data is null or list is null; each of these fails
            // the page load.
            throw NullPointerException()
        }
    }
}
