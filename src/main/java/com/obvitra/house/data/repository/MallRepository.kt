/*
 * Wraps the mall-related Webservice calls so that each returns a Result. Goods categories, goods
 * lists and AnXin328 entries are checked for a 200 code, and null data becomes an empty list.
 * Banners are delegated to the toBannerList extension.
 */
package com.obvitra.house.data.repository

import jetpack.aac.remote_data_source.bean.AnXin328ApiModel
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import javax.inject.Inject

class MallRepository @Inject constructor(private val webservice: Webservice) {

    suspend fun getBannerList(type: String = "040008") = webservice.toBannerList(type)

    suspend fun getGoodsCategoryList(): Result<List<Goods>> = try {
        val bean: Bean<out List<Goods>> = webservice.getGoodsCategoryList()
        // A non-200 code becomes an exception carrying the server message, which the catch below
        // turns into Result.failure, so callers get a failure instead of a throw.
        if (bean.code != 200) throw Exception(bean.message)
        Result.success(bean.data ?: emptyList<Goods>())
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun getGoodsList(cateId: String? = null): Result<List<Goods>> = try {
        val bean = webservice.getGoodsList(cateId)
        if (bean.code != 200) throw Exception(bean.message)
        Result.success(bean.data ?: emptyList<Goods>())
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun fetchAnXin328(): Result<List<AnXin328ApiModel>> = try {
        val bean = webservice.fetchAnXin328()
        if (bean.code != 200) throw Exception(bean.message)
        Result.success(bean.data ?: emptyList<AnXin328ApiModel>())
    } catch (e: Exception) {
        Result.failure(e)
    }
}
