/*
 * Builds the settings menu as label-to-subtitle pairs and exposes it through uiState, rebuilding
 * the whole list from SPUtils each time refreshAll runs, which happens on creation and after a
 * toggle. Of the menu entries, only the recommendation entry is handled in onItemClick. Clicking
 * it flips the stored "settings_recommend" flag and rebuilds the list, so that entry's subtitle
 * follows the new value.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.old.UserHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _uiState = MutableStateFlow<List<Pair<String, String?>>>(emptyList())
    val uiState = _uiState.asStateFlow()
    val logged: Boolean
        get() = UserHelper.isLogged

    fun onItemClick(item: Pair<String, String?>) {
        // Any other label falls through with no effect in this class.
        when (item.first) {
            "推荐设置" -> {
                // A missing key reads as true, so the first click stores false.
                val currentEnable = SPUtils.getInstance().getBoolean("settings_recommend", true)
                SPUtils.getInstance().put("settings_recommend", !currentEnable)
                refreshAll()
            }
        }
    }

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            val currentEnable = SPUtils.getInstance().getBoolean("settings_recommend", true)
            var list = listOf(
                "账号管理" to null,
                "免打扰设置" to null,
                "黑名单" to null,
                "意见反馈" to null,
                "检查更新" to AppUtils.getAppVersionName(),
                "关于反手猴" to null,
                "隐私协议" to null,
                "用户协议" to null,
                "注销服务" to "注销后无法恢复",
                "推荐设置" to if (currentEnable) "开启" else "关闭",
            )
            // logged is read on every refresh, so whether the cancellation entry shows depends on
            // the login state at the last rebuild.
            if (!logged) {
                list = list.filter { it.first != "注销服务" }
            }
            _uiState.value = list

        }
    }

}
