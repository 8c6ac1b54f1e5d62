package com.obvitra.house.data.repository

import java.io.File
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.Qualification
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Most calls here share one pattern: the Webservice response becomes a Kotlin Result. A code other
 * than 200 becomes a failure carrying the server message, a thrown exception becomes a failure,
 * and otherwise the payload is returned without a null.
 */
class QualificationRepository @Inject constructor(
    private val webservice: Webservice
) {

    /**
     * 获取单个资格申请详情
     * @param applyId 申请ID
     * @return 包含 Qualification 对象的结果
     */
    suspend fun getQualificationInfo(applyId: String): Result<Qualification> {
        return try {
            val bean = webservice.getQualificationInfo(applyId)
            // Only the code field in the body decides success; a body that arrives with code 500
            // still yields a failure carrying its message.
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                // A null data field is replaced by a Qualification built by reflection through its
                // no-argument constructor. If that constructor is missing, newInstance throws and
                // the catch below returns a failure.
                Result.success(bean.data ?: Qualification::class.java.newInstance())
            }
        } catch (e: Exception) {
            // Network, parsing and reflection errors come back as a failed Result instead of being
            // thrown to the caller.
            Result.failure(e)
        }
    }

    /**
     * Same handling as getQualificationInfo, applied to the family endpoint for the same applyId.
     */
    suspend fun getFamilyInfo(applyId: String): Result<Qualification> {
        return try {
            val bean = webservice.getFamilyInfo(applyId)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Qualification::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * IntPagingSource supplies the page number and size, which are sent as pageNo and pageSize.
     * The code field is not checked here, and a null data field makes !! throw out of this lambda
     * instead of producing a Result.
     */
    fun createQualificationPagingSource(): IntPagingSource<Qualification> =
        IntPagingSource { pageNo, pageSize ->
            val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
            val response = webservice.getQualificationList(params)
            response.data!!
        }

    suspend fun sendToEmail(applyId: String, email: String): Result<Qualification> {
        return try {
            val bean = webservice.sendToEmail(applyId, email)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Qualification::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getReceivingEmail(): Result<Qualification> {
        return try {
            val bean = webservice.getReceivingEmail()
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Qualification::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteQualification(applyId: String): Result<Any> {
        return try {
            val bean = webservice.deleteQualification(applyId)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                // Any::class.java.newInstance() yields a bare Object, so a success still holds a
                // non-null value when the server sends no data.
                Result.success(bean.data ?: Any::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun uploadQualificationPhoto(applyId: String, path: String): Result<Any> {
        return try {
            val parts = mutableListOf<MultipartBody.Part>()
            // The apply id goes as a plain form field named id, next to the file part.
            parts.add(MultipartBody.Part.createFormData("id", applyId))
            val file = File(path)
            // asRequestBody reads the file only when the request is written, so an unreadable path
            // fails inside the webservice call and is caught below.
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("file", file.name, requestBody))
            val bean = webservice.uploadQualificationPhoto(parts)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Any::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun submitQualificationInfo(body: Map<String, @JvmSuppressWildcards String>): Result<String> {
        return try {
            val bean = webservice.submitQualificationInfo(body)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: String::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun submitFamilyInfo(body: Map<String, @JvmSuppressWildcards Any>): Result<Qualification> {
        return try {
            val bean = webservice.submitFamilyInfo(body)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Qualification::class.java.newInstance())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This method has no try block; errors are whatever failure toRCacheList puts in its Result.
     */
    suspend fun getQualificationDataSet(): Result<List<RCache>> {
        val setCodes =
            arrayOf("3058", "3137", "3138", "3139", "3140") //家庭类型、证件名称、婚姻状况、居住证类型、与核检人关系
        val result = webservice.toRCacheList(*setCodes)
        val setNames = arrayOf(
            "家庭类型",
            "证件名称",
            "婚姻状况",
            "居住证类型",
            "与核检人关系"
        )
        result.getOrNull()?.let {
            // Names are matched to codes by position, so they are set only when exactly five sets
            // come back. If four are returned, none are renamed, because a position could no
            // longer be tied to its code.
            if (it.size == setCodes.size) {
                it.forEachIndexed { index, ds ->
                    ds?.name = setNames[index]
                }
            }
        }
        // The same Result is returned; the names were written into its items in place.
        return result
    }

    /**
     * cityId is sent in a map under the key cityId, and the default is used when the caller gives
     * none.
     */
    suspend fun getDistrictList(cityId: String = "110000"): Result<List<District>> {
        return try {
            val bean = webservice.getDistrictList(mapOf("cityId" to cityId))
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                // A null data field becomes an empty list, so callers never receive null on
                // success.
                Result.success(bean.data ?: emptyList())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


}
