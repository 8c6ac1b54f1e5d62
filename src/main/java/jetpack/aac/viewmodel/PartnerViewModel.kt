/*
 * Exposes partner-related repository calls to the screen. Each one-shot request sits in a liveData
 * builder that emits a single Result. The two list queries instead go through the pagingFlow
 * helper to produce paged streams.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.NetImage
import jetpack.aac.remote_data_source.bean.PartnerId
import jetpack.aac.remote_data_source.bean.PartnerTask
import jetpack.aac.repository.PartnerRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class PartnerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: PartnerRepository
) : ViewModel() {
    /**
     * Each call builds a new LiveData, so the repository request runs once per call, when an
     * observer first makes it active. The Result is emitted as returned, failures included.
     */
    fun getPartnerClueNum(): LiveData<Result<List<PartnerId>>> = liveData {
        emit(repository.getPartnerClueNum())
    }

    /**
     * Both paged lists share pagingFlow, passing the repository call as a lambda rather than its
     * result.
     */
    fun getHistoryCommit(): Flow<PagingData<PartnerTask>> = pagingFlow { repository.getHistoryCommit() }

    fun getSubordinateList(): Flow<PagingData<PartnerTask>> = pagingFlow { repository.getSubordinateList() }

    private fun uploadTaskCluePic(files: List<String>): LiveData<Result<List<NetImage>>> = liveData {
        emit(repository.uploadTaskCluePic(files))
    }

    fun submitPartnerTask(clueDescription: String, files: List<String>, type: String): LiveData<Result<PartnerTask>> = liveData {
        emit(repository.submitPartnerTask(clueDescription, files, type))
    }

    fun getQr(): LiveData<Result<List<NetImage>>> = liveData {
        emit(repository.getQr())
    }
}
