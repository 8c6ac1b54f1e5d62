/*
 * Exposes partner-task data from PartnerRepository to the UI by wrapping each repository call in a
 * liveData block or a Pager flow, so the call runs only when the result is observed or collected.
 * The members share only the injected repository and viewModelScope.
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

import com.obvitra.house.data.repository.PartnerRepository

import javax.inject.Inject

@HiltViewModel
class PartnerViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle, private val repository: PartnerRepository) : ViewModel() {


    //合作伙伴任务可用提交线索个数，线索列表
    val partnerClueNum
        get() = liveData {
            // Because this is a getter, every read builds a new LiveData, and each one that is
            // observed makes its own repository call.
            emit(repository.getPartnerClueNum())
        }

    //历史记录
    val historyCommit
        get() = Pager(PagingConfig(pageSize = 10), initialKey = 1) {
            // Paging starts at key 1 with 10-item pages; each read of this getter creates a new
            // Pager and a new cache in viewModelScope.
            repository.getHistoryCommit()
        }.flow.cachedIn(viewModelScope)

    //可抢下级
    val subordinateList
        get() = Pager(PagingConfig(pageSize = 10), initialKey = 1) {
            // Uses the same paging setup as the history list: key 1, pages of 10.
            repository.getSubordinateList()
        }.flow.cachedIn(viewModelScope)

    //上传照片
    private fun uploadTaskCluePic(files: List<String>) = liveData {
        emit(repository.uploadTaskCluePic(files))
    }

    /**
     * 提交合作伙伴任务
     * @param clueDescription 线索描述
     * @param files 线索图片本地绝对路径
     */
    fun submitPartnerTask(clueDescription: String, files: List<String>, type: String) = liveData {
        // The files are local absolute paths, passed to the repository along with the description
        // and type; the result is emitted once when observed.
        emit(repository.submitPartnerTask(clueDescription, files, type))
    }

    //合作伙伴二维码
    fun getQr() = liveData {
        emit(repository.getQr())
    }

}
