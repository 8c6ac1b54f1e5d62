/*
 * Provides a paged contract list from the download repository, plus a lookup of the receiving
 * email and sending an email with an attachment. The email calls run in viewModelScope, are
 * cancelled if the view model is cleared, and report back through callbacks.
 */
package com.obvitra.house.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.obvitra.house.data.repository.DataDownloadRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.ContractApiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 *协议合同模块 viewModel
 */
@HiltViewModel
class ContractsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: DataDownloadRepository
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages for the view model's lifetime, so a re-collecting screen reuses
     * them.
     */
    val uiState: Flow<PagingData<ContractApiModel>> = repository.flow.cachedIn(viewModelScope)
    // 初始化时加载
    init {
        refreshAll()
    }

    /**
     * 获取收件邮箱
     */
    fun getReceivingEmail(block: (String) -> Unit) {
        viewModelScope.launch {
            // A failed request and a null email both become an empty string, so the callback
            // always gets a value.
            val email = repository.getReceivingEmail().getOrNull()?.email ?: ""
            block(email)
        }
    }

    /**
     * 发送邮件
     */
    fun sendEmail(
        email: String,
        subject: String,
        attachFile: String,
        block: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // Only success or failure reaches the caller; any error detail is dropped.
            val isSuccess = repository.sendEmail(email, subject, attachFile).isSuccess
            block(isSuccess)
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {

        }
    }
}
