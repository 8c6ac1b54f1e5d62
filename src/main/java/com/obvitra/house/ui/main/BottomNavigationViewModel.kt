package com.obvitra.house.ui.main

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.R
import com.obvitra.house.data.repository.MyRepository
import com.obvitra.house.data.repository.old.UserHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import jetpack.aac.remote_data_source.bean.UserApiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BottomNavigationViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle, private val myRepository: MyRepository, @ApplicationContext context: Context) : ViewModel() {
    data class UiState(val selectedIndex: Int = 0, val list: List<ItemUiState> = emptyList())
    data class ItemUiState(val icon: Drawable?, val iconS: Drawable?, val label: String, val cover: Drawable?, val badge: Drawable?, val offset: Boolean = false)

    private val resources: Resources = context.resources
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {refreshAll()}

    fun onOffset(position: Int, offset: Boolean) {
        val targetState = uiState.value.list[position].copy(offset = offset)
        val list = uiState.value.list.toMutableList()
        // The updated item always replaces the first tab
        list[0] = targetState
        _uiState.value = uiState.value.copy(list = list)
    }

    fun setValue(index: Int) {_uiState.value = uiState.value.copy(selectedIndex = index)}

    fun onResume() {
        viewModelScope.launch {
            val userInfo = if(UserHelper.isLogged()) myRepository.fetchUserInfo().getOrNull() ?: UserApiModel() else UserApiModel()
            val targetBadge: Drawable? = if((userInfo.unreadNum?.toIntOrNull() ?: 0) > 0) toDrawable(R.drawable.ic_badge_dot) else null
            val list = uiState.value.list.toMutableList()
            val targetState = list[list.indexOfFirst { it.label == "我的" }].copy(badge = targetBadge)
            list[list.indexOfFirst { it.label == "我的" }] = targetState
            _uiState.value = uiState.value.copy(list = list.toList())
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(list = toList())
            onResume()
        }
    }

    private fun toList() = listOf(ItemUiState(asDrawable(R.drawable.ic_bottom_nav_home), asDrawable(R.drawable.ic_bottom_nav_home_s), "首页", asDrawable(R.drawable.ic_scroll_to_home_top), null), ItemUiState(asDrawable(R.drawable.ic_bottom_nav_mall), asDrawable(R.drawable.ic_bottom_nav_mall_s), "服务", null, null), ItemUiState(null, null, "", null, null), ItemUiState(asDrawable(R.drawable.ic_bottom_nav_res), asDrawable(R.drawable.ic_bottom_nav_res_s), "我的资产", null, null), ItemUiState(asDrawable(R.drawable.ic_bottom_nav_my), asDrawable(R.drawable.ic_bottom_nav_my_s), "我的", null, null))

    private fun toList2023() = listOf(ItemUiState(asDrawable(R.drawable.ic_nav_home_2023), asDrawable(R.drawable.ic_nav_home_s_2023), "首页", asDrawable(R.drawable.ic_scroll_to_home_top), null), ItemUiState(asDrawable(R.drawable.ic_nav_service_2023), asDrawable(R.drawable.ic_nav_service_s_2023), "服务", null, null), ItemUiState(null, null, "", null, null), ItemUiState(asDrawable(R.drawable.ic_nav_property_2023), asDrawable(R.drawable.ic_nav_property_s_2023), "我的资产", null, null), ItemUiState(asDrawable(R.drawable.ic_nav_my_2023), asDrawable(R.drawable.ic_nav_my_s_2023), "我的", null, null))

    private fun toDrawable(resId: Int): Drawable? = ResourcesCompat.getDrawable(resources, resId, null)

    private fun asDrawable(resId: Int): Drawable? = ResourcesCompat.getDrawable(resources, resId, null)
}
