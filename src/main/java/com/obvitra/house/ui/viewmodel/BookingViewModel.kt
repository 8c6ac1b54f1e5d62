/*
 * Holds a booking screen's state and turns each booking repository call into its own LiveData. The
 * type and status filter codes come from the SavedStateHandle, so they survive process recreation
 * and pick up navigation arguments. Callers pass them back into getBookingList. Each other method
 * builds a fresh liveData block that emits one repository result, so every call starts a new
 * request. Results arrive wrapped in Result, and observers handle success or failure.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obvitra.house.data.repository.BookingRepository
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NetImage
import javax.inject.Inject

@HiltViewModel
class BookingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: BookingRepository
) : ViewModel() {
    // A saved "null" text, or the null Navigation reads the route's "null" as, falls back to the
    // default code
    val type: MutableLiveData<String> = savedStateHandle.getLiveData("type", "121001").apply {
        value = value?.replace("null", "121001") ?: "121001"
    }
    /**
     * Uses the same fallback as type, with its own default code.
     */
    val status: MutableLiveData<String> = savedStateHandle.getLiveData("status", "047001").apply {
        value = value?.replace("null", "047001") ?: "047001"
    }

    /**
     * The block runs when the LiveData first gets an active observer, emits once and completes, so
     * observing the same instance again doesn't refetch.
     */
    fun getBookingList(reserveStatus: String, type: String): LiveData<Result<List<House>>> = liveData {
        emit(repository.getBookingList(reserveStatus,type))
    }

    fun getReasonList(): LiveData<Result<List<CrowCodeInfo>>> = liveData {
        emit(repository.getCrowList("3063"))
    }

    /**
     * Shares getCrowList with getReasonList; only the code passed differs.
     */
    fun getTagList(): LiveData<Result<List<CrowCodeInfo>>> = liveData {
        emit(repository.getCrowList("3066"))
    }

    fun applyBooking(houseId:String, reserveDate:String): LiveData<Result<String>> = liveData {
        emit(repository.applyBooking(houseId,reserveDate))
    }

    fun cancelBooking(id:String, buyerCancelReason:String): LiveData<Result<String>> = liveData {
        emit(repository.cancelBooking(id,buyerCancelReason))
    }

    fun deleteBooking(id:String): LiveData<Result<String>> = liveData {
        emit(repository.deleteBooking(id))
    }

    fun uploadBookingRemarkFile(paths: List<String>): LiveData<Result<List<NetImage>>> = liveData {
        emit(repository.uploadBookingRemarkFile(paths))
    }

    fun addBookingRemark(reserveId:String,commentTagList:List<String>?,commentRemark:String?,commentImageList:List<String>?): LiveData<Result<String>> = liveData {
        emit(repository.addBookingRemark(reserveId,commentTagList,commentRemark,commentImageList))
    }

    fun deleteBookingRemark(commentId:String): LiveData<Result<Any>> = liveData {
        emit(repository.deleteBookingRemark(commentId))
    }

    fun getBookingTimeRange(houseId:String): LiveData<Result<House>> = liveData {
        emit(repository.getBookingTimeRange(houseId))
    }

    /**
     * Emits only after repository.download returns, and emits the second element of each pair
     * whatever that call did; for example, [("a", "b")] emits ["b"].
     */
    fun download(list: List<Pair<String, String>>): LiveData<List<String>> = liveData {
        repository.download(list)
        emit(list.map { it.second })
    }
}
