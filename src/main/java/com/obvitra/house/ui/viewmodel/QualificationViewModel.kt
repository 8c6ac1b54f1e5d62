package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.obvitra.house.data.repository.QualificationRepository

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.CrowCodeInfo

@HiltViewModel
class QualificationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QualificationRepository
) : ViewModel() {

    private val applyId: MutableLiveData<String?> =
        savedStateHandle.getLiveData<String?>("apply_id")

    /**
     * Each new "apply_id" value starts a fresh fetch; switchMap drops the previous source, so a
     * late result for an old id is never delivered. A null id emits null instead of calling the
     * repository.
     */
    private val familyInfo = applyId.switchMap {
        liveData {
            emit(it?.let { applyId ->
                repository.getFamilyInfo(applyId)
            })
        }
    }

    /**
     * The second argument is the initial key passed to the paging source; cachedIn keeps loaded
     * pages across collectors until the ViewModel scope is cancelled.
     */
    val qualificationFlow = Pager(
        PagingConfig(
            pageSize = 10
        ), 1
    ) { repository.createQualificationPagingSource() }.flow.cachedIn(viewModelScope)

    /**
     * One fetch feeds all five mapped LiveData below, so the data set is requested once, when the
     * first of them gains an active observer.
     */
    private val rCacheLiveData = liveData { emit(repository.getQualificationDataSet()) }
    val familyTypeLiveData = rCacheLiveData.map(::familyTypeMapper)
    val idCardTypeLiveData = rCacheLiveData.map(::idCardTypeMapper)
    val maritalStatusLiveData = rCacheLiveData.map(::maritalStatusMapper)
    val residencePermitTypeLiveData = rCacheLiveData.map(::residencePermitTypeMapper)
    val relationLiveData = rCacheLiveData.map(::relationMapper)

    val districtLiveData = liveData { emit(repository.getDistrictList()) }
    /**
     * The builder block is empty, so this LiveData never emits a value.
     */
    val domicilePlaceLiveData: LiveData<List<CrowCodeInfo>> = liveData<List<CrowCodeInfo>> { }


    /**
     * Each call returns a new LiveData and runs a new request when observed; nothing is shared
     * between calls.
     */
    fun getQualificationInfo(applyId: String) = liveData {
        emit(repository.getQualificationInfo(applyId))
    }

    fun getFamilyInfo(applyId: String) = liveData {
        emit(repository.getFamilyInfo(applyId))
    }

    fun sendToEmail(applyId: String, email: String) = liveData {
        emit(repository.sendToEmail(applyId, email))
    }

    fun getReceivingEmail() = liveData {
        emit(repository.getReceivingEmail())
    }

    fun deleteQualification(applyId: String) = liveData {
        emit(repository.deleteQualification(applyId))
    }

    fun uploadQualificationPhoto(
        applyId: String, path: String
    ) = liveData {
        emit(
            repository.uploadQualificationPhoto(applyId, path)
        )
    }

    fun submitQualificationInfo(body: MutableMap<String, String>) = liveData {
        emit(repository.submitQualificationInfo(body))
    }

    fun submitFamilyInfo(body: MutableMap<String, Any>) = liveData {
        emit(repository.submitFamilyInfo(body))
    }
}
