/*
 * Turns Webservice calls about communities and houses into Result values or paging sources for the
 * rest of the app. Each suspend fetcher maps a non-200 code to a failure carrying the server
 * message, maps a thrown exception to a failure, and replaces missing data with an empty value.
 * The paging sources rebuild the request for every page and throw NullPointerException whenever a
 * page cannot be produced. The chart lookup reuses the community detail call.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.bean.ChartApiModel
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice

class CommunityRepository @Inject constructor(private val webservice: Webservice) {
    /**
     * A fresh map is built for every page, so only pageNo and pageSize change between requests;
     * filter fields that are null are still put in as keys.
     */
    fun createCommunityListPagingSource(communityBody: CommunityBody): IntPagingSource<Community> {
        return IntPagingSource(
            requestData = { pageNo, pageSize ->
                val body = mutableMapOf<String, Any?>()
                body["pageNo"] = pageNo
                body["pageSize"] = pageSize
                body["countyIds"] = communityBody.countyIds
                body["streetIds"] = communityBody.streetIds
                body["minPrice"] = communityBody.minPrice
                body["maxPrice"] = communityBody.maxPrice
                body["priceRange"] = communityBody.priceRange
                body["buildingAges"] = communityBody.buildingAges
                body["buildTypes"] = communityBody.buildTypes
                body["orderType"] = communityBody.orderType
                body["communityName"] = communityBody.communityName

                body["subLine"] = communityBody.subLine
                body["subIds"] = communityBody.subIds
                // Only a response with code 200 yields a page
                webservice.fetchCommunityList(body).takeIf { it.code == 200 }?.data ?: throw NullPointerException()
            })
    }

    /**
     * The code is checked before data is read, so a non-200 reply fails even when it carries data.
     */
    suspend fun fetchHotCommunityList(): Result<List<Community>> {
        return try {
            val remote = webservice.fetchCommunityListForHot()
            if (remote.code != 200)
                return Result.failure(Exception(remote.message))
            // A missing data field becomes an empty list, so success always carries
            // a non-null value.
            return Result.success(remote.data ?: emptyList<Community>())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchPopularityCategoryList(): Result<List<Community>> {
        return try {
            val remote = webservice.fetchPopularityCategoryList()
            if (remote.code != 200)
                return Result.failure(Exception(remote.message))
            return Result.success(remote.data ?: emptyList<Community>())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchPopularityPage(id : String): Result<List<Community>> {
        return try {
            val remote = webservice.fetchPopularityPage(id)
            if (remote.code != 200)
                return Result.failure(Exception(remote.message))
            return Result.success(remote.data ?: emptyList<Community>())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * If data is missing, newInstance reflectively calls a no-argument constructor; should that
     * throw, the catch below turns it into a failure.
     */
    suspend fun getCommunityDetail(communityId: String): Result<Community> {
        return try {
            val remote = webservice.getCommunityDetails(communityId)
            if (remote.code != 200)
                return Result.failure(Exception(remote.message))
            return Result.success(remote.data ?: Community::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Only the first page of ten houses is requested; no further pages are fetched here.
     */
    suspend fun getHouseList(communityId: String): Result<Paging<House>> {
        return try {
            val remote = webservice.getCommunityHouseList(
                mutableMapOf<String, Any>().apply {
                    put("pageNo", 1)
                    put("pageSize", 10)
                    put("communityId", communityId)
                }
            )
            // Tags are converted before the code check, so on a non-200 reply this work is thrown
            // away with the response.
            remote.data?.data?.forEach { it.houseTagList = it.houseTagNames.toHouseTagList() }
            if (remote.code != 200)
                return Result.failure(Exception(remote.message))
            // The cast is unchecked because Paging's type argument is erased at runtime.
            return Result.success(remote.data ?: Paging::class.java.newInstance() as Paging<House>)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Builds four fixed filter tabs, each label serving as both infoCode and infoName.
     */
    fun getCategoryList() = mutableListOf<String>("价格", "房型", "更多", "排序").map {
        CrowCodeInfo(infoCode = it, infoName = it)
    }

    /**
     * The caller's body object is changed in place for each page, so after loading it holds the
     * last requested pageNo and pageSize.
     */
    fun getHousePagingSource(body: FilterRequestBody): IntPagingSource<House> {
        return IntPagingSource(
            requestData = { pageNo, pageSize ->
                body.pageNo = pageNo
                body.pageSize = pageSize
                webservice.getHouseList(body).takeIf { it.code == 200 }?.data?.list?.apply {
                    this.data?.forEach {
                        it.houseTagList = it.houseTagNames.toHouseTagList()
                    }
                } ?: throw NullPointerException()
            })
    }

    /**
     * One trend chart of a community for CommunityDetailViewModel ("1" price, "2" rent, "3" deals,
     * "4"/"5" viewings of the rented/sold homes). The Webservice names no chart endpoint; the only
     * trend it serves for a community is the listing price over a year in its details
     * (month12Movements: the community against its district and the city), which answers "1".
     * The other types have no source and fail, which leaves their chart empty.
     */
    suspend fun getCommunityChart(communityId: String, type: String): Result<ChartApiModel> {
        // Any other type fails at once without a network request; for example type "2" returns
        // UnsupportedOperationException.
        if (type != "1") return Result.failure(UnsupportedOperationException("no chart of type $type"))
        // mapCatching turns the exception below into a failure; because a missing detail becomes a
        // fresh Community, a null trend shows up here rather than earlier.
        return getCommunityDetail(communityId).mapCatching {
            it.month12Movements ?: throw NoSuchElementException("no price trend")
        }
    }
}
