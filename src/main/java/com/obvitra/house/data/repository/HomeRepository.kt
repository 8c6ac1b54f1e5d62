/*
 * Wraps Webservice calls for the home screen into Result values, plain lists or IntPagingSource
 * instances. Most suspend methods share one shape: call the service, treat code 200 as success
 * with null data replaced by an empty default, wrap any other code's message in an Exception
 * failure, and catch thrown exceptions as failures. The paging sources write pageNo and pageSize
 * into a request map before each load and throw NullPointerException when the code is not 200 or
 * data is null. Methods returning houses fill houseTagList from houseTagNames before handing them
 * back.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toRCacheList
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.DingPanItemApiModel
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.HomeMarketApiModel
import jetpack.aac.remote_data_source.bean.HomeRecommend
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.StreetApiModel
import jetpack.aac.remote_data_source.bean.TuiFangApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice

/**
 * Holds no state besides the injected Webservice, so every call goes to the service again and
 * nothing is cached here.
 */
class HomeRepository @Inject constructor(private val webservice: Webservice) {

    /**
     * A failed Result passes through map untouched, while on success a null list becomes empty and
     * each null entry becomes a default RCache(), so callers never see nulls.
     */
    suspend fun getRCaches(vararg setIds: String): Result<List<RCache>> =
        webservice.toRCacheList(*setIds)
            .map { list -> list?.map { it ?: RCache() } ?: emptyList() }

    suspend fun searchStreetList(body: MutableMap<String, Any>): Result<Paging<StreetApiModel>> = try {
        webservice.searchStreetList(body).run {
            if (this.code == 200) {
                // A 200 response with no data still counts as success and yields an empty Paging,
                // not a failure.
                Result.success(data ?: Paging<StreetApiModel>())
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    fun getStreetPagingSource(body: MutableMap<String, Any>): IntPagingSource<StreetApiModel> =
        IntPagingSource { page, size ->
            body["pageNo"] = page
            // Both keys are written into the caller's own map on every load, so that map keeps the
            // last requested page afterwards and any other user of it sees these keys.
            body["pageSize"] = size
            // A non-200 code and a null data field both end in the same NullPointerException, so
            // the two cases cannot be told apart by the exception.
            webservice.searchStreetList(body)
                .takeIf { it.code == 200 }
                ?.data
                ?: throw NullPointerException()
        }


    /**
     * Only the first page of 15 houses is requested, and no exception is caught here, so a thrown
     * network error reaches the caller while a non-200 code or a null anywhere in the data chain
     * gives an empty list.
     */
    suspend fun findDingPanHouseList(conditionId: Long): List<House> =
        webservice.getHouseListWithAd(FilterRequestBody(conditionId, pageNo = 1, pageSize = 15))
            .takeIf { it.code == 200 }
            ?.data
            ?.list
            ?.data
            ?.onEach { house ->
                house.houseTagList = house.houseTagNames.toHouseTagList()
            } ?: emptyList()


    suspend fun findTuiFangForm(): Result<TuiFangApiModel> = try {
        webservice.fetchTuiFangEcho().run {
            if (this.code == 200) {
                Result.success(data ?: TuiFangApiModel())
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    /**
     * Works like the street paging source, with the same in-place writes to body and the same
     * NullPointerException on a non-200 code or null data.
     */
    fun getDingPanHousePagingSource(body: MutableMap<String, Any>): IntPagingSource<DingPanItemApiModel> =
        IntPagingSource { page, size ->
            body["pageNo"] = page
            body["pageSize"] = size
            webservice.fetchDingPanHouseList(body)
                .takeIf { it.code == 200 }
                ?.data
                ?: throw NullPointerException()
        }


    suspend fun saveTuiFangForm(body: MutableMap<String, Any>): Result<TuiFangApiModel> = try {
        webservice.updateTuiFangForm(body).run {
            if (this.code == 200) {
                Result.success(data ?: TuiFangApiModel())
            } else {
                // return@run leaves only the run lambda, so this branch yields its failure the
                // same way as the matching branches in the other methods.
                return@run Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    suspend fun contactTuiFangPro(): Result<TuiFangApiModel> = try {
        webservice.contactTuiFangPro().run {
            if (this.code == 200) {
                Result.success(data ?: TuiFangApiModel())
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    suspend fun getHomeMarket(): Result<HomeMarketApiModel> = try {
        webservice.getHomeMarket().run {
            if (this.code == 200) {
                Result.success(data ?: HomeMarketApiModel())
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    suspend fun has1228PropertyList(): Result<String> = try {
        webservice.has1228PropertyList().run {
            if (this.code == 200) {
                // A 200 response with null data succeeds with an empty string rather than failing.
                Result.success(data ?: "")
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    suspend fun getNotifyNum(): Result<String> = try {
        webservice.getNotifyNum().run {
            if (this.code == 200) {
                Result.success(data ?: "")
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    suspend fun getBannerList(type: String = "040004"): Result<List<BannerInfo>> =
        webservice.toBannerList(type)


    suspend fun getAd(type: String = "037012"): Result<List<BannerInfo>> =
        webservice.toBannerList(type)


    /**
     * The return type is inferred from toBannerList and matches getBannerList; only the default
     * type differs.
     */
    suspend fun getKKD(type: String = "040013") =
        webservice.toBannerList(type)

    suspend fun getRecommend(type: String = "037014") =
        webservice.toBannerList(type)

    /**
     * The default pageSize of Int.MAX_VALUE asks for every item in a single page.
     */
    suspend fun getNewsList(pageNo: Int = 1, pageSize: Int = Int.MAX_VALUE): Result<Paging<NewsApiModel>> =
        try {
            val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
            webservice.getHotList(params).run {
                if (this.code == 200) {
                    Result.success(data ?: Paging<NewsApiModel>())
                } else {
                    Result.failure(Exception(message))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }


    suspend fun getSquareList(pageNo: Int = 1, pageSize: Int = 8): Result<Paging<PostsApiModel>> =
        try {
            val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
            webservice.getCircleList(params).run {
                if (this.code == 200) {
                    Result.success(data ?: Paging<PostsApiModel>())
                } else {
                    Result.failure(Exception(message))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }


    suspend fun getRecommendList(tenantId: String): Result<List<HomeRecommend>> = try {
        // Banners are fetched one advert at a time and before the code check below, so they are
        // requested even when the response later turns out to be a failure.
        webservice.hpFlow(tenantId).also {
            // Advert entries carry a banner position whose banners are loaded here
            it.data?.onEach { flow ->
                if (flow.type == "advert") {
                    // getOrNull means a failed banner fetch leaves bannerList null instead of
                    // failing the whole list, and a null flow.data is sent as an empty type.
                    webservice.toBannerList(flow.data ?: "").getOrNull().let { bannerList ->
                        flow.bannerList = bannerList
                    }
                }
            }
        }.run {
            // This check runs on the already enriched response, so on success the returned entries
            // carry their banner lists.
            if (this.code == 200) {
                Result.success(data ?: emptyList())
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }


    /**
     * Builds a fresh map for each load, so unlike the other paging sources no caller map is
     * changed, and it fills houseTagList on every house of the page before returning it.
     */
    fun getHousePagingSource(): IntPagingSource<House> =
        IntPagingSource { page, size ->
            webservice.houseList(mutableMapOf("pageNo" to page, "pageSize" to size, "state" to "097001"))
                .takeIf { it.code == 200 }
                ?.data
                ?.also { data ->
                    data.data?.onEach { item ->
                        item.houseTagList = item.houseTagNames.toHouseTagList()
                    }
                }
                ?: throw NullPointerException()
        }

}
