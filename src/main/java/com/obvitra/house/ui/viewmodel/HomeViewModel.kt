/*
 * Builds the home screen as one ordered list of row states and publishes it through a StateFlow.
 * Construction and refresh both run refreshAll, which starts six repository requests concurrently
 * in viewModelScope, waits for all of them, and assembles a header, the recommendation rows and a
 * footer. A failed request falls back to an empty list or a default model instead of failing the
 * whole screen. has1228PropertyList and getNotifyNum query the repository on their own and never
 * touch uiState.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.CommunityRepository
import com.obvitra.house.data.repository.HomeRepository
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.HomeMarketApiModel
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    //保存状态的SavedStateHandle
    private val savedStateHandle: SavedStateHandle,
    internal val repository: HomeRepository,
    internal val communityRepository: CommunityRepository
) : ViewModel() {

    private
    /**
     * Only refreshAll writes this. It starts empty, so collectors see an empty list until the
     * first load finishes.
     */
    val _uiState: MutableStateFlow<List<HomeItemUiState>> = MutableStateFlow(emptyList())

    val uiState: StateFlow<List<HomeItemUiState>> = _uiState.asStateFlow()

    /**
     * Each Triple holds display strings only. The three-empty-string defaults are used when the
     * response has no trade info.
     */
    data class MarketUiState(
        //参考均价、单位、月份说明
        val first: Triple<String, String, String> = Triple("", "", ""),
        //比上月：涨跌类型、百分比、说明
        val second: Triple<String, String, String> = Triple("", "", ""),
        //比去年同期：涨跌类型、百分比、说明
        val third: Triple<String, String, String> = Triple("", "", "")
    )

    /**
     * The shown code orders uiState as one header, then zero or more House, News or Banner rows,
     * then one footer.
     */
    sealed class HomeItemUiState {
        class HeaderUiState(
            val backgroundBannerList: List<BannerInfo> = emptyList(),
            val foregroundBannerList: List<BannerInfo> = emptyList(),
            val jinGangQuList: List<BannerInfo> = emptyList(),
            val popularityList: List<Community> = emptyList(),
            val postsApiModelList: List<PostsApiModel> = emptyList(),
            val market: MarketUiState = MarketUiState()
        ) : HomeItemUiState()

        class HouseUiState(val house: House?) : HomeItemUiState()

        class BannerUiState(val list: List<BannerInfo>?) : HomeItemUiState()

        class NewsUiState(val newsApiModel: NewsApiModel?) : HomeItemUiState()

        class FooterUiState(val uri: Uri) : HomeItemUiState()
    }

    /**
     * Loading starts as soon as the ViewModel is created, so the screen needs no explicit first
     * call.
     */
    init {
        refreshAll()
    }

    /**
     * The callback runs inside the launched coroutine after the request returns. It gets true only
     * for a successful result equal to "1"; a failure, a null or any other value gives false.
     */
    fun has1228PropertyList(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            block(repository.has1228PropertyList().getOrNull() == "1")
        }
    }

    fun refresh() {
        refreshAll()
    }

    /**
     * Each call returns a new LiveData whose block runs once it has an active observer. It emits a
     * single Result, which may hold a failure.
     */
    fun getNotifyNum(): LiveData<Result<String>> {
        return liveData { emit(repository.getNotifyNum()) }
    }

    /**
     * Every call launches a separate load and does not cancel earlier ones, so whichever finishes
     * last sets uiState.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            // Each async child starts immediately and runs concurrently with the others. getOrNull
            // turns a failed Result into the fallback after the elvis.
            val bannerDeferred = async {
                //首页广告banner
                repository.getBannerList("040004").getOrNull()
                    ?: emptyList()
            }
            val jinGangQuDeferred = async {
                //首页广告金刚区
                repository.getBannerList("040016").getOrNull()
                    ?: emptyList()
            }
            val marketDeferred = async {
                //首页的市场统计数据
                repository.getHomeMarket().getOrNull()
                    ?: HomeMarketApiModel()
            }
            val popularityDeferred = async {
                //首页热门小区
                communityRepository.fetchPopularityCategoryList().getOrNull()
                    ?: emptyList()
            }
            val squareDeferred = async {
                //首页帖子广场
                val posts = repository.getSquareList(1, 8).getOrNull()
                // A failed response or null data gives an empty list, so the trailing placeholder
                // is only added when real posts exist.
                val mutableList = posts?.data?.toMutableList() ?: return@async emptyList<PostsApiModel>()
                // Appends one default-constructed post after the real ones, so 8 fetched posts
                // become a list of 9.
                mutableList.add(PostsApiModel())
                mutableList.toList()
            }
            val zongHeTuiJianDeferred = async {
                //首页推荐型列表
                val show =
                    if (SPUtils.getInstance().getBoolean("settings_recommend", true)) "1" else "0"
                repository.getRecommendList(
                    show
                ).getOrNull()
                    ?.asSequence()
                    ?.filter {
                        // Items of any other type are dropped here, so the when below only
                        // receives these three.
                        it.type == "house" || it.type == "advert" || it.type == "news"
                    }
                    ?.map {
                        when (it.type) {
                            "house" -> HomeItemUiState.HouseUiState(
                                it.house
                            )
                            "news" -> HomeItemUiState.NewsUiState(
                                it.news
                            )
                            "advert" -> HomeItemUiState.BannerUiState(
                                it.bannerList
                            )
                            else -> throw IllegalArgumentException()
                        }
                    }
                    ?.toList()
                    ?: emptyList()
            }
            // All six requests are already running, so these sequential awaits take about as long
            // as the slowest one.
            val backgroundBannerList = bannerDeferred.await()
            val zongHeTuiJianList = zongHeTuiJianDeferred.await()
            val jinGangQuList = jinGangQuDeferred.await()
            val marketApiModel = marketDeferred.await()
            val popularityList = popularityDeferred.await()
            val squareList = squareDeferred.await()
            val market = marketApiModel.toMarketUiState()
            val headerInfo = HomeItemUiState.HeaderUiState(
                backgroundBannerList = backgroundBannerList.map { it.copy(httpSecUrl = it.httpSecUrl) },
                foregroundBannerList = backgroundBannerList,
                jinGangQuList = jinGangQuList,
                popularityList = popularityList,
                postsApiModelList = squareList,
                market = market
            )
            val footer = HomeItemUiState.FooterUiState(Uri.EMPTY)
            val list = ArrayList<HomeItemUiState>()
            list.add(headerInfo)
            list.addAll(zongHeTuiJianList)
            list.add(footer)
            // HeaderUiState is not a data class, so a newly built list never equals the previous
            // one, and every completed load is emitted.
            _uiState.value = list.toList()
        }
    }

    private fun HomeMarketApiModel.toMarketUiState(): MarketUiState {

        // Takes the second "-"-separated part and strips leading zeros, so a second part of "07"
        // gives "7". A null month or one without "-" gives "".
        val month = this.month?.split("-")?.getOrNull(1)?.trimStart('0') ?: ""
        val value = this.tradeInfo
        // Without tradeInfo all three triples fall back to empty strings. Null fields inside
        // tradeInfo are interpolated as the text "null".
        return value?.run {
            MarketUiState(
                Triple("${this.referencePriceDetail}", "元/m²", "${month}月份参考均价"),
                Triple(
                    "${this.sequentialMonthPriceType}",
                    "${this.sequentialMonthPricePercent}%",
                    "比上月"
                ),
                Triple(
                    "${this.sequentialYearPriceType}",
                    "${this.sequentialYearPricePercent}%",
                    "比去年同期"
                )
            )
        } ?: MarketUiState()
    }
}
