/*
 * Exposes four account-related web calls that share one path: call the service, fail with the
 * server message when the envelope code is not 200, fail with any thrown exception, otherwise
 * succeed with the payload or a reflectively built default.
 */
package com.obvitra.house.data.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.retrofit.Webservice

class MyRepository @Inject constructor(private val webservice: Webservice) {

    //检测token的有效性
    suspend fun checkTokenValid(): Result<UserApiModel> {
        return try {
            val response: Bean<UserApiModel> = webservice.checkTokenValid()
            // Only a code of exactly 200 passes; any other, such as 401, returns the message as
            // failure without reading data.
            if (response.code != 200) {
                return Result.failure(Exception(response.message))
            }

            // A null payload still succeeds with a default model, so the Result alone does not
            // show whether data was present.
            Result.success(response.data ?: UserApiModel::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    //获取个人信息
    suspend fun fetchUserInfo(): Result<UserApiModel> {
        return try {
            val response: Bean<UserApiModel> = webservice.getUserInfo()
            if (response.code != 200) {
                return Result.failure(Exception(response.message))
            }

            Result.success(response.data ?: UserApiModel::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    //获取招聘管理的账户状态信息
    suspend fun fetchRecruitState(): Result<UserApiModel> {
        return try {
            val response: Bean<UserApiModel> = webservice.getRecruitState()
            if (response.code != 200) {
                return Result.failure(Exception(response.message))
            }

            Result.success(response.data ?: UserApiModel::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    //判断是否有1228房源列表
    suspend fun has1228PropertyList(): Result<String> {
        return try {
            // The payload type here is nullable String; the fallback is a new String, so success
            // always carries a non-null value.
            val response: Bean<String?> = webservice.has1228PropertyList()
            if (response.code != 200) {
                return Result.failure(Exception(response.message))
            }
            Result.success(response.data ?: String::class.java.newInstance())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
