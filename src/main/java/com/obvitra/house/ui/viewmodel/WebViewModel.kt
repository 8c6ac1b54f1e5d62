/*
 * Exposes three share-repository requests as LiveData, each emitting the request's Result once.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obvitra.house.data.repository.ShareRepository
import javax.inject.Inject

@HiltViewModel
class WebViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ShareRepository
) : ViewModel() {

    /**
     * Every call creates a new liveData block that runs the suspend request when observed, so
     * calling again repeats the request instead of reusing an earlier result.
     */
    fun getWxInfoFromWy(code: String): LiveData<Result<String>> {

        return liveData {
            emit(repository.getWxInfoFromWy(code))
        }
    }

    fun getAliInfoFromH5(code: String): LiveData<Result<String>> {

        return liveData {
            emit(repository.getAliInfoFromH5(code))
        }
    }

    fun getAliAuthInfo(): LiveData<Result<String>> {

        return liveData {
            emit(repository.getAliAuthInfo())
        }
    }

}
