/*
 * Exposes the current user's info as `LiveData` holding the repository's `Result`.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.repository.MyRepository

@HiltViewModel
class MyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: MyRepository
) : ViewModel() {

    /**
     * The repository is called only once an observer makes this `LiveData` active. The value is
     * then held for later observers.
     */
    val userLiveData: LiveData<Result<User>> = liveData {
        emit(repository.getUserInfo())
    }

}
