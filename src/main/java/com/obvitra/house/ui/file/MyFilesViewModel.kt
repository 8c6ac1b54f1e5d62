/*
 * Shows a paged list of downloadable files, optionally filtered by a file type taken from saved
 * state, and offers email and mark-as-read actions. Each repository item is mapped into
 * DownloadItemUiState and cached in viewModelScope. The paging source factory reads the current
 * file type whenever it builds a source, so clearFileType and markRead take effect by invalidating
 * it, which makes Pager load a fresh source.
 */
package com.obvitra.house.ui.file

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.R
import com.obvitra.house.data.repository.DataDownloadRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MyFilesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: DataDownloadRepository
) : ViewModel() {

    data class DownloadItemUiState(
        val id: String,
        val icon: Int,
        val badge: Int,
        val showBadge: Boolean,
        val fileName: String,
        val fileSrc: String,
        val suffixType: String,
        val downloadBtn: String
    )

    /**
     * Mutable so clearFileType can drop the filter; the factory lambda reads its current value on
     * each rebuild.
     */
    private var _fileType: String? = savedStateHandle.get<String>("fileType")

    /**
     * True only when a fileType argument was passed in.
     */
    private val _showViewAll = MutableStateFlow(_fileType != null)
    val showViewAll: StateFlow<Boolean> = _showViewAll.asStateFlow()

    /**
     * Calling invalidate() on this factory invalidates the live source, and Pager then calls this
     * lambda for a new one.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory {
        repository.filePagingSource(_fileType)
    }

    val flow: Flow<PagingData<DownloadItemUiState>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = pagingSourceFactory
    ).flow.map { paging ->
        paging.map { model ->
            val showBadge = model.readed?.toIntOrNull()?.let { it == 0 } ?: true
            // Null model fields become empty strings; the button label depends on an exact match
            // of suffixType with "172004".
            DownloadItemUiState(
                id = model.id ?: "",
                icon = R.drawable.ic_contract_icon,
                badge = R.drawable.ic_badge_dot,
                showBadge = showBadge,
                fileName = model.fileName ?: "",
                fileSrc = model.fileSrc ?: "",
                suffixType = model.suffixType ?: "",
                downloadBtn = if (model.suffixType == "172004") "复制" else "下载"
            )
        }
    }.cachedIn(viewModelScope)

    init { refreshAll() }

    fun clearFileType() {
        // Set before invalidate() so the rebuilt source is created without the filter.
        _fileType = null
        _showViewAll.value = false
        pagingSourceFactory.invalidate()
    }

    fun getReceivingEmail(block: (String) -> Unit) {
        viewModelScope.launch {
            // A failed result or a null email both yield "", so block always runs.
            val email = repository.getReceivingEmail().getOrNull()?.email ?: ""
            block(email)
        }
    }

    fun sendEmail(email: String, subject: String, attachFile: String, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.sendEmail(email, subject, attachFile)
            block(result.isSuccess)
        }
    }

    fun markRead(id: String) {
        viewModelScope.launch {
            repository.markFileRead(id)
            // Runs only after markFileRead returns, so the reloaded pages are requested after the
            // update.
            pagingSourceFactory.invalidate()
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
        }
    }
}
