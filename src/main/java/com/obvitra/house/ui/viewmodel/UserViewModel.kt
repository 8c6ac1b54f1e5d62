package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.BlacklistApiModel
import jetpack.aac.remote_data_source.bean.UserApiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The signed-in user's own settings: profile text, nickname, blacklist, feedback and quiet hours.
 * The user is read once when the view model is made; each successful change reads it again, so
 * uiState always shows what the server holds. Callbacks run only on success; a failure shows the
 * server's message.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository
) : ViewModel() {

    data class UiState(
        val userApiModel: UserApiModel = UserApiModel()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        refreshUser()
    }

    private fun refreshUser() {
        viewModelScope.launch {
            userRepository.readUser().onSuccess {
                _uiState.value = uiState.value.copy(userApiModel = it)
            }
        }
    }

    /**
     * 修改简介. Only the remark is sent; the other fields go as null and stay as they are.
     */
    fun updateProfile(remark: String, block: () -> Unit) {
        updateUser(remark = remark, block = block)
    }

    /**
     * 修改昵称
     */
    fun updateNickname(nickName: String, block: () -> Unit) {
        updateUser(nickName = nickName, block = block)
    }

    private fun updateUser(
        nickName: String? = null,
        remark: String? = null,
        block: () -> Unit
    ) {
        viewModelScope.launch {
            userRepository.updateUser(null, nickName, null, null, remark)
                .onSuccess {
                    refreshUser()
                    block()
                }
                .onFailure { ToastUtils.showShort(it.message) }
        }
    }

    /**
     * 读取黑名单
     */
    fun getBlackList(block: (List<BlacklistApiModel>) -> Unit) {
        viewModelScope.launch {
            userRepository.readBlackList()
                .onSuccess(block)
                .onFailure { ToastUtils.showShort(it.message) }
        }
    }

    /**
     * 移出黑名单
     */
    fun removeBlackList(userId: String, block: () -> Unit) {
        viewModelScope.launch {
            userRepository.removeBlackList(userId)
                .onSuccess { block() }
                .onFailure { ToastUtils.showShort(it.message) }
        }
    }

    /**
     * 用户反馈
     */
    fun feedback(content: String, block: () -> Unit) {
        viewModelScope.launch {
            userRepository.feedback(content)
                .onSuccess { block() }
                .onFailure { ToastUtils.showShort(it.message) }
        }
    }

    /**
     * 设置免打扰: isDisturb "1" keeps quiet from startTime to endTime, otherwise all day.
     */
    fun noDisturb(isDisturb: String, startTime: String, endTime: String, block: () -> Unit) {
        viewModelScope.launch {
            userRepository.noDisturb(isDisturb, startTime, endTime)
                .onSuccess {
                    refreshUser()
                    block()
                }
                .onFailure { ToastUtils.showShort(it.message) }
        }
    }
}
