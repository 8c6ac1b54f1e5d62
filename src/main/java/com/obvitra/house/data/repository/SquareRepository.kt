/*
 * Loads square data through the injected Webservice. fetchCategories puts a fixed local category
 * first, adds the remote categories with each type taken from its towordUrl, and turns the
 * response code into a Result. The two paging factories return IntPagingSource loaders that fetch
 * post pages with getCircleList: one passes channel and userIp, the other passes page numbers as a
 * map.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice

class SquareRepository @Inject constructor(
    private val webservice: Webservice
) {

    suspend fun fetchCategories(): Result<List<BannerInfo>> {
        return try {
            val data = mutableListOf<BannerInfo>()
            // This entry is added before the request, so it heads the list only when the call
            // returns code 200.
            val recommendCategory = BannerInfo(
                name = "推荐",
                type = "推荐"
            )
            data.add(recommendCategory)

            val response =
                webservice.getSquareCategory()

            // Null data becomes an empty list. For "type=x&id=y" the map is {type=x, id=y}, so
            // type becomes "x". A pair without "=" maps to null, and a repeated key keeps its last
            // value. A towordUrl with no type key sets type to null.
            data.addAll(response.data.orEmpty().map {
                // towordUrl is a query-like string, e.g. "type=x&id=y"
                val dataMap = it.towordUrl?.split("&")?.associate {
                    val keyValue = it.split("=")
                    val key = keyValue.getOrNull(0)?.trim()
                    val value = keyValue.getOrNull(1)?.trim()
                    key to value
                } ?: emptyMap()
                it.copy(type = dataMap["type"])
            })
            // The response's code and message are kept, but its data is replaced by the merged
            // list.
            val result =
                response.copy(data = data)
            // Only 200 counts as success; any other code becomes a failure carrying the server
            // message.
            return when (result.code) {
                200 -> {
                    Result.success(result.data ?: listOf())
                }
                else -> {
                    Result.failure(Exception(result.message))
                }
            }
        } catch (exception: Exception) {
            // Any exception thrown by the request or the parsing is returned as a failure instead
            // of being rethrown.
            Result.failure(exception)
        }
    }

    /**
     * Each page load forwards the paging numbers with channel and userIp; the !! throws when a
     * response has no data.
     */
    fun pagingSourceOfSquareList(channel: String, userIp: String) =
        IntPagingSource<PostsApiModel> { pageNo, pageSize ->
            webservice.getCircleList(pageNo, pageSize, channel, userIp).data!!
        }

    fun pagingSourceOfRecommendedSquareList() =
        IntPagingSource<PostsApiModel> { pageNo, pageSize ->
            val map = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            // This calls the getCircleList overload that takes a parameter map.
            webservice.getCircleList(map).data!!
        }
}
