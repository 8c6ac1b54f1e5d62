/*
 * Wraps the remote Webservice calls for the user's houses, house photos and videos, community
 * search and extended house details in suspend functions that return Kotlin Result. Most methods
 * follow the same steps: call the webservice, treat response code 200 as success, and substitute
 * an empty value when its data is null. Any other code becomes a failure carrying the server
 * message, and a thrown exception is returned as a failure rather than rethrown. The only state is
 * the injected webservice, so the methods need no particular call order. createSearchPagingSource
 * and getCrowList do not use this pattern.
 */
package com.obvitra.house.data.repository

import java.io.File
import javax.inject.Inject
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.toCrowList
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseAssets
import jetpack.aac.remote_data_source.bean.HouseExtBody
import jetpack.aac.remote_data_source.retrofit.Webservice
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Built by dependency injection with the Webservice; it keeps no other fields, so one instance can
 * serve every caller.
 */
class HouseResRepository @Inject constructor(private val webservice: Webservice) {

    suspend fun getMyHouseList(): Result<List<House>> {
        try {
            val response = webservice.getMyHouseList()
            // Tags are derived from houseTagNames before the code check, so every house in the
            // returned list already has houseTagList filled when it reaches the caller.
            response.data?.forEach { it.houseTagList = it.houseTagNames.toHouseTagList() }
            return when (response.code) {
                // A 200 response with null data yields an empty list, so an empty result does not
                // tell the caller whether the body was missing or the user has no houses.
                200 -> Result.success(response.data ?: listOf())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            // Network, parsing and tag-conversion errors all end up here as a failed Result
            // instead of propagating to the caller's coroutine.
            return Result.failure(e)
        }
    }

    suspend fun deleteHouse(houseId: String): Result<Any> {
        try {
            val response = webservice.deleteHouse(houseId)
            return when (response.code) {
                // The Any() placeholder means success carries no usable value; callers should only
                // check isSuccess.
                200 -> Result.success(response.data ?: Any())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun getHouseProgress(houseId: String): Result<House> {
        try {
            val response = webservice.getHouseProgress(houseId)
            return when (response.code) {
                // With null data the caller receives a default House() rather than a failure, so a
                // successful result may hold empty fields.
                200 -> Result.success(response.data ?: House())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun viewSignFile(houseId: String): Result<String> {
        try {
            // Unlike most other calls, houseId is sent inside a single-entry map rather than as a
            // direct argument.
            val response = webservice.viewSignFile(mapOf("houseId" to houseId))
            return when (response.code) {
                // A null body becomes an empty string, so success does not guarantee non-empty
                // content.
                200 -> Result.success(response.data ?: "")
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun waitHousePublish(): Result<String> {
        try {
            val response = webservice.waitHousePublish()
            return when (response.code) {
                200 -> Result.success(response.data ?: "")
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun contactMe(primaryKey: String): Result<String> {
        try {
            val response = webservice.contactMe(primaryKey)
            return when (response.code) {
                200 -> Result.success(response.data ?: "")
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun helpMeSellHouse(consumerRemark: String): Result<List<HouseAssets>> {
        try {
            // The remark travels under the key "consumerRemark", and the reply is read as a list
            // of HouseAssets.
            val response = webservice.helpMeSellHouse(mapOf("consumerRemark" to consumerRemark))
            return when (response.code) {
                200 -> Result.success(response.data ?: listOf())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun getHouse(houseId: String): Result<House> {
        try {
            val response = webservice.getHouse(houseId)
            return when (response.code) {
                200 -> Result.success(response.data ?: House())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Every field is nullable and is forwarded as-is, except that the describe argument is sent
     * under the key "evaluate".
     */
    suspend fun uploadHouseInfo(
        id: String?,
        price: String?,
        cityCode: String?,
        cityName: String?,
        countyCode: String?,
        streetId: String?,
        communityId: String?,
        communityName: String?,
        describe: String?,
        relateHouseId: String?,
    ): Result<String> {
        try {
            val params = mutableMapOf(
                "id" to id,
                "price" to price,
                "cityCode" to cityCode,
                "cityName" to cityName,
                "countyCode" to countyCode,
                "streetId" to streetId,
                "communityId" to communityId,
                "communityName" to communityName,
                "evaluate" to describe,
                "relateHouseId" to relateHouseId,
            )
            // The elvis expression removes "id" only when its value is null, so the request then
            // has no id key at all; with id "12" the entry stays. Every other null value stays in
            // the map.
            params["id"] ?: params.remove("id")
            val response = webservice.uploadHouseInfo(params)
            return when (response.code) {
                200 -> Result.success(response.data ?: "")
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }


    suspend fun getHouseImageList(
        houseId: String,
        type: String,
        detailType: String?,
    ): Result<List<HouseAssets>> {
        try {
            // detailType is kept in the map even when null, unlike the id handling in
            // uploadHouseInfo.
            val params = mapOf(
                "houseId" to houseId,
                "type" to type,
                "detailType" to detailType
            )
            val response = webservice.getHouseImageList(params)
            return when (response.code) {
                200 -> Result.success(response.data ?: listOf())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun uploadHouseImageList(
        houseId: String,
        type: String,  //3-视频
        detailType: String?,
        imagePaths: List<String>,
    ): Result<List<HouseAssets>> {
        try {
            val parts = mutableListOf<MultipartBody.Part>()
            parts.add(MultipartBody.Part.createFormData("houseId", houseId))
            parts.add(MultipartBody.Part.createFormData("type", type))
            // The detailType part is added only when it is non-null, so the form may carry two or
            // three text fields.
            detailType?.let { parts.add(MultipartBody.Part.createFormData("detailType", detailType)) }
            // An empty imagePaths list still sends the request, carrying only the text fields.
            for (imagePath in imagePaths) {
                val file = File(imagePath)
                val mimeType = if (type == "3") "video/*" else "image/*"
                val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
                // Every file goes under the same part name "files", with its own file name, so the
                // server receives them as one repeated field.
                parts.add(MultipartBody.Part.createFormData("files", file.name, requestBody))
            }
            val response = webservice.uploadHouseImageList(parts)
            return when (response.code) {
                200 -> Result.success(response.data ?: listOf())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun deleteHouseImage(id: String): Result<Any> {
        try {
            val response = webservice.deleteHouseImage(id)
            return when (response.code) {
                200 -> Result.success(response.data ?: Any())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun commitHouseInfo(id: String): Result<Any> {
        try {
            val response = webservice.commitHouseInfo(id)
            return when (response.code) {
                200 -> Result.success(response.data ?: Any())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * The lambda passes the page and pageSize it is given, together with cityId and name, straight
     * to getCommunityList. The response code is not checked, and data!! throws a
     * NullPointerException when the body has no data. That error is not wrapped in a Result here.
     */
    fun createSearchPagingSource(cityId: String, name: String): IntPagingSource<Community> =
        IntPagingSource { page, pageSize ->
            webservice.getCommunityList(
                page,
                pageSize,
                cityId,
                name
            ).data!!
        }

    suspend fun getHouseExtInfo(houseId: String): Result<House> {
        try {
            val response = webservice.getHouseExtInfo(houseId)
            return when (response.code) {
                // A null body yields a default House(), as in getHouse and getHouseProgress.
                200 -> Result.success(response.data?:House())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * The array is spread into the toCrowList extension on the webservice, which builds the Result
     * itself. This method adds no code check or exception handling of its own.
     */
    suspend fun getCrowList(setIds: Array<String>): Result<List<CrowCodeInfo>> =
        webservice.toCrowList(*setIds)

    suspend fun uploadHouseExtInfo(body: HouseExtBody): Result<Any> {
        try {
            // The body object is sent unchanged; any validation of its fields is left to the
            // caller or the server.
            val response = webservice.uploadHouseExtInfo(body)
            return when (response.code) {
                200 -> Result.success(response.data ?: Any())
                else -> Result.failure(Exception(response.message))
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
