/*
 * Exposes notification data to the UI by forwarding each call to NotifyRepository. One-shot
 * queries and actions come back as LiveData that emits a single Result, while the three notice
 * lists come back as paging flows built by pagingFlow.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.Notice
import jetpack.aac.repository.NotifyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class NotifyViewModel @Inject constructor (
    private val savedStateHandle: SavedStateHandle,
    private val repository: NotifyRepository
) : ViewModel() {

    /**
     * Each call builds a fresh LiveData whose block runs the repository request once it is
     * observed, so calling again issues a new request rather than reusing the last one.
     */
    fun getNotifyNum(): LiveData<Result<String>> = liveData {
        emit(repository.getNotifyNum())
    }

    fun getNotifyList(): LiveData<Result<List<Notice>>> = liveData {
        emit(repository.getNotifyList())
    }

    fun insert(toUser: String): LiveData<Result<Any>> = liveData {
        emit(repository.insert(toUser))
    }

    fun clickNotice(id: String): LiveData<Result<Any>> = liveData {
        emit(repository.clickNotice(id))
    }

    fun getOfficialList(): Flow<PagingData<Notice>> = pagingFlow { repository.getOfficialList() }

    fun getSocialList(): Flow<PagingData<Notice>> = pagingFlow { repository.getSocialList() }

    fun getBusinessList(): Flow<PagingData<Notice>> = pagingFlow { repository.getBusinessList() }

    fun getSocialUnReadNum(): LiveData<Result<Int>> = liveData {
        emit(repository.getSocialUnReadNum())
    }

    fun getBusinessUnReadNum(): LiveData<Result<Int>> = liveData {
        emit(repository.getBusinessUnReadNum())
    }

    /**
     * The tag is passed through unchanged; its meaning is left to the repository.
     */
    fun hasReadFull (tag: String): LiveData<Result<Any>> = liveData {
        emit(repository.hasReadFull(tag))
    }

}
