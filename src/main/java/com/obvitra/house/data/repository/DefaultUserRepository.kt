/*
 * Wraps each remote user-account call in a Kotlin Result. Each method builds its request
 * arguments, awaits the matching Webservice call and treats any response code other than 200 as an
 * exception carrying the server message. Exceptions thrown inside each try block end up as
 * Result.failure. Write-style calls report success as the constant 1, while reads substitute
 * defaults when the payload is null.
 */
package com.obvitra.house.data.repository

import java.io.File
import jetpack.aac.remote_data_source.bean.BlacklistApiModel
import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DefaultUserRepository(
    private val webservice: Webservice,
    private val externalScope: CoroutineScope
) : UserRepository {

    override suspend fun updateUser(
        imageUrl: String?,
        nickName: String?,
        sex: String?,
        age: String?,
        remark: String?
    ): Result<Int> {
        // All five keys go into the map whatever their values, so null fields are still present as
        // keys when the map is handed to updateProfile.
        val map = mutableMapOf<String, Any?>()
        map["imageUrl"] = imageUrl
        map["nickName"] = nickName
        map["sex"] = sex
        map["age"] = age
        map["remark"] = remark
        return try {
            val response = webservice.updateProfile(map)
            // A non-200 code becomes an exception so the catch below returns it as a failure; for
            // example, code 401 with message m yields Result.failure(Exception(m)).
            if (response.code != 200) {
                throw Exception(response.message)
            }
            response.data ?: Any::class.java.newInstance()
            // Success carries the constant 1, not anything from the response payload.
            Result.success(1)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun readUser(): Result<UserApiModel> = try {
        val response = webservice.getUserInfo()
        if (response.code != 200) {
            throw Exception(response.message)
        }
        // When data is null, a default UserApiModel created by reflection is returned instead, so
        // a success result never holds null.
        Result.success(response.data ?: UserApiModel::class.java.newInstance())
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun updateAvatar(path: String?): Result<String> {
        // The file and multipart part are built before the try block, so anything thrown here
        // propagates to the caller instead of becoming a Result.failure.
        val file = File(path)
        val body = file.asRequestBody("image/*".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        return try {
            val response = webservice.updateAvatar(part)
            if (response.code != 200) {
                throw Exception(response.message)
            }
            val data = response.data ?: NetImage::class.java.newInstance()
            // A null payload and a null url both end in success with an empty string, so callers
            // must check for an empty result.
            Result.success(data.url ?: "")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun logout(): Result<Int> = try {
        val response = webservice.logout()
        if (response.code != 200) {
            throw Exception(response.message)
        }
        response.data ?: Any::class.java.newInstance()
        Result.success(1)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun logOff(): Result<Int> = try {
        val response = webservice.logOff()
        if (response.code != 200) {
            throw Exception(response.message)
        }
        response.data ?: Any::class.java.newInstance()
        Result.success(1)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun readBlackList(): Result<List<BlacklistApiModel>> = try {
        val params = mutableMapOf<String, Any>()
        // This asks for page 1 with a page size of Int.MAX_VALUE, so the whole list is requested
        // in one call and no further pages are fetched.
        params["pageNo"] = 1
        params["pageSize"] = Int.MAX_VALUE
        val response = webservice.getBlackList(params)
        if (response.code != 200) {
            throw Exception(response.message)
        }
        val data = response.data ?: Paging()
        // Both a null Paging and a null inner list become an empty list.
        Result.success(data.data ?: emptyList())
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun removeBlackList(userId: String?): Result<Int> = try {
        // The userId is passed through unchanged, including null.
        val response = webservice.removeBlackList(userId = userId)
        if (response.code != 200) {
            throw Exception(response.message)
        }
        response.data ?: Any::class.java.newInstance()
        Result.success(1)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun feedback(content: String?): Result<Int> = try {
        val params = mutableMapOf<String, Any?>()
        params["content"] = content
        val response = webservice.feedback(params)
        if (response.code != 200) {
            throw Exception(response.message)
        }
        response.data ?: Any::class.java.newInstance()
        Result.success(1)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun noDisturb(isDisturb: String?, startTime: String?, endTime: String?): Result<Int> = try {
        // The three arguments are put in unchecked under their own parameter names.
        val params = mutableMapOf<String, Any?>()
        params["isDisturb"] = isDisturb
        params["startTime"] = startTime
        params["endTime"] = endTime
        val response = webservice.noDisturb(params)
        if (response.code != 200) {
            throw Exception(response.message)
        }
        response.data ?: Any::class.java.newInstance()
        Result.success(1)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
