/*
 * Adapts the injected Webservice for news screens. The two suspend fetches wrap responses in
 * Result, where code 200 is success and any other code or thrown exception is failure; the three
 * factories build IntPagingSource lambdas that each request one page by number and size.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.NewsDetails
import jetpack.aac.remote_data_source.retrofit.Webservice

class NewsRepository @Inject constructor(
    private val webservice: Webservice
) {

    suspend fun fetchCategories(): Result<List<CrowCodeInfo>> {
        return try {
            val bean = webservice.getNewsTabList()
            if (bean.code == 200) {
                // A 200 response with null data still succeeds, as an empty list.
                Result.success(bean.data ?: emptyList())
            } else {
                Result.failure(Exception(bean.message))
            }
        } catch (e: Exception) {
            // Network or parsing exceptions become failures instead of reaching the caller.
            Result.failure(e)
        }
    }

    /**
     * 推荐
     */
    fun pagingSourceOfRecommendList(): IntPagingSource<NewsApiModel> {
        // The lambda returns the response data directly; `!!` throws NullPointerException if data
        // is null.
        return IntPagingSource { pageNo, pageSize ->
            webservice.getHotList(
                mapOf("pageNo" to pageNo, "pageSize" to pageSize)
            ).data!!
        }
    }

    /**
     * 攻略
     */
    fun pagingSourceOfTipsList(title: String = ""): IntPagingSource<NewsApiModel> {
        return IntPagingSource { pageNo, pageSize ->
            webservice.getNewsTipList(pageNo, pageSize, title).data!!
        }
    }

    /**
     * 新闻
     */
    fun pagingSourceOfNewsList(types: String): IntPagingSource<NewsApiModel> {
        return IntPagingSource { pageNo, pageSize ->
            webservice.getNewsList(pageNo, pageSize, types).data!!
        }
    }

    suspend fun fetchNewsDetails(id: String): Result<NewsDetails> {
        return try {
            val bean = webservice.getNewsDetails(id)
            if (bean.code == 200) {
                // Missing data yields a default NewsDetails rather than a failure.
                Result.success(bean.data ?: NewsDetails())
            } else {
                Result.failure(Exception(bean.message))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
