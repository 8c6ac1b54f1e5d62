package jetpack.aac.viewmodel.old

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jetpack.aac.remote_data_source.bean.Blacklist
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Enterprise
import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.bean.Paging
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.repository.EnterpriseRepository
import jetpack.aac.repository.old.UserRepository
import javax.inject.Inject

/**
 * The SavedStateHandle is held but never read; it stays in the constructor for injection.
 */
@HiltViewModel
class UserViewModel @Inject
constructor(@Suppress("UNUSED_PARAMETER") private val savedStateHandle: SavedStateHandle, private val repository: UserRepository, private val enterpriseRepository: EnterpriseRepository) : ViewModel() {

    // Unlike most methods here, this wraps a suspend result in liveData, so the request starts
    // only when observed and then emits once.
    fun has1228PropertyList(): LiveData<Result<String>> = liveData {
        emit(repository.has1228PropertyList())
    }


    /**
     * 获取登录验证码
     *
     * @param phone 手机号码
     */
    fun obtainVerifyCode(phone: String): LiveData<Result<Any>> = repository.obtainVerifyCode(phone)

    /**
     * 登录
     *
     * @param phone       手机号
     * @param code        验证码
     * @param deviceToken 设备token
     * @param paramsData  附加参数
     * @param channel     渠道
     *
     */
    fun login(phone: String, code: String, deviceToken: String, paramsData: String?, channel: String?): LiveData<Result<User>> = repository.login(phone, code, deviceToken, paramsData, channel)

    /**
     * 一键登录
     *
     * @param accessToken 一键登录token
     * @param deviceToken 设备token
     * @param paramsData  附加参数
     * @param channel     渠道
     */
    fun oneClickLogin(accessToken: String, deviceToken: String, paramsData: String?, channel: String?): LiveData<Result<User>> = repository.oneClickLogin(accessToken, deviceToken, paramsData, channel)

    /**
     * 退出登录
     */
    fun logout(): LiveData<Result<Any>> = repository.logout()


    /**
     * 获取用户信息
     */
    val userLiveData: LiveData<Result<User>> = repository.getUserInfo()

    /**
     * 获取用户信息
     */
    fun getUserInfo(): LiveData<Result<User>> = repository.getUserInfo()


    /**
     *  获取黑名单列表
     */
    fun getBlackList(pageNo: Int, pageSize: Int): LiveData<Result<Paging<Blacklist>>> = repository.getBlackList(pageNo, pageSize)

    /**
     *  移除黑名单
     */
    fun removeBlackList(userId: String): LiveData<Result<Any>> = repository.removeBlackList(userId)

    /**
     * 添加黑名单
     *
     * @param userId 用户id
     */
    fun addBlackList(userId: String): LiveData<Result<Any>> = repository.addBlackList(userId)

    /**
     * 用户与自己的关系
     */
    fun userRelation(userId: String): LiveData<Result<Blacklist>> = repository.userRelation(userId)

    /**
     * 意见反馈
     */
    fun feedback(content: String): LiveData<Result<Any>> = repository.feedback(content)

    /**
     * 消息免打扰
     *
     * @param isDisturb 是否免打扰
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    fun noDisturb(isDisturb: String, startTime: String, endTime: String): LiveData<Result<Any>> = repository.noDisturb(isDisturb, startTime, endTime)

    /**
     * 获取性别列表
     */
    fun getGenderList(): LiveData<Result<List<CrowCodeInfo>>> = repository.getCrowList("3013")

    /**
     * 修改用户信息
     *
     * @param imageUrl 头像地址
     * @param nickName 昵称
     * @param sex      性别
     * @param age      年龄
     * @param remark   备注
     */
    fun updateProfile(imageUrl: String? = null, nickName: String? = null, sex: String? = null, age: String? = null, remark: String? = null): LiveData<Result<Any>> =
            repository.updateProfile(imageUrl, nickName, sex, age, remark)

    /**
     * 上传头像
     *
     * @param path 头像地址
     */
    fun uploadAvatar(path: String): LiveData<Result<NetImage>> = repository.uploadAvatar(path)

    /**
     *  获取租赁公司信息
     */
    fun getRentCompany(): LiveData<Result<Enterprise>> = liveData {
        // The company comes from the enterprise repository, not from the user repository, and is
        // emitted once per returned LiveData.
        emit(enterpriseRepository.getRentCompany())
    }
}
