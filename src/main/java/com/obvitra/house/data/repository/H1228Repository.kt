/*
 * Turns calls on the injected Webservice into Kotlin Result values, so callers receive success or
 * failure instead of raw responses or thrown exceptions. Most methods follow one pattern: an
 * exception becomes a failure, a response whose code is not 200 fails with an Exception carrying
 * the response message, and a 200 response yields its data. The two paging factories instead give
 * IntPagingSource a lambda that it calls with pageNo and pageSize. The webservice is the only
 * state the class holds.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.H1228
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Log1228
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toRCacheList

/**
 * The injected webservice is the only field and is never reassigned, so every method depends on it
 * alone.
 */
class H1228Repository @Inject constructor(
    private val webservice: Webservice
) {

    // Null entries become empty caches; a missing list becomes an empty one.
    suspend fun getRCaches(vararg setIds: String): Result<List<RCache>> =
        webservice.toRCacheList(*setIds).run {
            // Errors are not caught here: failures come only from the Result that toRCacheList
            // returns, and its exception is passed on unchanged, since exceptionOrNull is non-null
            // whenever isSuccess is false.
            if (isSuccess) Result.success(getOrNull()?.map { it ?: RCache() } ?: emptyList())
            else Result.failure(exceptionOrNull()!!)
        }

    // A missing payload is replaced by a fresh instance of the expected type.
    suspend fun getSaleHouseId(assetsId: String): Result<House> = try {
        // Only code 200 counts as success. A response with code 500 fails with its message even
        // when data is present.
        webservice.getSaleHouseId(assetsId).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: House::class.java.newInstance())
        }
    } catch (e: Exception) {
        // This also catches exceptions from newInstance, such as when the type has no usable
        // no-argument constructor.
        Result.failure(e)
    }

    /**
     * Same handling as getSaleHouseId, but it calls the rent endpoint.
     */
    suspend fun getRentHouseId(assetsId: String): Result<House> = try {
        webservice.getRentHouseId(assetsId).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: House::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Same pattern; when data is missing, the value is a newly constructed String.
     */
    suspend fun has1228BuyHouseCard(): Result<String> = try {
        webservice.has1228BuyHouseCard().run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: String::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * The body map goes to the webservice unchanged.
     */
    suspend fun create1228(body: Map<String, String>): Result<H1228> = try {
        webservice.create1228(body).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: H1228::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun retrieve1228(id: String): Result<H1228> = try {
        webservice.retrieve1228(id).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: H1228::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun update1228(body: Map<String, String>): Result<H1228> = try {
        webservice.update1228(body).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: H1228::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun delete1228(id: String): Result<H1228> = try {
        webservice.delete1228(id).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: H1228::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * With Result<Any>, a missing payload becomes a plain Object, so callers can rely only on
     * success or failure, not on a value.
     */
    suspend fun cancelSale(id: String, reason: String): Result<Any> = try {
        webservice.cancelSale(id, reason).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: Any::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun cancelRent(id: String, reason: String): Result<Any> = try {
        webservice.cancelRent(id, reason).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: Any::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Handled exactly like create1228, but it calls a different webservice method.
     */
    suspend fun create1228Copy(body: Map<String, String>): Result<H1228> = try {
        webservice.create1228Copy(body).run {
            if (code != 200) Result.failure(Exception(message))
            else Result.success(data ?: H1228::class.java.newInstance())
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    // A non-200 response or missing page data fails the load with a NullPointerException.
    fun createPropertyPagingSource(id: String) = IntPagingSource<H1228> { pageNo, pageSize ->
        webservice.get1228PropertyList(pageNo, pageSize, id).takeIf { it.code == 200 }?.data!!
    }

    /**
     * Unlike the property source, this one sends paging values as strings in a map together with
     * assetsId. A non-200 response or missing data fails in the same way.
     */
    fun createLogPagingSource(assetsId: String): IntPagingSource<Log1228> =
        IntPagingSource { pageNo, pageSize ->
            webservice.get1228LogList(
                mapOf(
                    "pageNo" to pageNo.toString(),
                    "pageSize" to pageSize.toString(),
                    "assetsId" to assetsId
                )
            ).takeIf { it.code == 200 }?.data!!
        }

}
