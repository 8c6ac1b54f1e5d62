/*
 * Fetches the rental company through the Webservice and wraps it in a Result: code 200 gives the
 * data, or a reflectively built Enterprise if it is absent, while other codes and exceptions
 * become failures.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Enterprise
import jetpack.aac.remote_data_source.retrofit.Webservice

class EnterpriseRepository @Inject constructor(
  private val webservice: Webservice,
) {
  suspend fun getRentCompany(): Result<Enterprise> {
    return try {
      val result = webservice.getRentCompany()
      when (result.code) {
        200 -> Result.success(result.data ?: Enterprise::class.java.newInstance())
        else -> Result.failure(Exception(result.message))
      }
    } catch (e: Exception) {
      Result.failure(e)
    }
  }
}
