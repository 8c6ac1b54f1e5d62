/*
 * Wraps the notice endpoints of Webservice for the data layer. Each suspend method calls one
 * endpoint and treats only code 200 as success. It substitutes a default when data is null, and
 * turns both non-200 replies and thrown exceptions into Result.failure. The three list methods
 * instead build IntPagingSource objects whose lambdas take a page number and size and return the
 * reply's data cast to Paging<Notice>. The only state is the injected Webservice, so calls may
 * come in any order.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Notice
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.retrofit.Webservice

class NotifyRepository @Inject constructor(private val webservice: Webservice) {

    suspend fun getNotifyNum(): Result<String> =
        try {
            val bean = webservice.getNotifyNum()
            if (bean.code == 200) {
                // A null data on a 200 reply is replaced by a newly constructed String, so success
                // never carries null.
                Result.success(bean.data ?: String::class.java.newInstance())
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Any non-200 code becomes a failure carrying the server's message.
     */
    suspend fun getNotifyList(): Result<List<Notice>> =
        try {
            val bean = webservice.getNotifyList()
            if (bean.code == 200) {
                // A null list becomes an empty list, so callers can iterate without a null check.
                Result.success(bean.data ?: emptyList())
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun insert(toUser: String): Result<Any> =
        try {
            // The recipient goes out as a one-entry map under the key toUser.
            val bean = webservice.insert(mapOf("toUser" to toUser))
            if (bean.code == 200) {
                Result.success(bean.data ?: Any::class.java.newInstance())
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun clickNotice(id: String): Result<Any> =
        try {
            val bean = webservice.clickNotice(id)
            if (bean.code == 200) {
                Result.success(bean.data ?: Any::class.java.newInstance())
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Unlike the suspend methods, these lambdas check no code and catch nothing, so errors reach
     * whatever invokes the lambda.
     */
    fun getOfficialList() = IntPagingSource { pageNo, pageSize ->
        webservice.getOfficialList(
            mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
        ).data as Paging<Notice>
    }

    /**
     * Sends type "1", the same value getSocialUnReadNum passes.
     */
    fun getSocialList() = IntPagingSource { pageNo, pageSize ->
        webservice.getSocialList(
            mutableMapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize,
                "type" to "1",
            )
        ).data as Paging<Notice>
    }

    /**
     * Sends type "2", the same value getBusinessUnReadNum passes.
     */
    fun getBusinessList(): IntPagingSource<Notice>  =
        IntPagingSource { pageNo, pageSize ->
            webservice.getBusinessList(
                mutableMapOf(
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                    "type" to "2",
                )
            ).data as Paging<Notice>
        }

    suspend fun getSocialUnReadNum(): Result<Int> =
        try {
            val bean = webservice.getSocialUnReadNum("1")
            if (bean.code == 200) {
                // A null count becomes 0, so data null on code 200 gives Result.success(0).
                Result.success(bean.data ?: 0)
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun getBusinessUnReadNum(): Result<Int> =
        try {
            val bean = webservice.getBusinessUnReadNum("2")
            if (bean.code == 200) {
                Result.success(bean.data ?: 0)
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun hasReadFull(tag: String): Result<Any> =
        try {
            val bean = webservice.hasReadFull(tag)
            if (bean.code == 200) {
                Result.success(bean.data ?: Any::class.java.newInstance())
            } else Result.failure(Exception(bean.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
}
