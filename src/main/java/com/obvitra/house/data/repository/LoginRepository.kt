/*
 * Wraps the account-related Webservice calls in Result values: a response code other than 200
 * becomes a failure carrying the server message, and any thrown exception becomes a failure too.
 * Both login paths also fetch the recruit state to fill partnerFlag, then hand the user to
 * UserHelper before returning it.
 */
package com.obvitra.house.data.repository

import com.obvitra.house.data.repository.old.UserHelper
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.gson
import jetpack.aac.remote_data_source.retrofit.Webservice

class LoginRepository @Inject constructor(
    private val webservice: Webservice,
) {
    /**
     * A missing data body on success is replaced by a plain Any, so the Result never holds null.
     */
    suspend fun obtainVerifyCode(phone: String?): Result<Any> =
        try {
            val res = webservice.obtainVerifyCode(phone)
            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                Result.success(res.data ?: Any())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }


    /**
     * The channelNo entry is filled from paramsData, not from channel.
     */
    suspend fun login(
        phone: String?,
        code: String?,
        deviceToken: String?,
        paramsData: String?,
        channel: String?,
    ): Result<UserApiModel> =
        try {
            val res = webservice.login(
                mapOf(
                    "phone" to phone,
                    "code" to code,
                    "deviceToken" to deviceToken,
                    "channelNo" to paramsData,
                    "channel" to channel
                )
            )
            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                res.data?.apply {
                    // The recruit-state request runs only when login data is present; if it
                    // throws, the catch turns the whole login into a failure even though the
                    // server accepted it.
                    partnerFlag = webservice.getRecruitState().data?.partnerFlag
                }
                // The user is stored as JSON and putLogin is called before the Result is returned,
                // so stored state is already updated when a caller sees success.
                UserHelper.run {
                    setUserJson(gson.toJson(res.data))
                    res.data?.putLogin()
                }
                // With no data, putLogin is skipped, the stored text is Gson's JSON for null, and
                // a default UserApiModel is returned.
                Result.success(res.data ?: UserApiModel())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Follows the same flow as login but authenticates with an access token instead of phone and
     * code, so post-login steps must be kept in step between the two.
     */
    suspend fun oneClickLogin(
        accessToken: String?,
        deviceToken: String?,
        paramsData: String?,
        channel: String?,
    ): Result<UserApiModel> =
        try {
            val res = webservice.oneClickLogin(
                mapOf(
                    "accessToken" to accessToken,
                    "deviceToken" to deviceToken,
                    "channelNo" to paramsData,
                    "channel" to channel
                )
            )
            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                res.data?.apply {
                    partnerFlag = webservice.getRecruitState().data?.partnerFlag
                }
                UserHelper.run {
                    setUserJson(gson.toJson(res.data))
                    res.data?.putLogin()
                }
                Result.success(res.data ?: UserApiModel())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Only reports the server result; nothing stored through UserHelper is cleared here.
     */
    suspend fun logout(): Result<Any> =
        try {
            val res = webservice.logout()
            if (res.code != 200) {
                Result.failure(Exception(res.message))
            } else {
                Result.success(res.data ?: Any())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Sends every intention field in one map whose values may be null, and returns the response
     * data or a plain Any.
     */
    suspend fun saveHouseIntention(
        userId: String?,
        deviceToken: String?,
        intentService: String?,
        purposeCode: String?,
        intentAreaCode: String?,
        intentAreaDistrictCode: String?,
        budgetCode: String?,
        bedroomCountCode: String?
    ): Result<Any> =
        try {
            val res = webservice.saveHouseIntention(
                mapOf(
                    "userId" to userId,
                    "deviceToken" to deviceToken,
                    "intentService" to intentService,
                    "purposeCode" to purposeCode,
                    "intentAreaCode" to intentAreaCode,
                    "intentAreaDistrictCode" to intentAreaDistrictCode,
                    "budgetCode" to budgetCode,
                    "bedroomCountCode" to bedroomCountCode,
                )
            )
            if (res.code != 200) Result.failure(Exception(res.message))
            else Result.success(res.data ?: Any())
        } catch (e: Exception) {
            Result.failure(e)
        }


}
