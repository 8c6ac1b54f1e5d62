/*
 * Signs the user in by phone code or by one-click access token through the repository, then stores
 * the returned user with UserHelper. After a successful login it uploads, at most once, a house
 * intention held in shared preferences.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.LoginRepository
import com.obvitra.house.data.repository.old.UserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.UserApiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle, private val loginRepository: LoginRepository) : ViewModel() {

    /**
     * The callback gets only whether the repository result succeeded; the work runs in
     * viewModelScope and stops if the ViewModel is cleared.
     */
    fun obtainVerifyCode(phone: String, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = loginRepository.obtainVerifyCode(phone)
            block(result.isSuccess)
        }
    }

    fun login(phone: String, code: String, deviceToken: String, paramsData: String?, channel: String?, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            loginRepository.login(phone, code, deviceToken, paramsData, channel).apply {
                // The callback fires before the user is stored, so the caller learns of success
                // slightly before UserHelper holds the login.
                block(isSuccess)
                getOrNull()?.let { user ->
                    UserHelper.putLogin(user)
                    async { saveHouseIntention(user) }.await()
                }
            }
        }
    }

    /**
     * Suspends in the caller's scope, but the intention upload is launched separately in
     * viewModelScope, so this returns without waiting for it.
     */
    suspend fun loginByAuth(accessToken: String, deviceToken: String, paramsData: String, channel: String, block: (Boolean) -> Unit) {
        loginRepository.oneClickLogin(accessToken, deviceToken, paramsData, channel).apply {
            block(isSuccess)
            getOrNull()?.let { user ->
                UserHelper.putLogin(user)
                viewModelScope.launch {
                    async { saveHouseIntention(user) }.await()
                }
            }
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        viewModelScope.launch {
            loginRepository.logout()
        }
    }

    /**
     * Returns early if has_consumed is already true or "who" is empty. The flag is set only when
     * the upload yields a non-null value, so a failed upload is tried again on the next login.
     */
    private suspend fun saveHouseIntention(user: UserApiModel) {
        val intentionSp = SPUtils.getInstance("IntentionActivity")
        val hasConsumed = intentionSp.getBoolean("has_consumed")
        if (hasConsumed) return

        val who = intentionSp.getString("who")
        if (who.isNullOrEmpty()) return
        // A null user id is sent as an empty string.
        loginRepository.saveHouseIntention(
            user.id.orEmpty(), SPUtils.getInstance("umeng_device_token").getString("device_token"), intentionSp.getString("who"), intentionSp.getString("intentionStr"), intentionSp.getString("districtStr"),
            intentionSp.getString("streetStr"), intentionSp.getString("priceStr"), intentionSp.getString("countStr")
        ).apply {
            if (getOrNull() != null) intentionSp.put("has_consumed", true)
        }
    }
}
