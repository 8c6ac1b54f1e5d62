/*
 * Holds the home screen's state as several StateFlows plus three paged lists, all loaded from the
 * injected repositories. On creation and on refresh(), refreshAll starts two coroutines. One
 * builds a fixed news preview for ziXunUiState. The other fetches the header sections
 * concurrently, writes each section flow, then assembles header, placeholder rows and footer into
 * uiState. refresh() also invalidates the three paging source factories so their Pagers reload
 * from key 1, while the UI changes selection indices and the notification count through small
 * setters and onResume.
 */
package com.obvitra.house.ui.home

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.R
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.data.repository.HouseOldRepository
import com.obvitra.house.data.repository.NewsRepository
import com.obvitra.house.data.repository.XinFangRepository
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.ui.state.ErShouFangItemUiState
import com.obvitra.house.ui.state.toErShouFangItemUiState
import com.obvitra.house.ui.state.toXinFangItemUiState
import com.obvitra.house.ui.state.XinFangItemUiState
import com.obvitra.house.ui.state.ZiXunItemUiState
import com.obvitra.house.ui.state.toZiXunItemUiState
import com.obvitra.house.util.GenericPagingSource
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.remote_data_source.bean.HomeMarketApiModel
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel
import jetpack.aac.remote_data_source.bean.PostsApiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val homeRepository: HomeRepository,
    internal val houseRepository: HouseOldRepository,
    internal val newsRepository: NewsRepository,
    internal val xinFangRepository: XinFangRepository,
) : ViewModel() {

    /**
     * Ordered as header first, five NewsUiState(null) placeholder rows, footer last; stays empty
     * until the second coroutine in refreshAll completes.
     */
    private val _uiState: MutableStateFlow<List<HomeItemUiState>> = MutableStateFlow(emptyList())
    val uiState: StateFlow<List<HomeItemUiState>> = _uiState.asStateFlow()

    private val _bannerUiState: MutableStateFlow<BannerUiState> = MutableStateFlow(BannerUiState())
    val bannerUiState: StateFlow<BannerUiState> = _bannerUiState.asStateFlow()

    /**
     * -1 means no page has been reported yet; only setSelectedBannerPage changes it, separately
     * from bannerUiState.selectedIndex.
     */
    private val _selectedBannerPage: MutableStateFlow<Int> = MutableStateFlow(-1)
    val selectedBannerPage = _selectedBannerPage.asStateFlow()

    private val _jinGangQuUiState: MutableStateFlow<JinGangQuUiState> = MutableStateFlow(JinGangQuUiState())
    val jinGangQuUiState = _jinGangQuUiState.asStateFlow()

    private val _dingPanUiState: MutableStateFlow<DingPanUiState> = MutableStateFlow(DingPanUiState())
    val dingPanUiState = _dingPanUiState.asStateFlow()

    private val _marketUiState: MutableStateFlow<MarketUiState> = MutableStateFlow(MarketUiState())
    val marketUiState = _marketUiState.asStateFlow()

    private val _daKaUiState: MutableStateFlow<DaKaUiState> = MutableStateFlow(DaKaUiState())
    val daKaUiState = _daKaUiState.asStateFlow()

    private val _tabUiState: MutableStateFlow<TabUiState> = MutableStateFlow(TabUiState())
    val tabUiState = _tabUiState.asStateFlow()

    /**
     * Starts at 0 and changes only in onResume, and only for a logged-in user.
     */
    private val _notifyNumUiState: MutableStateFlow<Int> = MutableStateFlow(0)
    val notifyNumUiState = _notifyNumUiState.asStateFlow()

    /**
     * Each invalidate() makes the Pager call this lambda again for a fresh source, always built
     * with a default FilterRequestBody.
     */
    private val erShouFangPagingSourceFactory = InvalidatingPagingSourceFactory<Int, House> {
        houseRepository.getHousePagingSource(
            FilterRequestBody()
        )
    }

    /**
     * Pages of 10 starting at key 1; the mapping to UI items runs inside the flow, and cachedIn
     * keeps the mapped pages in viewModelScope so a collector that re-subscribes reuses loaded
     * pages instead of reloading.
     */
    val erShouFangFlow: Flow<PagingData<ErShouFangItemUiState>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = erShouFangPagingSourceFactory
    ).flow.map { pagingData ->
        pagingData.map<House, ErShouFangItemUiState> { house ->
            house.toErShouFangItemUiState()
        }
    }.cachedIn(viewModelScope)

    private val xinFangPagingSourceFactory = InvalidatingPagingSourceFactory<Int, XinFang> {
        // getOrThrow turns a failed repository Result into an exception thrown from the loader
        // lambda rather than an empty page.
        GenericPagingSource { page, pageSize ->
            xinFangRepository.getXinFangList(XinFangParams(page, pageSize)).getOrThrow()
        }
    }

    val xinFangFlow: Flow<PagingData<XinFangItemUiState>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = xinFangPagingSourceFactory,
    ).flow.map { pagingData ->
        pagingData.map<XinFang, XinFangItemUiState> { house ->
            house.toXinFangItemUiState()
        }
    }.cachedIn(viewModelScope)

    private val ziXunPagingSourceFactory = InvalidatingPagingSourceFactory<Int, NewsApiModel> {
        newsRepository.pagingSourceOfRecommendList()
    }

    /**
     * Same paging setup as the other two lists, mapping each NewsApiModel to a ZiXunItemUiState.
     */
    val ziXunFlow: Flow<PagingData<ZiXunItemUiState>> = Pager(
        config = PagingConfig(pageSize = 10),
        initialKey = 1,
        pagingSourceFactory = ziXunPagingSourceFactory
    ).flow.map { pagingData ->
        pagingData.map<NewsApiModel, ZiXunItemUiState> { news ->
            news.toZiXunItemUiState()
        }
    }.cachedIn(viewModelScope)

    /**
     * A single non-paged snapshot, separate from ziXunFlow, replaced wholesale by each refreshAll.
     */
    private val _ziXunUiState: MutableStateFlow<PagingData<ZiXunItemUiState>> = MutableStateFlow(PagingData.empty())
    val ziXunUiState = _ziXunUiState.asStateFlow()

    /**
     * Runs once per ViewModel instance; the Pagers themselves load only when their flows are
     * collected.
     */
    init {
        refreshAll()
    }


    fun setSelectedBannerPage(position: Int) {
        _selectedBannerPage.value = position
    }


    /**
     * Returns early for the current index; StateFlow already drops a value equal to the current
     * one, so this mainly skips building the copy.
     */
    fun updateBannerIndicatorIndex(index: Int) {
        if (index == _bannerUiState.value.selectedIndex) {
            return
        }
        _bannerUiState.value = _bannerUiState.value.copy(selectedIndex = index)
    }


    /**
     * Same early-return rule as the banner indicator.
     */
    fun updateTabIndex(index: Int) {
        if (index == _tabUiState.value.selectedIndex) {
            return
        }
        _tabUiState.value = _tabUiState.value.copy(selectedIndex = index)
    }


    /**
     * The callback runs after the request, inside viewModelScope; it gets true only when the call
     * succeeds with exactly "1", and false on failure or any other value.
     */
    fun has1228PropertyList(block: (has: Boolean) -> Unit) {
        viewModelScope.launch {
            val result = homeRepository.has1228PropertyList()
            block(result.getOrNull() == "1")
        }
    }


    /**
     * When not logged in, no request is made and the previous count stays.
     */
    fun onResume() {
        if (!UserHelper.isLogged()) {
            return
        }

        viewModelScope.launch {
            val result = homeRepository.getNotifyNum()
            // A failed request resets the count to 0.
            _notifyNumUiState.value = result.getOrNull()?.toInt() ?: 0
        }
    }


    /**
     * Relaunches both refreshAll coroutines and invalidates the lists independently, so paged
     * lists may reload before the header finishes.
     */
    fun refresh() {
        refreshAll()
        erShouFangPagingSourceFactory.invalidate()
        xinFangPagingSourceFactory.invalidate()
        ziXunPagingSourceFactory.invalidate()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // With ten news items the snapshot holds 11 entries, the last being the more item; if
            // the call fails it holds only the more item.
            val result = homeRepository.getNewsList(1, 10).getOrNull()?.data?.map {
                it.toZiXunItemUiState()
            } ?: emptyList()
            _ziXunUiState.value = PagingData.from(result + ZiXunItemUiState.MoreUiState("看资讯"))
        }

        viewModelScope.launch {
            // 各区块并发加载，全部完成后再统一刷新界面
            val banner = async { homeRepository.getBannerList().getOrNull() ?: emptyList() }
            // Every section maps a failed call to an empty default, so awaiting below does not
            // fail on a failed Result.
            val jinGangQu = async { homeRepository.getKKD().getOrNull() ?: emptyList() }
            val market = async { homeRepository.getHomeMarket().getOrNull() ?: HomeMarketApiModel() }
            // At most three posts reach the section.
            val daKa = async { (homeRepository.getSquareList().getOrNull()?.data ?: emptyList()).take(3) }
            // (0..4) is inclusive, giving five rows with null content.
            val body = async { (0..4).map { HomeItemUiState.NewsUiState(null) } }

            // All five tasks are already running, so awaiting in this order waits for the slowest,
            // not the sum.
            val bannerBean   = banner.await()
            val jinGangQuBean= jinGangQu.await()
            val marketBean   = market.await()
            val daKaBean     = daKa.await()
            val bodyBean     = body.await()

            // Banner and tab selection reset to 0 on every refresh.
            _bannerUiState.value   = _bannerUiState.value.copy(selectedIndex = 0, list = bannerBean)
            _jinGangQuUiState.value= _jinGangQuUiState.value.copy(list = jinGangQuBean)
            _marketUiState.value   = marketBean.toMarketUiState()
            _daKaUiState.value     = _daKaUiState.value.copy(list = daKaBean)
            _tabUiState.value      = _tabUiState.value.copy(
                selectedIndex = 0,
                list = listOf("二手房", "新房", "资讯")
            )
            // The header copies the section states as they are now; later changes such as
            // updateBannerIndicatorIndex update bannerUiState but not this copy in uiState, and
            // dingPanUiState is always the empty default.
            val headerBean: HomeItemUiState.HeaderUiState = HomeItemUiState.HeaderUiState(
                bannerUiState = _bannerUiState.value,
                jinGangQuUiState=_jinGangQuUiState.value,
                dingPanUiState  = DingPanUiState(),
                marketUiState=_marketUiState.value,
                daKaUiState = _daKaUiState.value
            )
            val footerBean: HomeItemUiState.FooterUiState = HomeItemUiState.FooterUiState(uri=Uri.EMPTY)
            val item: MutableList<HomeItemUiState> = mutableListOf()
            item.add(headerBean)
            item.addAll(bodyBean)
            item.add(footerBean)
            // toList hands the flow a read-only copy, so the mutable builder is not shared.
            _uiState.value =  item.toList()
        }
    }


    companion object {
        // month 形如 "年-月"，取月份并去掉前导 0
        private fun HomeMarketApiModel.toMarketUiState(): MarketUiState {
            // A value whose second dash-separated part is "07" yields "7"; a value with no dash or
            // a null month yields an empty string.
            val month = this.month?.split("-")?.getOrNull(1)?.trimStart('0') ?: ""
            val tradeInfo = this.tradeInfo
            // Fields are string-interpolated, so a null field shows as the text "null"; a missing
            // tradeInfo gives all-empty triples.
            return if (tradeInfo != null) {
                MarketUiState(
                    first = Triple("${tradeInfo.referencePriceDetail}", "元/m²", month + "月份参考均价"),
                    second = Triple("${tradeInfo.sequentialMonthPriceType}", "${tradeInfo.sequentialMonthPricePercent}%", "比上月"),
                    third = Triple("${tradeInfo.sequentialYearPriceType}", "${tradeInfo.sequentialYearPricePercent}%", "比去年同期")
                )
            } else {
                MarketUiState()
            }
        }
    }


    /**
     * Row types for uiState; refreshAll only produces HeaderUiState, NewsUiState and
     * FooterUiState.
     */
    sealed class HomeItemUiState {
        data class HeaderUiState(
            val bannerUiState: BannerUiState,
            val jinGangQuUiState: JinGangQuUiState, /*金刚区*/
            val dingPanUiState: DingPanUiState,
            val marketUiState: MarketUiState,    /*房市*/
            val daKaUiState: DaKaUiState,/*大咖*/
        ) : HomeItemUiState()

        data class HouseUiState(val house: House?) : HomeItemUiState()

        data class NewsUiState(val newsApiModel: NewsApiModel?) : HomeItemUiState()
        data class BannerInfoUiState(val list: List<BannerInfo>?) : HomeItemUiState()

        data class FooterUiState(val uri: Uri) : HomeItemUiState()
    }


    /**
     * Each Triple is filled by toMarketUiState as value, unit or percent, and label.
     */
    data class MarketUiState(
        val first: Triple<String, String, String> = Triple("", "", ""),
        val second: Triple<String, String, String> = Triple("", "", ""),
        val third: Triple<String, String, String> = Triple("", "", ""),
    )


    data class DaKaUiState(
        val title: Pair<String, Int> = Pair("大咖说房", R.drawable.ic_home_ellipse_indicator),
        val more: Pair<String, Int> = Pair("发现更多", R.drawable.ic_home_frame_arrow),
        val selectedIndex: Int = -1,
        val list: List<PostsApiModel> = emptyList()
    ) {
        /**
         * True when there are no posts, letting the UI hide the section.
         */
        val isGone get() = list.isEmpty()
    }


    data class TabUiState(
        val selectedIndex: Int = 0,
        val selectedResId: Int = R.drawable.ic_home_ellipse_indicator,
        val list: List<String> = listOf("二手房", "新房", "资讯")
    ) {
        val isGone get() = list.isEmpty()
    }

    /**
     * Holds the list from getKKD; isGone is true when it is empty.
     */
    data class JinGangQuUiState(
        val selectedIndex: Int = -1,
        val list: List<BannerInfo> = emptyList()
    ) { val isGone get() = list.isEmpty() }


    data class DingPanUiState(
        val selectedIndex: Int = -1,
        val list: List<BannerInfo> = emptyList()
    )


    /**
     * selectedIndex follows updateBannerIndicatorIndex and is reset to 0 by each refresh; isGone
     * is true with no banners.
     */
    data class BannerUiState(
        val selectedIndex: Int = 0,
        val list: List<BannerInfo> = emptyList()
    ) { val isGone get() = list.isEmpty() }


        private data class MockUiState(
            val bannerUiState: BannerUiState,
            val jinGangQuUiState:JinGangQuUiState,
            val marketUiState: MarketUiState,
            val dakaUiState: DaKaUiState,
            val tabUiState: TabUiState,
        )
}
