/*
 * Turns QualificationRepository calls into LiveData and a paging Flow for the qualification
 * screens. The apply id saved under "apply_id" drives the family-info stream. One dataset fetch
 * feeds five option lists, and the district and domicile-place lists load on their own. Public
 * request methods build a new LiveData on each call, while the getters at the end hand back shared
 * instances.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.Qualification
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.repository.QualificationRepository
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class QualificationViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QualificationRepository
) : ViewModel() {

    /**
     * Backed by the saved state, so the id survives process recreation; while the key is absent
     * the LiveData holds no value and the switchMap below never runs.
     */
    private val applyId = savedStateHandle.getLiveData<String>("apply_id")

    /**
     * Each new apply id drops the previous inner LiveData and starts a fresh repository request
     * for that id.
     */
    private val familyInfo: LiveData<Result<Qualification>> = applyId.switchMap {
        liveData(block = familyInfoBlock(it))
    }

    /**
     * Returns the block as a value so it can be passed as the named block argument of liveData.
     */
    private fun familyInfoBlock(
        applyId: String
    ): suspend LiveDataScope<Result<Qualification>>.() -> Unit = { emit(repository.getFamilyInfo(applyId)) }

    /**
     * Created once per ViewModel, so every collector of getQualificationFlow receives this same
     * Flow instance.
     */
    private val qualificationFlow: Flow<PagingData<Qualification>> =
        pagingFlow { repository.createQualificationPagingSource() }

    /**
     * 初始化动态转化成数据选项的liveData
     */
    private val rCacheLiveData: LiveData<Result<List<RCache>>> = liveData { emit(repository.getQualificationDataSet()) }
    /**
     * All five mapped lists observe the one rCacheLiveData, so a single getQualificationDataSet
     * call, made once the first of them becomes active, supplies every option list.
     */
    private val familyTypeLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map(familyTypeMapper())
    private val idCardTypeLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map(idCardTypeMapper())
    private val maritalStatusLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map(maritalStatusMapper())
    private val residencePermitTypeLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map(residencePermitTypeMapper())
    private val relationLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map(relationMapper())
    private val districtLiveData: LiveData<Result<List<District>>> = liveData { emit(repository.getDistrictList()) }
    /**
     * Unlike the other sources, this emits the list directly with no Result wrapper.
     */
    private val domicilePlaceLiveData: LiveData<List<CrowCodeInfo>> = liveData(block = domicilePlaceBlock())

    /**
     * The TypeToken keeps the generic List<CrowCodeInfo> type that erasure would lose, so Gson
     * builds CrowCodeInfo elements rather than plain maps.
     */
    private fun domicilePlaceBlock(): suspend LiveDataScope<List<CrowCodeInfo>>.() -> Unit = {
        val jsonStr = GsonUtils.getJsonStr("json/kedacity.json")
        val gson = Gson()
        emit(gson.fromJson(jsonStr, object : TypeToken<List<CrowCodeInfo>>() {}.type))
    }

    // 对外暴露api
    fun getQualificationInfo(applyId: String): LiveData<Result<Qualification>> =
        liveData { emit(repository.getQualificationInfo(applyId)) }

    /**
     * Each call returns a new LiveData that repeats the request when observed, separate from the
     * id-driven familyInfo above.
     */
    fun getFamilyInfo(applyId: String): LiveData<Result<Qualification>> =
        liveData { emit(repository.getFamilyInfo(applyId)) }

    fun getQualificationFlow() = qualificationFlow

    fun sendToEmail(applyId: String, email: String): LiveData<Result<Qualification>> =
        liveData { emit(repository.sendToEmail(applyId, email)) }

    fun getReceivingEmail(): LiveData<Result<Qualification>> = liveData { emit(repository.getReceivingEmail()) }

    /**
     * Calling this again, for example on a retry, sends the delete request again.
     */
    fun deleteQualification(applyId: String): LiveData<Result<Any>> =
        liveData { emit(repository.deleteQualification(applyId)) }

    fun uploadQualificationPhoto(applyId: String, path: String): LiveData<Result<Any>> =
        liveData { emit(repository.uploadQualificationPhoto(applyId, path)) }

    fun submitQualificationInfo(body: Map<String, String>): LiveData<Result<String>> =
        liveData { emit(repository.submitQualificationInfo(body)) }

    fun submitFamilyInfo(body: Map<String, Any>): LiveData<Result<Qualification>> =
        liveData { emit(repository.submitFamilyInfo(body)) }

    /**
     * These getters return the same instances on every call, so observers share results that are
     * already loaded.
     */
    fun getFamilyTypeLiveData() = familyTypeLiveData
    fun getIdCardTypeLiveData() = idCardTypeLiveData
    fun getMaritalStatusLiveData() = maritalStatusLiveData
    fun getResidencePermitTypeLiveData() = residencePermitTypeLiveData
    fun getRelationLiveData() = relationLiveData
    fun getDistrictLiveData() = districtLiveData
    fun getDomicilePlaceLiveData() = domicilePlaceLiveData
}
