/*
 * Exposes a paged list of downloadable files as UI rows, and runs email and mark-read actions
 * against the repository. The pager asks the shared factory for a new paging source each time that
 * factory is invalidated, so marking a file read reloads the list. Actions run in viewModelScope
 * and report their results through callbacks rather than through state.
 */
package com.obvitra.house.ui.my.downloads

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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DownloadViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: DataDownloadRepository
) : ViewModel() {

    // ===================== UI State (List) =====================
    private val factory = InvalidatingPagingSourceFactory {
        // A fresh source is built on each invalidation, because an invalidated paging source
        // cannot be reused.
        repository.filePagingSource()
    }

    data class DownloadItemUiState(
        val id: String,
        val icon: Int,
        val badge: Int,
        val showBadge: Boolean,
        val fileName: String,
        val fileSrc: String,
    )

    /**
     * Pages of 10 are loaded starting from key 1, and null strings become "". showBadge is true
     * when readed is null, not a number, or "0": "1" hides the badge, while "abc" shows it.
     * cachedIn keeps the loaded pages for new collectors while the view model lives.
     */
    val uiState: Flow<PagingData<DownloadItemUiState>> = Pager(
        PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = factory
    ).flow.map { pagingData ->
        pagingData.map { item ->
            DownloadItemUiState(
                id = item.id.orEmpty(),
                icon = R.drawable.ic_contract_icon,
                badge = R.drawable.ic_badge_dot,
                showBadge = (item.readed?.toIntOrNull() ?: 0) == 0,
                fileName = item.fileName.orEmpty(),
                fileSrc = item.fileSrc.orEmpty(),
            )
        }
    }.cachedIn(viewModelScope)

    init {
        refreshAll()
    }

    // ===================== Actions =====================
    fun getReceivingEmail(block: (String) -> Unit) {
        viewModelScope.launch {
            // On failure, or on a null response, the callback gets "", so callers cannot tell a
            // failure from an unset email.
            repository.getReceivingEmail().fold(
                onSuccess = { data ->
                    block(data?.email.orEmpty())
                },
                onFailure = { block("") }
            )
        }
    }

    fun sendEmail(email: String, subject: String, attachFile: String, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val result = repository.sendEmail(
                email,
                subject,
                attachFile,
            )
            // Only success or failure reaches the caller; the error itself is dropped.
            block.invoke(result.isSuccess)
        }
    }

    fun markRead(id: String) {
        viewModelScope.launch {
            repository.markFileRead(id)
            // This runs after markFileRead returns, whatever its result, and makes the pager
            // reload so the row's badge reflects the new readed value.
            factory.invalidate()
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
        }
    }
}
