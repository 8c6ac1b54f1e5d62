/*
 * Wraps the district and street market web calls, each turning the service's envelope into a
 * Result: a code other than 200 or any thrown exception yields failure, otherwise the payload or a
 * default model yields success.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.MarketApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice

class MarketRepository @Inject constructor(private val webService: Webservice) {

    suspend fun getDistrictMarket(districtId: String?): Result<MarketApiModel> {
        return try {
            // The id entry is sent even when districtId is null.
            val params = mapOf("id" to districtId)
            val response: Bean<MarketApiModel> = webService.getDistrictMarket(params)

            if (response.code != 200) {
                return Result.failure(Exception(response.message))
            }

            // A null payload still succeeds, using a model built through its no-argument
            // constructor; if that construction throws, the catch returns failure.
            Result.success(response.data ?: MarketApiModel::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getStreetMarket(
        areaId: String?,
        streetId: String?,
        communityId:String?=null,
    ): Result<MarketApiModel> {
        return try {
            // Only non-null extras are added: areaId "5" with null streetId and communityId gives
            // {id=null, areaId=5}.
            val params = mutableMapOf("id" to streetId).apply {
                areaId?.let { put("areaId",it) }
                communityId?.let { put("communityId",it) }
            }
            val response: Bean<MarketApiModel> = webService.getStreetMarket(params.toMap())

            if (response.code != 200) {
                return Result.failure(Exception(response.message))
            }

            Result.success(response.data ?: MarketApiModel::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
