/*
 * Exposes the partner endpoints of Webservice to callers, each call running through toResult or
 * IntPagingSource. The two list endpoints become IntPagingSource instances whose lambda receives a
 * page number and page size. The upload and submit calls first turn local file paths into
 * multipart image parts, and submitting sends the uploaded picture URLs along with the task
 * fields.
 */
package jetpack.aac.repository

import java.io.File
import javax.inject.Inject
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PartnerRepository @Inject constructor(private val webservice: Webservice) {

    suspend fun getPartnerClueNum() = toResult {
        webservice.getPartnerClueNum()
    }

    /**
     * The lambda sends pageNo and pageSize as a map and returns response.data, so a response with
     * null data throws NullPointerException inside the paging source.
     */
    fun getHistoryCommit() = IntPagingSource {
        pageNo, pageSize ->
            val response = webservice.getHistoryCommit(
                mapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize
                ))
            response.data!!
    }

    fun getSubordinateList() = IntPagingSource {
        pageNo, pageSize ->
        val response = webservice.getSubordinateList(
                mapOf(
                        "pageNo" to pageNo,
                        "pageSize" to pageSize
                ))
        response.data!!
    }

    suspend fun uploadTaskCluePic(files: List<String>) = toResult {
        val parts = mutableListOf<MultipartBody.Part>()
        files.forEach { str ->
            val file = File(str)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("files", file.name, requestBody)
            parts.add(part)
        }
        webservice.uploadTaskCluePic(parts)
    }

    suspend fun submitPartnerTask(clueDescription: String, files: List<String>, type: String) = toResult {
        val parts = mutableListOf<MultipartBody.Part>()
        files.forEach { str ->
            val file = File(str)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part: MultipartBody.Part = MultipartBody.Part.createFormData("files", file.name, requestBody)
            parts.add(part)
        }

        // Pictures are uploaded first; their URLs are sent comma-separated with the task; a failed
        // upload fails the submit
        val cluePicture = if (files.isNotEmpty()) webservice.uploadTaskCluePic(parts).run {
            // Only code 200 with non-null data counts as success, and a missing url joins as an
            // empty entry, so URLs a, null and b give "a,,b". Any other response throws with the
            // server's message.
            data?.takeIf { code == 200 }?.joinToString(",") { it.url ?: "" } ?: throw Exception(message)
        } else ""
        webservice.submitPartnerTask(mapOf(
                "clueDescription" to clueDescription,
                "cluePicture" to cluePicture,
                "type" to type
                )
        )
    }

    suspend fun getQr() = toResult {
        webservice.getQr()
    }

}
