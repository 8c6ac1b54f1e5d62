/*
 * Exposes notification data from NotifyRepository to the UI. One-shot repository calls are wrapped
 * in liveData builders that emit a single result. The three categorized lists are wrapped in
 * Paging flows. Each list method builds a new Pager and caches its flow in viewModelScope, so
 * callers should keep the returned flow rather than call again.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.NotifyRepository
import javax.inject.Inject

@HiltViewModel
class NotifyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: NotifyRepository
) : ViewModel() {
    /**
     * Each call returns a new LiveData whose block runs once it is observed, so calling again
     * repeats the repository request.
     */
    fun getNotifyNum() = liveData {
        emit(repository.getNotifyNum())
    }

    fun getNotifyList() = liveData {
        emit(repository.getNotifyList())
    }

    fun insert(toUser: String) = liveData {
        emit(repository.insert(toUser))
    }

    fun clickNotice(id: String) = liveData {
        emit(repository.clickNotice(id))
    }

    /**
     * Paging starts at key 1 and requests pages of 10. The lambda is invoked again on each
     * invalidation to obtain a PagingSource.
     */
    fun getOfficialList() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1
    ) {
        repository.getOfficialList()
    }.flow.cachedIn(viewModelScope)

    fun getSocialList() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1
    ) {
        repository.getSocialList()
    }.flow.cachedIn(viewModelScope)

    fun getBusinessList() = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1
    ) {
        repository.getBusinessList()
    }.flow.cachedIn(viewModelScope)

    fun getSocialUnReadNum()= liveData {
        emit(repository.getSocialUnReadNum())
    }

    fun getBusinessUnReadNum()= liveData {
        emit(repository.getBusinessUnReadNum())
    }

    fun hasReadFull(tag:String) = liveData {
        emit(repository.hasReadFull(tag))
    }
}
