/*
 * Backs a user homepage: on creation it loads the user identified by saved state "uid", a fixed
 * two-entry category list and that user's houses on sale, each exposed as a StateFlow. Posts are
 * paged through a Pager filtered by "uip" and cached in viewModelScope. Follow and blacklist
 * actions reload the user and call back only on success.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.SocialRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.PostsApiModel
import jetpack.aac.remote_data_source.bean.UserApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomepageViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: SocialRepository
) :
    ViewModel() {

    /**
     * When absent, every refresh and the blacklist action return without doing anything.
     */
    private val uid: String? = savedStateHandle["uid"]

    /**
     * When absent, follow does nothing and the post pager queries with an empty string.
     */
    private val uip: String? = savedStateHandle["uip"]

    private val _userUiState = MutableStateFlow(UserApiModel())
    val userUiState: StateFlow<UserApiModel> = _userUiState.asStateFlow()

    private val _categoryUiState = MutableStateFlow(emptyList<String>())
    val categoryUiState: StateFlow<List<String>> = _categoryUiState.asStateFlow()

    /**
     * Holds every house as one static PagingData built by refreshAll, not as a paged source.
     */
    private val _onSalePageUiState = MutableStateFlow(PagingData.empty<House>())
    val onSalePageUiState: StateFlow<PagingData<House>> = _onSalePageUiState.asStateFlow()

    /**
     * The factory builds a fresh paging source on each invalidation, starting at key 1 with 10
     * items per page.
     */
    private val _squarePageUiState = Pager(
        PagingConfig(pageSize = 10),
        initialKey = 1
    ) {
        repository.pagingSourceOfSquareList("", uip ?: "")
    }.flow

    /**
     * Collectors share the loaded pages until the ViewModel is cleared.
     */
    val squarePageUiState: Flow<PagingData<PostsApiModel>> = _squarePageUiState.cachedIn(viewModelScope)

    init {
        refreshAll()
    }

    fun follow(block: (msg: String) -> Unit) {
        uip ?: return
        // Read before launching, so "0" follows and any other value unfollows.
        val type = userUiState.value.relationType
        viewModelScope.launch {
            val status = if (type == "0") repository.follow(uip) else repository.unFollow(uip)
            // On failure nothing is refreshed and block is not called.
            status.onSuccess {
                refreshUser()
                block("${if (type == "0") "关注成功" else "取消关注成功"}")
            }
        }
    }


    fun addBlackList(block: (msg: String) -> Unit) {
        uid ?: return
        viewModelScope.launch {
            repository.addBlackList(uid).onSuccess {
                refreshUser()
                block("拉黑成功")
            }
        }
    }

    private fun refreshUser() {
        uid ?: return
        viewModelScope.launch {
            val user = repository.fetchUser(uid)
            // A failed fetch resets the user to an empty UserApiModel.
            _userUiState.value = user.getOrNull() ?: UserApiModel()
        }
    }

    fun refresh() {
        refreshAll(false)
    }

    // Reloads the user; with [invalidate] set, also reloads the categories and the houses on sale.
    private fun refreshAll(invalidate: Boolean = true) {
        uid ?: return
        viewModelScope.launch {
            val user = repository.fetchUser(uid)
            _userUiState.value = user.getOrNull() ?: UserApiModel()
            if (invalidate) {
                // A failed fetch yields an empty page, while categories are still set.
                val houseList = repository.fetchHouseList(uid).getOrNull() ?: emptyList()
                _categoryUiState.value = listOf("在售房源", "圈子内容")
                _onSalePageUiState.value = PagingData.from(houseList)
            }
        }
    }
}
