/*
 * Exposes the server's qualification endpoints as suspend calls, each running one Webservice
 * request inside toResult so that callers get a Result. Listing goes through a paging source that
 * fetches by page number and size, the photo upload builds a multipart request, and the dataset
 * loader attaches display names to cached entries by position.
 */
package jetpack.aac.repository

import java.io.File
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList
import jetpack.aac.remote_data_source.toResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class QualificationRepository @Inject constructor(private val webservice: Webservice) {
    suspend fun getQualificationInfo(applyId: String) = toResult { webservice.getQualificationInfo(applyId) }

    suspend fun getFamilyInfo(applyId: String) = toResult { webservice.getFamilyInfo(applyId) }

    /**
     * A response whose data is null makes the !! throw, which fails that page load instead of
     * returning an empty page.
     */
    fun createQualificationPagingSource() = IntPagingSource { pageNo, pageSize ->
        webservice.getQualificationList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)).data!!
    }

    suspend fun sendToEmail(applyId: String, email: String) = toResult { webservice.sendToEmail(applyId, email) }

    suspend fun getReceivingEmail() = toResult { webservice.getReceivingEmail() }

    suspend fun deleteQualification(applyId: String) = toResult { webservice.deleteQualification(applyId) }

    suspend fun uploadQualificationPhoto(applyId: String, path: String) = toResult {
        val multipartParts = mutableListOf<MultipartBody.Part>()
        multipartParts.add(MultipartBody.Part.createFormData("id", applyId))
        val file = File(path)
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        multipartParts.add(MultipartBody.Part.createFormData("file", file.name, requestFile))
        webservice.uploadQualificationPhoto(multipartParts)
    }

    suspend fun submitQualificationInfo(body: Map<String, String>) = toResult { webservice.submitQualificationInfo(body) }

    suspend fun submitFamilyInfo(body: Map<String, Any>) = toResult { webservice.submitFamilyInfo(body) }

    /**
     * Names follow the order of ids, so "3137" at index 1 gets names[1], and both arrays must
     * change together.
     */
    suspend fun getQualificationDataSet(): Result<List<RCache>> {
        val ids = arrayOf("3058", "3137", "3138", "3139", "3140")
        val names = arrayOf("家庭类型", "证件名称", "婚姻状况", "居住证类型", "与核检人关系")
        // Give each loaded cache the display name matching its id, only when every id came back
        return webservice.toRCacheList(*ids).also { r ->
            r.getOrNull()?.takeIf { it.size == 5 }?.forEachIndexed { index, cache -> cache?.name = names[index] }
        }
    }

    /**
     * Callers that pass no cityId get the district list for "110000".
     */
    suspend fun getDistrictList(cityId: String = "110000") = toResult {
        webservice.getDistrictList(mapOf("cityId" to cityId))
    }
}
