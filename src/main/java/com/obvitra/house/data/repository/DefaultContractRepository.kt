/*
 * Wraps each remote Webservice call in a Kotlin Result. A response code of 200 yields its data,
 * any other code becomes a failure carrying the response message, and thrown exceptions are caught
 * into failures. When a 200 response has no data, a reflectively constructed instance of the
 * expected type stands in, and some methods then remap the payload.
 */
package com.obvitra.house.data.repository

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.ContractApiModel
import jetpack.aac.remote_data_source.bean.Qualification
import jetpack.aac.remote_data_source.retrofit.Webservice
import kotlinx.coroutines.CoroutineScope

class DefaultContractRepository(
  private val webservice: Webservice,
  private val externalScope: CoroutineScope
) : ContractRepository {
  override suspend fun readContractList(): Result<List<ContractApiModel>> {
    return try {
      val result = webservice.fetchContractList()
      when (result.code) {
        // Missing data falls back to an empty list
        200 -> Result.success(result.data ?: emptyList<ContractApiModel>())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      // Network or parsing exceptions from the suspend call end up here, so callers get a failure
      // instead of a thrown exception.
      Result.failure(e)
    }
  }

  override suspend fun readPart(partId: String): Result<ContractApiModel> {
    return try {
      val result = webservice.fetchContractPart(partId)
      when (result.code) {
        // newInstance needs an accessible no-argument constructor; if it throws, the catch below
        // turns that into a failure as well.
        200 -> Result.success(result.data ?: ContractApiModel::class.java.newInstance())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  override suspend fun readMyPendingMsg(): Result<BannerInfo> {
    return try {
      val result = webservice.fetchMyPendingMsg()
      when (result.code) {
        200 -> Result.success(result.data ?: BannerInfo::class.java.newInstance())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  override suspend fun readEmail(): Result<ContractApiModel> {
    return try {
      val result = webservice.getReceivingEmail()
      when (result.code) {
        // The payload is read as a Qualification, so the fallback is one too, and only its email
        // reaches the caller.
        200 -> Result.success(result.data ?: Qualification::class.java.newInstance())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }.map {
      ContractApiModel(email = it.email)
    }
  }

  override suspend fun sendEmail(
    email: String,
    subject: String,
    attachFile: String
  ): Result<ContractApiModel> {
    return try {
      val result = webservice.sendEmail(email = email, subject = subject, attachFile = attachFile)
      when (result.code) {
        200 -> Result.success(result.data ?: ContractApiModel::class.java.newInstance())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }.map {
      // The response body is discarded; success yields an empty model
      ContractApiModel()
    }
  }

  override suspend fun readESignFileUrl(flowId: String): Result<String> {
    return try {
      val result = webservice.fetchESignFileUrl(flowId)
      when (result.code) {
        // A 200 with no URL still counts as success, carrying a new String instance instead of a
        // failure.
        200 -> Result.success(result.data ?: String::class.java.newInstance())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
