/*
 * Wraps the social-circle calls on the injected Webservice and returns each outcome as a Kotlin
 * Result instead of throwing. Each request checks the response code against 200, turns any other
 * code into a failure carrying the server message, and replaces null data with an empty default.
 * The two upload methods first build multipart parts from local file paths, and the report flow
 * uploads its images before sending the report. The paging-source factories at the end reuse the
 * list fetches as page loaders.
 */
package com.obvitra.house.data.repository

import java.io.File
import javax.inject.Inject
import jetpack.aac.remote_data_source.toCrowList
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Fans
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SocialRepository @Inject constructor(private val webservice: Webservice) {

    /**
     * Any code other than 200, even another 2xx, becomes a failure with bean.message; exceptions
     * thrown by the call itself are caught below and returned as failures too.
     */
    suspend fun fetchUser(userId: String): Result<UserApiModel> = try {
        val bean = webservice.getCircleUserInfo(userId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            // A 200 with null data still succeeds, with a default-constructed UserApiModel, so
            // callers never receive a null model.
            Result.success(bean.data ?: UserApiModel())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun fetchHouseList(userId: String): Result<List<House>> = try {
        val bean = webservice.getHouseList(userId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            // Null data becomes an empty list, so callers cannot tell an empty house list from
            // missing data.
            Result.success(bean.data ?: emptyList())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * @param userIp 客户IP地址
     */
    suspend fun fetchSquareList(
        channel: String,
        userIp: String,
        pageNo: Int,
        pageSize: Int
    ): Result<Paging<PostsApiModel>> = try {
        // The web service takes the paging arguments first and then channel and userIp, which is
        // not this method's parameter order.
        val bean = webservice.getCircleList(pageNo, pageSize, channel, userIp)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Paging())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Follow, unfollow and blacklist share the same response handling; their payload is untyped,
     * and a null payload becomes a plain Any() so a success value is never null.
     */
    suspend fun follow(userIp: String): Result<Any> = try {
        val bean = webservice.follow(userIp)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun unFollow(userIp: String): Result<Any> = try {
        val bean = webservice.unFollow(userIp)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun addBlackList(userId: String): Result<Any> = try {
        val bean = webservice.addBlackList(userId)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 获取关注列表
     * @param userIp 客户IP地址
     */
    suspend fun fetchFollowList(
        userIp: String,
        pageNo: Int,
        pageSize: Int
    ): Result<Paging<Fans>> = try {
        val bean = webservice.getFollowList(pageNo, pageSize, userIp)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Paging())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 获取粉丝列表
     * @param userIp 客户IP地址
     */
    suspend fun fetchFansList(userIp: String, pageNo: Int, pageSize: Int): Result<Paging<Fans>> =
        try {
            val bean = webservice.getFansList(pageNo, pageSize, userIp)
            if (bean.code != 200) {
                Result.failure(Exception(bean.message))
            } else {
                Result.success(bean.data ?: Paging())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * 查询 [CrowCodeInfo] 列表
     */
    suspend fun fetchCrowList(setIds: Array<String>): Result<List<CrowCodeInfo>> =
        webservice.toCrowList(*setIds)

    /**
     * 举报发布信息
     * @param reportId 举报项Id
     * @param reportSource 举报来源
     * @param reportReason 详细原因
     * @param reportContent 描述
     * @param paths 证据图片地址
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String,
        paths: List<String>
    ): Result<Any> = try {
        val parts = mutableListOf<MultipartBody.Part>()
        paths.forEach {
            val file = File(it)
            val body = file.asRequestBody("image/*".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("files", file.name, body))
        }
        val reportImages = StringBuilder()
        // Images are uploaded only when there are paths, and only the URLs from the upload
        // response are used; a null data list leaves reportImages empty.
        if (paths.isNotEmpty()) {
            val bean = webservice.uploadTipOffs(parts)
            // Every URL is followed by "、", so URLs a and b give "a、b、", and no paths give an
            // empty string.
            bean.data?.map { it.url }?.forEach { reportImages.append(it).append("、") }
        }
        val map = mapOf(
            "reportId" to reportId,
            "reportSource" to reportSource,
            "reportReason" to reportReason,
            "reportContent" to reportContent,
            "reportImages" to reportImages.toString()
        )
        // The report is sent after the upload, so an exception thrown by the upload skips the
        // report and is returned as the failure.
        val bean = webservice.tipOffs(map)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * 发布圈子
     * @param content 圈子内容
     * @param type 发布类型：0：视频，1：图片，其他：无附件
     * @param videoPath 视频文件地址
     * @param imagePaths 图片文件地址
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun publishPosts(
        content: String,
        type: String,
        videoPath: String,
        imagePaths: List<String>
    ): Result<Any> = try {
        val parts = mutableListOf<MultipartBody.Part>()
        parts.add(MultipartBody.Part.createFormData("content", content))
        parts.add(MultipartBody.Part.createFormData("type", type))

        // The "file" part is always present, and "files" is present unless type is "1" with no
        // image paths; a slot without an attachment gets an empty body with a fixed name.
        when (type) {
            "0" -> {
                // For type "0", the video at videoPath goes out as "file", paired with an empty
                // image placeholder.
                val file = File(videoPath)
                val body = file.asRequestBody("video/*".toMediaTypeOrNull())
                parts.add(MultipartBody.Part.createFormData("file", file.name, body))
                parts.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        "imageName",
                        ByteArray(0).toRequestBody("image/*".toMediaTypeOrNull())
                    )
                )
            }
            "1" -> {
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        "videoName",
                        ByteArray(0).toRequestBody("video/*".toMediaTypeOrNull())
                    )
                )
                // For type "1", one "files" part is added per image; an empty imagePaths list adds
                // no "files" part at all.
                imagePaths.forEach {
                    val file = File(it)
                    val body = file.asRequestBody("image/*".toMediaTypeOrNull())
                    parts.add(MultipartBody.Part.createFormData("files", file.name, body))
                }
            }
            else -> {
                // Any other type value, not only the documented ones, sends both empty
                // placeholders.
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        "videoName",
                        ByteArray(0).toRequestBody("video/*".toMediaTypeOrNull())
                    )
                )
                parts.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        "imageName",
                        ByteArray(0).toRequestBody("image/*".toMediaTypeOrNull())
                    )
                )
            }
        }
        val bean = webservice.publish(parts)
        if (bean.code != 200) {
            Result.failure(Exception(bean.message))
        } else {
            Result.success(bean.data ?: Any())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The loader unwraps with getOrNull()!!, so a failed fetch is rethrown from inside the paging
     * source as a NullPointerException rather than as the original exception.
     */
    fun pagingSourceOfSquareList(
        channel: String = "",
        userIp: String
    ) = IntPagingSource<PostsApiModel> { pageNo, pageSize ->
        fetchSquareList(channel, userIp, pageNo, pageSize).getOrNull()!!
    }

    /**
     * Uses the same unwrapping as the square-list source, over fetchFollowList.
     */
    fun pagingSourceOfFollowList(userIp: String) = IntPagingSource<Fans> { pageNo, pageSize ->
        fetchFollowList(userIp, pageNo, pageSize).getOrNull()!!
    }

    /**
     * Uses the same unwrapping again, over fetchFansList.
     */
    fun pagingSourceOfFansList(userIp: String) = IntPagingSource<Fans> { pageNo, pageSize ->
        fetchFansList(userIp, pageNo, pageSize).getOrNull()!!
    }
}
