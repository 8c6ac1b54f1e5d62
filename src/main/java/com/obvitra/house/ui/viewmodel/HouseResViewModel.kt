/*
 * Exposes house-listing operations from the repository to the UI: each method wraps one suspending
 * repository call in a fresh liveData builder that runs the call once an observer is active and
 * emits its Result. Community search is the exception and returns a paged Flow cached in
 * viewModelScope. No state is shared between calls, so calls made on separate LiveData objects run
 * independently.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.obvitra.house.data.repository.HouseResRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseAssets
import jetpack.aac.remote_data_source.bean.HouseExtBody
import kotlinx.coroutines.flow.Flow

/**
 * Hilt builds this ViewModel and injects both constructor arguments, so callers get it through a
 * Hilt-aware ViewModel provider rather than constructing it.
 */
@HiltViewModel
class HouseResViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseResRepository
) : ViewModel() {


    /**
     * Each read is a new liveData that runs the request once an observer is active, so the list
     * reloads when it comes back into view and after a delete.
     */
    val myHouseList: LiveData<Result<List<House>>> get() = liveData {
        emit(repository.getMyHouseList())
    }

    /**
     * A new LiveData is returned on each call, so calling twice sends the delete twice; observe
     * the returned object once and keep it.
     */
    fun deleteHouse(houseId: String): LiveData<Result<Any>> =
        liveData { emit(repository.deleteHouse(houseId)) }

    fun getHouseProgress(houseId: String): LiveData<Result<House?>> =
        liveData { emit(repository.getHouseProgress(houseId)) }

    fun viewSignFile(houseId: String): LiveData<Result<String?>> =
        liveData { emit(repository.viewSignFile(houseId)) }

    fun waitHousePublish(): LiveData<Result<String?>> =
        liveData { emit(repository.waitHousePublish()) }

    fun contactMe(primaryKey: String): LiveData<Result<String?>> =
        liveData { emit(repository.contactMe(primaryKey)) }

    fun helpMeSellHouse(consumerRemark: String): LiveData<Result<List<HouseAssets>?>> =
        liveData { emit(repository.helpMeSellHouse(consumerRemark)) }



    fun getHouse(id: String): LiveData<Result<House?>> = liveData {
        emit(repository.getHouse(id))
    }

    /**
     * Every argument is forwarded by name, unchanged, and the LiveData type is inferred from what
     * the repository's uploadHouseInfo returns.
     */
    fun uploadHouseInfo(
        id: String?,
        price: String,
        cityCode: String,      // 市级行政区
        cityName: String,      // 市级行政区
        countyCode: String,    // 区县级行政区
        streetId: String,      // 街道
        communityId: String?,  // 小区id
        communityName: String, //小区名称
        describe: String?,     // 房源描述/备注
        relateHouseId: String?,
    ) = liveData {
        emit(
            repository.uploadHouseInfo(
                id = id,
                price = price,
                cityCode = cityCode,
                cityName = cityName,
                countyCode = countyCode,
                streetId = streetId,
                communityId = communityId,
                communityName = communityName,
                describe = describe,
                relateHouseId = relateHouseId
            )
        )
    }

    fun getHouseImageList(
        houseId: String,
        type: String,
        detailType: String?
    ): LiveData<Result<List<HouseAssets>?>> = liveData {
        emit(repository.getHouseImageList(houseId, type, detailType))
    }

    /**
     * Paths go to the repository as given; the single emitted value holds the result for the whole
     * list.
     */
    fun uploadHouseImageList(
        houseId: String,
        type: String,
        detailType: String?,
        imagePaths: List<String>
    ) = liveData {
        emit(repository.uploadHouseImageList(houseId, type, detailType, imagePaths))
    }

    fun deleteHouseImage(id: String) = liveData {
        emit(repository.deleteHouseImage(id))
    }

    //提交房源
    fun commitHouseInfo(id: String) = liveData {
        emit(repository.commitHouseInfo(id))
    }


    /**
     * Page size is 10 and the first page is requested with key 1. The factory creates a new paging
     * source whenever the old one is invalidated. cachedIn keeps loaded pages for the ViewModel's
     * lifetime, but each call creates a new Pager, so call it once per query and reuse the Flow.
     */
    fun getCommunityList(cityId: String, name: String): Flow<PagingData<Community>> {
        return Pager(
            config = PagingConfig(10),
            initialKey = 1,
            pagingSourceFactory = {
                repository.createSearchPagingSource(cityId, name)
            }
        ).flow.cachedIn(viewModelScope)
    }


    //获取房源扩展信息
    fun getHouseExtInfo(id: String) = liveData {
        emit(repository.getHouseExtInfo(id))
    }

    /*
         *  获得可设置房屋性质类型的列表
         *  @param  setId
         */
    fun getCrowList(setId: String) = liveData {
        emit(repository.getCrowList(arrayOf(setId)))
    }

    /**
     * The body is passed through as built by the caller; nothing is validated here.
     */
    fun uploadHouseExtInfo(body: HouseExtBody) = liveData {
        emit(repository.uploadHouseExtInfo(body))
    }



}
