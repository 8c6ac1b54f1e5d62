/*
 * Wraps Webservice calls for login, profile, feedback, do-not-disturb and blacklist operations,
 * mostly through the inherited getResult, whose results are typed here as LiveData of Result.
 * has1228PropertyList is the only suspend method and uses toResult instead. The three user-loading
 * paths share one sequence: fetch the user, ask getRecruitState for partnerFlag and copy it onto
 * the user, serialize the user into UserHelper.userJson, then hand it to UserHelper.putLogin.
 * partnerFlag must be copied before serializing, so the stored JSON includes it.
 */
package jetpack.aac.repository.old

import com.obvitra.house.data.repository.old.Repository
import androidx.lifecycle.LiveData
import java.io.File
import javax.inject.Inject
import jetpack.aac.remote_data_source.gson
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.bean.Bean
import jetpack.aac.remote_data_source.bean.Blacklist
import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.repository.toOlderBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserRepository @Inject constructor(
    private val webservice: Webservice
) : Repository(webservice) {

    suspend fun has1228PropertyList() = toResult {
        webservice.has1228PropertyList()
    }

    fun obtainVerifyCode(phone: String): LiveData<Result<Any?>> = getResult {
        webservice.obtainVerifyCode(phone)
    }

    fun login(phone: String, code: String, deviceToken: String, paramsData: String?, channel: String?) =
        getResult<User> {
            // paramsData is sent under the key channelNo; null values for channelNo and channel
            // still go into the map.
            val bean = webservice.login(mapOf("phone" to phone, "code" to code, "deviceToken" to deviceToken, "channelNo" to paramsData, "channel" to channel)).toOlderBean<Bean<User>>()
            // Only a code of 200 triggers the extra recruit-state request and the UserHelper
            // updates; any other bean is returned untouched.
            if (bean.code == 200) {
                bean.data?.partnerFlag = webservice.getRecruitState().data?.partnerFlag
                UserHelper.userJson = gson.toJson(bean.data)
                // When data is null, the elvis returns the bean from the lambda early, so putLogin
                // never receives null.
                UserHelper.putLogin(bean.data ?: return@getResult bean)
            }
            return@getResult bean
        }

    /**
     * Follows the same sequence as login, but authenticates with accessToken instead of phone and
     * code.
     */
    fun oneClickLogin(accessToken: String, deviceToken: String, paramsData: String?, channel: String?) =
        getResult<User> {
            val bean = webservice.oneClickLogin(mapOf("accessToken" to accessToken, "deviceToken" to deviceToken, "channelNo" to paramsData, "channel" to channel)).toOlderBean<Bean<User>>()
            if (bean.code == 200) {
                bean.data?.partnerFlag = webservice.getRecruitState().data?.partnerFlag
                UserHelper.userJson = gson.toJson(bean.data)
                UserHelper.putLogin(bean.data ?: return@getResult bean)
            }
            return@getResult bean
        }

    fun logout() = getResult{
        webservice.logout()
    }

    fun getUserInfo(): LiveData<Result<User?>> = getResult{
        // Unlike the login methods, this path runs the partnerFlag copy and UserHelper updates
        // without checking the response code.
        webservice.getUserInfo().toOlderBean<Bean<User>>().apply {
            data?.partnerFlag = webservice.getRecruitState().data?.partnerFlag
            UserHelper.userJson = gson.toJson(data)
            UserHelper.putLogin(data ?: return@getResult this)
        }
    }

    fun getBlackList(pageNo: Int, pageSize: Int): LiveData<Result<Paging<Blacklist>?>> = getResult {
        webservice.getBlackList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)).toOlderBean<Bean<Paging<Blacklist>>>()
    }

    fun removeBlackList(userId: String): LiveData<Result<Any?>> = getResult {
        webservice.removeBlackList(userId)
    }

    fun addBlackList(userId: String): LiveData<Result<Any?>> = getResult {
        webservice.addBlackList(userId)
    }

    fun userRelation(userId: String): LiveData<Result<Blacklist?>> = getResult {
        webservice.userRelation(userId).toOlderBean<Bean<Blacklist>>()
    }

    fun feedback(content: String): LiveData<Result<Any?>> = getResult {
        webservice.feedback(mapOf("content" to content))
    }

    fun noDisturb(isDisturb: String, startTime: String, endTime: String): LiveData<Result<Any?>> = getResult {
        webservice.noDisturb(mapOf("isDisturb" to isDisturb, "startTime" to startTime, "endTime" to endTime))
    }

    fun updateProfile(imageUrl: String?, nickName: String?, sex: String?, age: String?, remark: String?): LiveData<Result<Any?>> = getResult {
        webservice.updateProfile(mapOf("imageUrl" to imageUrl, "nickName" to nickName, "sex" to sex, "age" to age, "remark" to remark))
    }

    fun uploadAvatar(path: String): LiveData<Result<NetImage?>> = getResult {
        val file = File(path)
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The multipart field is named file and carries the local file's name.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        webservice.updateAvatar(part)
    }
}
