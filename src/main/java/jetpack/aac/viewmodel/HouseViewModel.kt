/*
 * A Hilt view model turns repository calls for banners, categories, house lists, house details,
 * favorites and browsing history into LiveData results and paging Flows. The filter body and the
 * "house_id" and "state" entries come from SavedStateHandle. The house-scoped properties are
 * switchMapped off the house_id LiveData, so writing that entry reruns their repository calls for
 * every active observer. communityDetail is chained on a detail result, so it loads only after a
 * detail with a community id arrives.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.BrowseHistory
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.HouseRepository
import jetpack.aac.repository.MainRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@HiltViewModel
class HouseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: HouseRepository,
    private val mainRepository: MainRepository
) : ViewModel() {

    /**
     * Built once when the view model is created, from whatever filter entries the handle holds at
     * that moment.
     */
    val body: FilterRequestBody = FilterConverter.toFilterRequestBody(savedStateHandle)
    /**
     * A LiveData view of the saved "house_id" entry; setting the entry through the handle is what
     * drives each switchMap below.
     */
    private val houseId = savedStateHandle.getLiveData<String>("house_id")

    /**
     * 获取轮播图
     */
    val bannerLiveData: LiveData<Result<List<BannerInfo>>> = liveData {
        // Starting at 1000 ms, the waits go 1, 2, 4, 8, 16 and 32 s; the next doubling (64 s) is
        // capped, so every later wait is 60 s.
        var delay = 1000L
        var success = false
        // 失败时按指数退避重试（最长间隔60秒），直到成功获取一次
        while (!success) {
            val bannerList = repository.getBannerList()
            if (bannerList.isSuccess) {
                emit(bannerList)
                success = true
            } else if (bannerList.isFailure) {
                delay(delay)
                delay = Math.min(delay * 2, 60_000)
            }
        }
    }

    /**
     * Evaluated once during construction, not on observation.
     */
    val categoryList: List<CrowCodeInfo> = repository.getCategoryList()

    /**
     * Pages the houses matching body.
     */
    val houseFlow: Flow<PagingData<House>> = pagingFlow {
        repository.getHousePagingSource(body)
    }

    /**
     * 根据当前房源id获取房源详情，每次访问都会生成新的LiveData
     */
    val houseDetail: LiveData<Result<HouseDetails>> get() = houseId.switchMap {
        liveData {
            emit(repository.getHouseDetail(it))
        }
    }
    /**
     * Being getters, these build a new switchMap on every access, so each caller that reads the
     * property starts its own request for the current id.
     */
    val collect: LiveData<Result<Any>> get() = houseId.switchMap { liveData { emit(repository.collect(it)) } } // 收藏
    val unCollect: LiveData<Result<Any>> get() = houseId.switchMap { liveData { emit(repository.unCollect(it)) } } // 取消收藏
    // 房源分享
    val share: LiveData<Result<Share>> = houseId.switchMap { liveData { emit(repository.share(it)) } }
    /**
     * Unlike share, which is one stored instance, this getter yields a fresh check per access.
     */
    val relateCheck: LiveData<Result<String>> get() = houseId.switchMap { liveData { emit(repository.relateCheck(it)) } }

    /**
     * Initialised once from its own houseDetail instance, so it makes a detail request separate
     * from any houseDetail a caller observes.
     */
    val communityDetail: LiveData<Result<Community>> = houseDetail.switchMap {
        val houseDetails = it.getOrNull()
        val communityId = houseDetails?.houseDetail?.communityId
        // Null when the detail result failed or has no community id; the placeholder then emits
        // nothing.
        if (communityId != null) {
            liveData {
                emit(repository.getCommunityDetail(communityId))
            }
        } else {
            // 返回这个默认的空数据观察者占位
            liveData<Result<Community>> {}
        }
    }
    // 埋点请求
    val buryingPointFromNetworkHouse: LiveData<Result<Any>> get() = houseId.switchMap {
        // Emits once per house_id value.
        liveData {
            emit(repository.buryingPointFromNetworkHouse(it))
        }
    }
    /**
     * 收藏房源
     */
    val favoriteFlow: Flow<PagingData<House>> = pagingFlow {
        repository.createFavoritePagingSource()
    }
    /**
     * 浏览足迹
     */
    val browsedHistoryList: LiveData<Result<List<BrowseHistory>>> = liveData {
        emit(repository.getBrowsedList())
    }
    /**
     * 按SavedStateHandle中的state筛选的房源分页，未设置时使用空字符串
     */
    val stateHouseFlow: Flow<PagingData<House>> = pagingFlow {
        // The "state" entry is read inside the factory lambda rather than captured at
        // construction.
        repository.createStateHousePagingSource(savedStateHandle.get<String>("state") ?: "")
    }

    // 获取房源详情
    fun getHouseDetails(houseId: String): LiveData<Result<HouseDetails>> = liveData { emit(repository.getHouseDetails(houseId)) }
    // 房源分享
    fun clickHouseShare(houseId: String): LiveData<Result<Share>> = liveData { emit(repository.clickHouseShare(houseId)) }
    // 取消收藏
    fun unCollect(houseId: String): LiveData<Result<Any>> = liveData { emit(repository.unCollect(houseId)) }

    // 清空浏览足迹
    fun clearBrowsedList(): LiveData<Result<Any>> = liveData { emit(repository.clearBrowsedList()) }
}
