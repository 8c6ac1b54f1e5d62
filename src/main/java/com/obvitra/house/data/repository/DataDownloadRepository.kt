package com.obvitra.house.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.ContractApiModel
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.Qualification
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.flow.Flow

/**
 * Each call wraps the service response in a Result: code 200 is success, any other code or thrown
 * exception is a failure.
 */
class DataDownloadRepository @Inject constructor(
    private val webservice: Webservice,
) {

    /**
     * Paging starts at page 1 and asks for 10 items per page; every collection of the flow uses a
     * new source from the factory, since a PagingSource cannot be reused after invalidation.
     */
    val flow: Flow<PagingData<ContractApiModel>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = {
            getPagingSource()
        }
    ).flow

    private fun getPagingSource(): IntPagingSource<ContractApiModel> {
        return IntPagingSource { page: Int, pageSize: Int ->

            val params = mapOf("pageNo" to page, "pageSize" to pageSize)
            // The !! throws when the response has no data; the code field is not checked here, so
            // an error response with null data fails the page load instead of returning a Result.
            webservice.fetchContracts(params).data!!
        }
    }

    fun contractPagingSource(): PagingSource<Int, ContractApiModel> = IntPagingSource {pageNo: Int, pageSize: Int ->
        val params = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        webservice.fetchContracts(params).data!!
    }

    private suspend fun getContracts(pageNo: Int, pageSize: Int): Result<Paging<ContractApiModel>> {
        return try {
            val bean = webservice.fetchContracts(mapOf("pageNo" to pageNo, "pageSize" to pageSize))
            when (bean.code) {
                // A 200 with no data still succeeds, with an instance made by reflection; this
                // needs a no-argument constructor on Paging, and any exception from that becomes a
                // failure through the catch below.
                200 -> Result.success(bean.data ?: Paging())
                else -> Result.failure(Exception(bean.message))
            }
        }catch (ex: Exception) {
            return Result.failure(ex)
        }
    }

    suspend fun getContract(contractId: String): Result<ContractApiModel> {
        return try {
            val bean = webservice.getContract(contractId)
            when (bean.code) {
                200 -> Result.success(bean.data ?: ContractApiModel::class.java.newInstance())
                else -> Result.failure(Exception(bean.message))
            }
        }catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    suspend fun getReceivingEmail(): Result<Qualification> {
        return try {
            val bean = webservice.getReceivingEmail()
            when (bean.code) {
                200 -> Result.success(bean.data ?: Qualification::class.java.newInstance())
                else -> Result.failure(Exception(bean.message))
            }
        }catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    suspend fun sendEmail(email: String, subject: String, attachFile: String): Result<ContractApiModel> {
        return try {
            val bean = webservice.sendEmail(email, subject, attachFile)
            when (bean.code) {
                200 -> Result.success(bean.data ?: ContractApiModel::class.java.newInstance())
                else -> Result.failure(Exception(bean.message))
            }
        }catch (ex: Exception) {
            Result.failure(ex)
        }
    }

    fun filePagingSource(fileType: String): PagingSource<Int, ContractApiModel> = IntPagingSource { pageNo: Int, pageSize: Int ->
        val params = mutableMapOf("pageNo" to pageNo.toString(), "pageSize" to pageSize.toString(), "fileType" to fileType)
        webservice.readMyFiles(params).data!!
    }

    suspend fun markFileRead(id: String): Result<Any> {
        return try {
            val bean = webservice.markFileRead(id)
            when (bean.code) {
                // An empty Any stands in for missing data so a 200 always yields success.
                200 -> Result.success(bean.data ?: Any())
                else -> Result.failure(Exception(bean.message))
            }
        }catch (ex: Exception) {
            Result.failure(ex)
        }
    }
}
