/*
 * Chooses the API and H5 base URLs, and lets debuggable builds override them from shared
 * preferences while release builds use fixed hosts. The Webservice helpers wrap suspend calls into
 * Result: a response code of 200 becomes a success, any other code becomes a failure carrying the
 * server message, and thrown exceptions are caught as failures. toCrowList builds on toRCacheList
 * and flattens its caches, and download writes each response body to a file.
 */
package jetpack.aac.remote_data_source

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.retrofit.Webservice
import java.io.FileNotFoundException
import java.io.FileOutputStream

private const val BASE_API_URL = "https://api.shop.example"

private const val BASE_H5_URL = "https://m.shop.example"

/**
 * True only when the FLAG_DEBUGGABLE bit is set in the application flags.
 */
val Context.debuggable
    get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

val Context.apiBaseUrl
    get() = if (debuggable) {
        // A stored "api_base_url" takes precedence. When it is absent, the test host is used.
        getSharedPreferences("fsh_base_url", Context.MODE_PRIVATE)
            .getString("api_base_url", null)
            ?: "https://apitest.shop.example"
    } else
        BASE_API_URL

val Context.h5BaseUrl
    get() = if (debuggable) {
        getSharedPreferences("fsh_base_url", Context.MODE_PRIVATE)
            .getString("h5_base_url", null)
            ?: "https://mtest.shop.example"
    } else
        BASE_H5_URL

// The Java getter names of the properties above, as callers call them in either form.
@JvmName("debuggableOf") fun getDebuggable(context: Context) = context.debuggable
@JvmName("debuggableOfReceiver") fun Context.getDebuggable() = debuggable
@JvmName("apiBaseUrlOf") fun getApiBaseUrl(context: Context) = context.apiBaseUrl
@JvmName("apiBaseUrlOfReceiver") fun Context.getApiBaseUrl() = apiBaseUrl
@JvmName("h5BaseUrlOf") fun getH5BaseUrl(context: Context) = context.h5BaseUrl
@JvmName("h5BaseUrlOfReceiver") fun Context.getH5BaseUrl() = h5BaseUrl

/**
 * A single Gson instance, created on first access and then shared.
 */
val gson: Gson by lazy { Gson() }

/**
 * On code 200 with null data, a T is built through its no-argument constructor. If T has no such
 * constructor, newInstance throws, and the catch turns that into a failure.
 */
inline fun <reified T : Any> toResult(block: () -> Bean<out T?>): Result<T> = try {
    block().run {
        if (code == 200) {
            Result.success(
                data ?: T::class.java.newInstance()
            )
        } else {
            Result.failure(Exception(message))
        }
    }
} catch (e: Exception) {
    Result.failure(e)
}

suspend fun Webservice.toBannerList(
    type: String,
) =
    try {
        getBannerList(
            mapOf(
                "type" to type,
            )
        ).run {
            if (code == 200) {
                Result.success(
                    data ?: emptyList<BannerInfo>()
                )
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

suspend fun Webservice.toRCacheList(
    vararg setIds: String,
) =
    try {
        // Builds one parameter map per set id, so three ids produce three maps in one request, all
        // with the same type and time values.
        val listRCacheParams: MutableList<Map<String, String>> = mutableListOf()
        setIds.forEach { setId ->
            listRCacheParams.add(
                mapOf(
                    "setId" to setId,
                    "type" to "1",
                    "time" to "0",
                )
            )
        }
        getRCacheList(listRCacheParams).run {
            // Each cache takes the set id of its first crow code info
            data?.forEach { cache ->
                if (cache == null)
                    return@forEach
                // This runs before the code check, so it also happens on non-200 responses. A
                // cache with no crow code infos gets a null setId.
                cache.setId = cache.listCrowCodeInfo?.firstOrNull()?.setId
            }
            if (code == 200) {
                Result.success(
                    data ?: emptyList<RCache>()
                )
            } else {
                Result.failure(Exception(message))
            }
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

suspend fun Webservice.toCrowList(
    vararg setIds: String,
): Result<List<CrowCodeInfo>> =
    toRCacheList(*setIds).run {
        // For example, caches holding 2 and 0 infos, plus one null cache, flatten to a single list
        // of 2.
        if (isSuccess) {
            getOrNull()?.map { cache ->
                cache?.listCrowCodeInfo ?: emptyList()
            }?.flatten().orEmpty().let(Result.Companion::success)
        } else {
            // A failed Result always carries an exception, so the !! cannot fail here.
            exceptionOrNull()!!.let(Result.Companion::failure)
        }
    }

/**
 * Tasks run one after another. Unsuccessful responses and null bodies are skipped without notice.
 * A FileNotFoundException is not caught, so it stops the remaining tasks.
 */
@Throws(FileNotFoundException::class)
suspend fun Webservice.download(downloadTasks: List<Pair<String, String>>) =
    downloadTasks.forEach { (securityUrl, targetPath) ->
        download(securityUrl)
            .takeIf { it.isSuccessful }
            ?.body()
            ?.byteStream()
            ?.use { stream ->
                FileOutputStream(targetPath).use { stream.copyTo(it) }
            }
    }
