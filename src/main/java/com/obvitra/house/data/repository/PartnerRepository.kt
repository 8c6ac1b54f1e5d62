/*
 * Turns Webservice responses into Kotlin Result values or into IntPagingSource loaders. Each
 * suspend method treats code 200 as success, replaces null data with an empty default, and turns a
 * non-200 code into a failure carrying the response message. Any exception thrown during the call
 * also becomes a failure. Picture paths become multipart parts named "files", and
 * submitPartnerTask runs that same upload before it sends its own request.
 */
package com.obvitra.house.data.repository

import java.io.File

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.bean.PartnerId
import jetpack.aac.remote_data_source.bean.PartnerTask
import jetpack.aac.remote_data_source.retrofit.Webservice

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PartnerRepository @Inject constructor(
    private val webservice: Webservice
) {
    /**
     * A 200 response with null data gives an empty list, not a failure.
     */
    suspend fun getPartnerClueNum(): Result<List<PartnerId>> {
        return try {
            val bean = webservice.getPartnerClueNum()
            if (bean.code == 200) Result.success(bean.data ?: listOf()) else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun getHistoryCommit(): IntPagingSource<PartnerTask> {
        // The loader passes pageNo and pageSize as a map and unwraps data without checking the
        // response code.
        return IntPagingSource { pageNo, pageSize ->
            webservice.getHistoryCommit(
                mapOf("pageNo" to pageNo, "pageSize" to pageSize)
            ).data!!
        }
    }

    fun getSubordinateList(): IntPagingSource<PartnerTask> {
        // Same loader contract as getHistoryCommit, sent to the subordinate-list endpoint.
        return IntPagingSource { pageNo, pageSize ->
            webservice.getSubordinateList(
                mapOf("pageNo" to pageNo, "pageSize" to pageSize)
            ).data!!
        }
    }

    suspend fun uploadTaskCluePic(files: List<String>): Result<List<NetImage>> {
        return try {
            val filesPart = mutableListOf<MultipartBody.Part>().apply {
                files.forEach { file ->
                    File(file).let {
                        val requestBody = it.asRequestBody("image/*".toMediaTypeOrNull())
                        add(
                            MultipartBody.Part.createFormData(
                                "files",
                                it.name,
                                requestBody
                            )
                        )
                    }
                }
            }
            // For example, two paths are sent as two parts in one request.
            val bean = webservice.uploadTaskCluePic(filesPart)
            if (bean.code == 200) Result.success(bean.data ?: listOf()) else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Pictures are uploaded first; their URLs are sent comma-separated as "cluePicture".
    suspend fun submitPartnerTask(
        clueDescription: String,
        files: List<String>,
        type: String
    ): Result<PartnerTask> {
        return try {
            // If files is empty, no upload is made and cluePicture is sent as an empty value.
            var cluePicture = ""
            mutableListOf<MultipartBody.Part>().apply {
                files.forEach { file ->
                    File(file).let {
                        val requestBody = it.asRequestBody("image/*".toMediaTypeOrNull())
                        add(
                            MultipartBody.Part.createFormData(
                                "files",
                                it.name,
                                requestBody
                            )
                        )
                    }
                }
                if (files.isNotEmpty()) {
                    // An upload response with a non-200 code or null data fails the submit. A
                    // null url becomes an empty entry, e.g.
                    // "a.jpg,,c.jpg".
                    val upload = webservice.uploadTaskCluePic(this)
                    val images = upload.data
                    // This return leaves submitPartnerTask itself, because apply is inline, so the
                    // submit request is never sent.
                    if (upload.code != 200 || images == null) return Result.failure(Exception(upload.message))
                    cluePicture = images.joinToString(",") { it.url ?: "" }
                }
            }
            val bean = webservice.submitPartnerTask(
                mapOf(
                    "clueDescription" to clueDescription,
                    "cluePicture" to cluePicture,
                    "type" to type
                )
            )
            // A 200 response with null data gives a default PartnerTask().
            if (bean.code == 200) Result.success(bean.data ?: PartnerTask()) else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            // Exceptions from either network call end up here.
            Result.failure(e)
        }
    }

    suspend fun getQr(): Result<List<NetImage>> {
        return try {
            // Same success and failure mapping as getPartnerClueNum.
            val bean = webservice.getQr()
            if (bean.code == 200) Result.success(bean.data ?: listOf()) else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
