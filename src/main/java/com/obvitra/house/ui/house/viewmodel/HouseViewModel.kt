/*
 * Wraps repository calls as LiveData for the house screen: a report that reruns whenever the saved
 * "house_id" value changes, a one-off detail fetch per call, and a banner list that retries with
 * growing delays until it succeeds.
 */
package com.obvitra.house.ui.house.viewmodel

import androidx.lifecycle.LiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.obvitra.house.data.repository.HouseOldRepository
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.HouseDetails
import javax.inject.Inject
import kotlinx.coroutines.delay

@HiltViewModel
class HouseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val repository: HouseOldRepository
) :
    ViewModel() {

    /**
     * Backed by the SavedStateHandle key "house_id", so writing that key triggers the switchMap
     * below.
     */
    private val houseId: MutableLiveData<String> = savedStateHandle.getLiveData("house_id")


    fun getBuryingPointFromNetworkHouse(): LiveData<Result<Any>> {
        //houseId每次变化时重新上报埋点
        return houseId.switchMap {
            liveData {
                emit(repository.buryingPointFromNetworkHouse(it))
            }
        }
    }

    /**
     * Each call builds a new LiveData whose fetch runs once when first observed, so callers should
     * keep the returned instance.
     */
    fun getHouseDetails(houseId: String): LiveData<Result<HouseDetails>> {
        return liveData {
            val result = repository.getHouseDetails(houseId)
            emit(result)
        }
    }

    /**
     * Nothing is emitted until a fetch succeeds; only the successful result reaches observers.
     */
    private val bannerLiveData: LiveData<Result<List<BannerInfo>>> = liveData {
        var waitTime = 1000L//等待时间，获取不到就用一个指数来增长等待时间

        while(true){
            val result = repository.getBannerList()
            if (result.isSuccess) {
                emit(result)
                break
            } else {
                delay(waitTime)
                // Delays run 1s, 2s, 4s, 8s, 16s, 32s, then stay at 60s from the seventh failure
                // on.
                waitTime = (waitTime * 2).coerceAtMost(60000L)
            }
        }
    }
}
