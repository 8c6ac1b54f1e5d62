/*
 * Loads the rental company once when the view model is created and publishes its name, used count
 * and code as screen state. Only the private mutable flow is written to, and the public state flow
 * mirrors it.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvitra.house.data.repository.EnterpriseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class EnterpriseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: EnterpriseRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(EnterpriseUiState())
    /**
     * Eagerly starts sharing at once, seeded with the current value, so readers see the blank
     * default until the load finishes.
     */
    val uiState: StateFlow<EnterpriseUiState> = _uiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = _uiState.value
    )

    // 初始化时加载
    init {
        refreshEnterprise()
    }

    private fun refreshEnterprise() {
        viewModelScope.launch {
            //获取企业信息
            val enterprise = repository.getRentCompany().getOrNull()
            // On failure every field becomes an empty string, so the state stays blank rather than
            // holding stale data.
            _uiState.value = EnterpriseUiState(
                enterprise?.name ?: "",
                enterprise?.usedNum ?: "",
                enterprise?.code ?: ""
            )
        }
    }

    /**
     * title holds the company name, bindNum the used count and inviteCode the code; all default to
     * empty.
     */
    data class EnterpriseUiState(
        val title: String = "",
        val bindNum: String = "",
        val inviteCode: String = "",
    )
}
