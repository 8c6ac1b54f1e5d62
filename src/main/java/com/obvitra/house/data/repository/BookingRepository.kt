/*
 * Wraps the booking-related Webservice calls in suspend functions that turn each response envelope
 * into a Kotlin Result. Each method builds its request arguments and awaits the call. It returns
 * failure carrying the server message when code is not 200, and success with the payload or a
 * fallback value otherwise. Any thrown exception also becomes failure. The repository holds no
 * state beyond the injected Webservice, and the file download method differs from the rest: it
 * returns nothing and lets errors propagate.
 */
package com.obvitra.house.data.repository

import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import jetpack.aac.remote_data_source.toCrowList
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toHouseTagList
import kotlin.io.copyTo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Every method suspends, so callers must invoke them from a coroutine.
 */
class BookingRepository @Inject constructor(private val webservice: Webservice) {
    /**
     * The ids are forwarded unchanged through the spread operator, so calling with zero ids passes
     * an empty vararg.
     */
    suspend fun getCrowList(vararg setIds: String): Result<List<CrowCodeInfo>> = webservice.toCrowList(*setIds)

    suspend fun getBookingList(
        reserveStatus: String,
        type: String
    ): Result<List<House>> {
        return try {
            val res = webservice.getBookingList(reserveStatus, type)

            val data = res.data
            // Tags are derived before the status check, and data is the same list returned below,
            // so each returned House already carries its houseTagList; a null list is skipped.
            data?.forEach {
                it.houseTagList = it.houseTagNames.toHouseTagList()
            }

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                // A 200 response with null data becomes success with an empty list rather than
                // failure.
                Result.success(res.data ?: emptyList<House>())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun applyBooking(houseId: String, reserveDate: String): Result<String> {
        return try {
            val map = mapOf("houseId" to houseId, "reserveDate" to reserveDate)

            val res = webservice.applyBooking(map)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                // On a 200 with null data, reflection constructs a new String, so callers receive
                // an empty string instead of null; the later String-returning methods follow the
                // same rule.
                Result.success(res.data ?: String::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun cancelBooking(id: String, buyerCancelReason: String): Result<String> {
        return try {
            // Both values go to the endpoint as a map under these key names.
            val map = mapOf("id" to id, "buyerCancelReason" to buyerCancelReason)

            val res = webservice.cancelBooking(map)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                Result.success(res.data ?: String::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteBooking(id: String): Result<String> {
        return try {
            val res = webservice.deleteBooking(id)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                Result.success(res.data ?: String::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun uploadBookingRemarkFile(paths: List<String>): Result<List<NetImage>> {
        return try {
            val body = mutableListOf<MultipartBody.Part>()

            // Each path yields one multipart part, all under the form field "files" with the
            // file's own name as filename; an empty list sends a request with no parts.
            paths.forEach {
                val file = File(it)

                // The body reads the file only when the request is written, so a missing path
                // surfaces as an exception during the call and ends in the catch below.
                val requestBody: RequestBody = file.asRequestBody(
                    "image/*".toMediaTypeOrNull()
                )
                body.add(MultipartBody.Part.createFormData("files", file.name, requestBody))
            }

            val res = webservice.uploadBookingRemarkFile(body)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                Result.success(res.data ?: emptyList<NetImage>())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun addBookingRemark(
        reserveId: String,
        commentTagList: List<String>?,
        commentRemark: String?,
        commentImageList: List<String>?
    ): Result<String> {
        return try {
            // Null arguments are placed in the map as null values rather than omitted.
            val map = mutableMapOf(
                "reserveId" to reserveId,
                "commentTagList" to commentTagList,
                "commentRemark" to commentRemark,
                "commentImageList" to commentImageList
            )

            val res = webservice.addBookingRemark(map)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                Result.success(res.data ?: String::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteBookingRemark(commentId: String): Result<Any> {
        return try {
            val res = webservice.deleteBookingRemark(commentId)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                // The fallback here is a plain Object instance, matching the Result<Any> return
                // type.
                Result.success(res.data ?: Any::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getBookingTimeRange(houseId: String): Result<House> {
        return try {
            val res = webservice.getBookingTimeRange(houseId)

            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                // The reflective fallback needs House to have a no-argument constructor; without
                // one the call throws and the catch returns failure.
                Result.success(
                    res.data ?: House::class.java.newInstance()
                )
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Each pair is (remote url, local file path).
    suspend fun download(list: List<Pair<String, String>>) {
        // Pairs are downloaded one after another; exceptions from the request or file writing are
        // not caught, so they abort the remaining downloads and reach the caller.
        list.forEach {
            val res = webservice.download(it.first)
            // Unsuccessful responses and null bodies are skipped without any signal to the caller.
            if (res.isSuccessful) {
                // use closes both the input stream and the output file even if copying throws; an
                // existing file at the local path is overwritten.
                res.body()?.byteStream()?.use { input ->
                    FileOutputStream(File(it.second)).use { output -> input.copyTo(output) }
                }
            }
        }
    }
}
