/*
 * Backs the qualification screens by turning QualificationRepository calls into LiveData and a
 * paged Flow. One load of the shared code data set feeds five option lists, each filtered by set
 * id through the mappers at the end. The district list feeds the domicile options. Each action
 * method returns a fresh LiveData that runs its repository call once observed.
 */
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
import jetpack.aac.remote_data_source.bean.RCache

@HiltViewModel
class QualificationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QualificationRepository
) : ViewModel() {

    /**
     * Backed by the saved state, so a value written to "apply_id" in the handle reaches this
     * LiveData and survives process recreation.
     */
    private val applyId: MutableLiveData<String?> =
        savedStateHandle.getLiveData<String?>("apply_id")

    /**
     * Each new id starts a new load, and a null id emits null without calling the repository.
     */
    private val familyInfo = applyId.switchMap {
        liveData {
            emit(it?.let { applyId ->
                repository.getFamilyInfo(applyId)
            })
        }
    }

    /**
     * Paging starts at key 1 with 10 items per page. The factory builds a new PagingSource on each
     * invalidation, and cachedIn keeps loaded pages for later collectors until the ViewModel is
     * cleared.
     */
    val qualificationFlow = Pager(
        PagingConfig(
            pageSize = 10
        ), 1
    ) { repository.createQualificationPagingSource() }.flow.cachedIn(viewModelScope)

    /**
     * The five option lists below all map this one source, so the data set is fetched once rather
     * than once per list.
     */
    private val rCacheLiveData = liveData { emit(repository.getQualificationDataSet()) }
    val familyTypeLiveData = rCacheLiveData.map(::familyTypeMapper)
    val idCardTypeLiveData = rCacheLiveData.map(::idCardTypeMapper)
    val maritalStatusLiveData = rCacheLiveData.map(::maritalStatusMapper)
    val residencePermitTypeLiveData = rCacheLiveData.map(::residencePermitTypeMapper)
    val relationLiveData = rCacheLiveData.map(::relationMapper)

    /**
     * A failure stays inside the Result here, and domicilePlaceLiveData below turns it into an
     * empty option list.
     */
    val districtLiveData = liveData { emit(repository.getDistrictList()) }
    /** The 户籍 options: the districts above, as code-set entries (code = district id). */
    val domicilePlaceLiveData: LiveData<List<CrowCodeInfo>> = districtLiveData.map { r -> r.getOrNull().orEmpty().map { CrowCodeInfo(infoCode = it.id, infoName = it.name) } }


    /**
     * Every call makes a new LiveData, so calling again repeats the request. The same holds for
     * each method below.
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

/**
 * Each option list keeps, of the data set getQualificationDataSet loads, only the set its picker
 * shows (the set ids are the repository's: 3058 家庭类型, 3137 证件名称, 3138 婚姻状况, 3139 居住证类型,
 * 3140 与核检人关系); the pickers read the first cache left. A failure stays a failure.
 */
private fun Result<List<RCache>>.onlySet(setId: String): Result<List<RCache>> =
    map { caches -> caches.filter { it.setId == setId } }

/**
 * Passed by reference to LiveData.map, so the filtering runs on the main thread each time the
 * shared data set emits.
 */
private fun familyTypeMapper(result: Result<List<RCache>>) = result.onlySet("3058")

private fun idCardTypeMapper(result: Result<List<RCache>>) = result.onlySet("3137")

private fun maritalStatusMapper(result: Result<List<RCache>>) = result.onlySet("3138")

private fun residencePermitTypeMapper(result: Result<List<RCache>>) = result.onlySet("3139")

private fun relationMapper(result: Result<List<RCache>>) = result.onlySet("3140")
