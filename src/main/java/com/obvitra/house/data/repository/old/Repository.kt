/*
 * Wraps a Retrofit webservice so that callers get each call's outcome as a LiveData holding a
 * Kotlin Result, or a paging flow. Most calls return a Bean whose code must be 200 before its data
 * counts as success; any other code becomes a failure carrying the server's message. Subclasses
 * reuse the protected getResult and createPager helpers, while download writes response bodies
 * straight to files.
 */
package com.obvitra.house.data.repository.old

import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import java.io.File
import java.io.FileNotFoundException
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class Repository(
    private val webservice: Webservice
) {

    @Throws(FileNotFoundException::class)
    suspend fun download(list: List<Pair<String, String>>) {
        // Files download one after another in list order, each pair giving a source url and a
        // destination path.
        for ((url, dest) in list) {
            val result = webservice.download(url)
            // An unsuccessful response or a null body is skipped without raising an error, and the
            // loop moves on to the next pair.
            if (result.isSuccessful) {
                result.body()?.byteStream()?.use { input ->
                    File(dest).outputStream().use { output -> input.copyTo(output) }
                }
            }
        }
    }

    /**
     * The map mixes an Int with Strings, so its values are typed Any.
     */
    fun upgradeVersion(version: Int, versionName: String, type: String) = getResult {
        webservice.upgradeVersion(
            mutableMapOf(
                "versionCode" to version,
                "version" to versionName,
                "type" to type
            )
        )
    }

    fun getRCacheList(vararg setIds: String) = liveData {
        val result = try {
            val beanList = mutableListOf<Map<String, String>>()
            // Each setId becomes one request entry with type "1" and time "0"; passing no setIds
            // sends an empty list.
            setIds.forEach {
                val map = mapOf(
                    "setId" to it,
                    "type" to "1",
                    "time" to "0"
                )
                beanList.add(map)
            }
            val result = webservice.getRCacheList(beanList)
            // Throwing here routes a non-200 code into the same failure path as network errors.
            if (result.code != 200) throw Exception(result.message)
            val data = result.data
            // Each cache takes the setId of its first crow code entry
            data?.forEach {
                it?.setId=it?.listCrowCodeInfo?.firstOrNull()?.setId
            }
            Result.success(data)
        } catch (e: Exception) {
            Result.failure<List<RCache>>(e)
        }
        emit(result)
    }

    fun getCrowList(vararg setIds: String) = liveData<Result<List<CrowCodeInfo>>> {
        val result = try {
            val beanList = mutableListOf<Map<String, String>>()
            setIds.forEach {
                val map = mapOf(
                    "setId" to it,
                    "type" to "1",
                    "time" to "0"
                )
                beanList.add(map)
            }
            // Sends the same request as getRCacheList but keeps only the crow code entries.
            val result = webservice.getRCacheList(beanList)
            if (result.code != 200) throw Exception(result.message)
            // For example, caches holding 2 and 3 entries flatten to one list of 5.
            val data = result.data?.map {
                it?.listCrowCodeInfo ?: emptyList()
            }
            // Null caches count as empty lists, and a response without data gives an empty list.
            Result.success(data?.flatten().orEmpty())
        } catch (e: Exception) {
            Result.failure<List<CrowCodeInfo>>(e)
        }
        emit(result)
    }

    fun getBannerList(type: String) = getResult {
        webservice.getBannerList(mapOf("type" to type))
    }

    fun getMainDialog() = getResult {
        webservice.getMainDialog()
    }

    /**
     * The block runs with a CoroutineScope receiver, so it can pass its scope on to helpers that
     * start parallel work.
     */
    @Deprecated("")
    protected fun <T> getResult(
        block: suspend CoroutineScope.() -> Bean<T>
    ) = liveData<Result<T?>> {
        val result = try {
            // coroutineScope waits for any children the block started before its Bean is checked,
            // and their failures reach the catch below.
            val result = coroutineScope { block() }
            if (result.code != 200) throw Exception(result.message)
            Result.success(result.data)
        } catch (e: Throwable) {
            Result.failure<T?>(e)
        }
        // Emits exactly one value per LiveData activation.
        emit(result)
    }


    /**
     * Pages are numbered from 1 and requested 10 items at a time, and each invalidation builds a
     * new RetrofitPagingSource around the same block, which runs with a CoroutineScope receiver.
     */
    protected fun <Value : Any> createPager(block: suspend CoroutineScope.(page: Int, size: Int) -> Paging<Value>) =
        Pager(
            PagingConfig(pageSize = 10),
            initialKey = 1,
            pagingSourceFactory = {
                RetrofitPagingSource { page, size -> coroutineScope { block(page, size) } }
            }
        ).flow
}
