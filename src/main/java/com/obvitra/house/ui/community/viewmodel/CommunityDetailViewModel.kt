/*
 * Loads the data for one community's detail page and exposes it as two state flows: one for the
 * page sections and one for its price and viewing charts. On creation, refreshAll fetches the
 * community, its house list and its first questions in parallel. It maps the community through the
 * to…UiState helpers and publishes the whole page state in one assignment. It then fetches five
 * chart series one after another and stores them in the chart state. The screen reads both flows,
 * picks a chart with setValue, and keeps its scroll and selection positions in plain fields.
 */
package com.obvitra.house.ui.community.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.CommunityRepository
import com.obvitra.house.data.repository.H1228Repository
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel.HDMapUiState
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel.HDMediaUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.ChartApiModel
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Question
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Gets its community id from the navigation arguments in savedStateHandle; the two injected
 * repositories besides CommunityRepository serve only the question card and the card check.
 */
@HiltViewModel
class CommunityDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CommunityRepository,
    private val qaRepository: QARepository, private val h1228Repository: H1228Repository,
) : ViewModel() {
    /**
     * Replaced as a whole by refreshAll, never patched field by field; initialize stays false
     * until a load has fully succeeded. Each Pair holds a section heading and its text, and the
     * text may be null.
     */
    data class CommunityDetailUiState(
        val hdMediaUiState: HDMediaUiState = HDMediaUiState(),
        val cdOverviewUiState: CDOverviewUiState = CDOverviewUiState(),
        val cdInfoUiState: CDInfoUiState = CDInfoUiState(),
        val qaList: List<Question> = emptyList(),
        val hdMapUiState: HDMapUiState = HDMapUiState(),
        val liShiJianShu: Pair<String?, String?> = null to null,
        val xiaoQuTeShe: Pair<String?, String?> = null to null,
        val xiaoQuLiangDian: Pair<String?, String?> = null to null,
        val houseList: List<House> = emptyList(),
        val share: Triple<String, String, String> = Triple("", "", ""),
        val communityId: String = "",
        val communityName: String = "",
        val parentId: String = "",
        val bottomBar: Pair<String, String> = "" to "",
        val initialize: Boolean = false
    )

    /**
     * Each Triple is read as (unit, value, caption), for example ("元/m²", "12000", "5月参考价").
     */
    data class CDOverviewUiState(
        val title: String = "",
        val subTitle: String = "",
        val left: Triple<String, String, String> = Triple("", "", ""),
        val right: Triple<String, String, String> = Triple("", "", ""),
        val rent: Triple<String, String, String> = Triple("", "", "")
    )

    /**
     * expandList always has the fifteen rows built in toCDInfoUiState; collapseList is its first
     * seven.
     */
    data class CDInfoUiState(
        val expandList: List<Pair<String, String>> = emptyList(),
        val collapseList: List<Pair<String, String>> = emptyList(),
        val propertyId: String = ""
    )

    /**
     * Written only from refreshAll, so observers see either the empty default or a fully built
     * state.
     */
    private val _uiState = MutableStateFlow(CommunityDetailUiState())
    val uiState: StateFlow<CommunityDetailUiState> = _uiState.asStateFlow()

    /**
     * list holds one entry per chart tab as (title, subtitle, three series); selectedIndex picks
     * the entry to show.
     */
    data class ChartUiState(
        val selectedIndex: Int = 0,
        val list: List<Triple<String, String, List<List<ChartItemUiState>>>> = emptyList()
    )

    /**
     * x is the point's index in its series; icon marks the points whose label is drawn.
     */
    data class ChartItemUiState(
        val x: Float,
        val y: Float,
        val icon: Boolean,
        val label: String
    )

    private val _chartUiState = MutableStateFlow(ChartUiState())
    val chartUiState = _chartUiState.asStateFlow()

    /**
     * Only selectedIndex changes; the loaded chart list is kept.
     */
    fun setValue(index: Int) {
        _chartUiState.value = _chartUiState.value.copy(selectedIndex = index)
    }

    /**
     * Filled from community.name after a successful load; until then the getter returns "".
     */
    private var _communityName: String? = null
    val communityName: String
        get() = _communityName ?: ""

    /**
     * Read once at construction; if the argument is missing, "" is what every request receives.
     */
    val communityId = savedStateHandle.get<String>("community_id") ?: ""

    /**
     * These four fields are not flows, so changing them emits nothing and causes no recomposition
     * or collection.
     */
    var selectedMediaIndex = 0
    var selectedPoiIndex = 0
    var expand = false
    var scrollY = 0

    /**
     * Runs once per ViewModel instance; there is no public call that reloads the page.
     */
    init {
        refreshAll()
    }

    fun has1228BuyHouseCard(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Any value other than "0" counts as true, including null from a failed call, so a
            // failure reports true to block.
            val result = h1228Repository.has1228BuyHouseCard().getOrNull() != "0"
            block(result)
        }
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // The three requests run concurrently; the page needs all three, so any null result
            // ends the coroutine before state is written.
            val communityAsync = async { repository.getCommunityDetail(communityId).getOrNull() }
            val houseListAsync = async { repository.getHouseList(communityId).getOrNull()?.data }
            // The first page of two questions, as the card shows them.
            val qaListAsync = async { qaRepository.fetchQAList(1, 2, communityId).getOrNull()?.data }
            val community = communityAsync.await() ?: return@launch
            val houseList = houseListAsync.await() ?: return@launch
            val qaList = qaListAsync.await() ?: return@launch

            val hdMediaUiState = toHDMediaUiState(community)
            val cdOverviewUiState = toCDOverviewUiState(community, houseList)
            val cdInfoUiState = toCDInfoUiState(community)
            val hdMapUiState = toHDMapUiState(community)
            // The text sides may be null; only the headings are fixed.
            val liShiJianShu = "历史简述" to community.history
            val xiaoQuTeShe = "小区特色" to community.feature
            val xiaoQuLiangDian = "小区亮点" to community.lightSpot
            val communityName = community.communityName ?: ""
            // (id, name, first image URL), with "" wherever a part is missing.
            val share = Triple(
                communityId,
                community.name ?: "",
                community.resourseList?.firstOrNull()?.httpUrl ?: ""
            )

            val bottomBar = "我是业主" to "获取小区报告"
            // A missing streetId becomes "0" and is published as parentId.
            val streetId = community.streetId ?: "0"

            _uiState.value = CommunityDetailUiState(
                hdMediaUiState = hdMediaUiState,
                cdOverviewUiState = cdOverviewUiState,
                cdInfoUiState = cdInfoUiState,
                qaList = qaList,
                hdMapUiState = hdMapUiState,
                liShiJianShu = liShiJianShu,
                xiaoQuTeShe = xiaoQuTeShe,
                xiaoQuLiangDian = xiaoQuLiangDian,
                houseList = houseList,
                share = share,
                communityId = communityId,
                communityName = communityName,
                parentId = streetId,
                bottomBar = bottomBar,
                initialize = true
            )
            // This takes community.name, while the state's communityName takes
            // community.communityName, so the two can differ.
            _communityName = community.name
            // Charts load only after the page state is published, so the page can show while the
            // five chart requests are still running.
            val chartData = toChartData(community)
            _chartUiState.value =
                _chartUiState.value.copy(list = chartData)
        }
    }

    /**
     * The video comes first, then the images; entries whose URL is null or blank are dropped. For
     * example, with no video and two images, the list holds two "图片" entries and the category list
     * is just ["图片"]. groupBy keeps first-seen order, so categories follow the media order.
     */
    private fun toHDMediaUiState(community: Community): HDMediaUiState {
        val videoList = listOf("视频" to community.videoUrl)
        val imageList =
            community.resourseList?.map { "图片" to it.httpUrl } ?: emptyList()
        val mediaList = (videoList + imageList).map {
            Triple(
                it.first,
                it.second ?: "",
                it.second ?: ""
            )
        }.filter { it.second.isNotBlank() }
        // Third argument: the distinct media categories in display order
        return HDMediaUiState(0, mediaList, mediaList.groupBy { it.first }.map { it.key })
    }

    private fun toCDOverviewUiState(
        community: Community,
        list: List<House>
    ): CDOverviewUiState {
        // unitPrice wins; averagePrice is used only when unitPrice is null, not when it is blank.
        // "12000元/㎡" becomes "12000".
        val avgPrice =
            (community.unitPrice
                ?.replace("元/㎡", "")
                ?: community.averagePrice?.replace("元/㎡", ""))
            ?: ""
        // With no price, or a "暂无" placeholder, the unit is left empty.
        val avgPriceUnit = if (avgPrice.contains("暂无") || avgPrice.isEmpty()) "" else "元/m²"
        val subTitleBuilder = StringBuilder()
        // Each subtitle part is kept only when it is non-blank and not a "暂无" placeholder.
        val streetName = community
            .streetName
            ?.takeIf { it.isNotBlank() && !it.contains("暂无") }

        val buildYear =
            community.buildYear
                ?.takeIf { it.isNotBlank() && !it.contains("暂无") }
        val buildType =
            community.buildType
                ?.takeIf { it.isNotBlank() && !it.contains("暂无") }

        // With all three parts present the subtitle reads, for example, "A区·2005建成·板楼".
        streetName?.apply { subTitleBuilder.append(this) }

        buildYear?.apply {
            if (streetName != null) subTitleBuilder.append("·")
            subTitleBuilder.append(this)
            subTitleBuilder.append("建成")
        }

        buildType?.apply {
            if (buildYear != null) subTitleBuilder.append("·")
            subTitleBuilder.append(this)
        }

        val subTitle = subTitleBuilder.toString()
        // The caption is priceUpdateMonth followed by "月参考价"; the on-sale count is the size of the
        // loaded house list, not a server total.
        return CDOverviewUiState(
            title = community.name ?: "",
            subTitle = subTitle,
            left = Triple(avgPriceUnit, avgPrice, community.priceUpdateMonth + "月参考价"),
            right = Triple("套", list.size.toString(), "在售房源"),
            rent = Triple("套", community.rentCount ?: "", "在租房源")
        )
    }

    /**
     * 小区信息UI状态
     */
    private fun toCDInfoUiState(community: Community): CDInfoUiState {
        // Some labels are padded with a full-width space so every label is four characters wide.
        val expandList = listOf(
            "楼栋总数" to community.buildNum,
            "房产总数" to community.houseNum,
            "建筑年代" to community.buildYear,
            "建筑类型" to community.buildType,
            "物业费用" to community.propertyFee,
            "物业公司" to community.propertyCompany,
            "开发商　" to community.developers,
            "交易权属" to community.tradeType,
            "供暖类型" to community.heatingType,
            "用水类型" to community.waterType,
            "用电类型" to community.electricityType,
            "固定车位" to community.parkNum,
            "停车费用" to community.parkFee,
            "容积率　" to community.plotRatio,
            "绿化率　" to community.greeningRate
        )
            .map { it.first to (it.second ?: "") }
            .map {
                // Null values, which became "" above, blank values, and text containing "null" or
                // "暂无" all display as "暂无".
                if (it.second.isBlank() || it.second.contains("null") || it.second.contains("暂无")) {
                    it.copy(
                        second = "暂无"
                    )
                } else it
            }
        // The first seven rows, from building count to developer, are what the collapsed card
        // shows.
        val collapseList = expandList.take(7)
        return CDInfoUiState(
            expandList = expandList,
            collapseList = collapseList,
            propertyId = community.propertyId ?: ""
        )
    }

    /**
     * 小区地图数据
     */
    private fun toHDMapUiState(community: Community): HDMapUiState {
        // Each label lists "$"-separated sub-categories; zip pairs it with the type of the same
        // position.
        val labels = arrayOf(
            "地铁\$公交",
            "小学\$中学\$幼儿园",
            "综合医院\$专科医院",
            "超市",
            "娱乐"
        )
        val types = listOf("交通", "教育", "医疗", "生活", "娱乐")
        // The latitude comes from the field named dimension; a missing or unparsable coordinate
        // becomes 0.0.
        val lat = community.dimension?.toDoubleOrNull() ?: 0.0
        val lng = community.longitude?.toDoubleOrNull() ?: 0.0
        val address = community.communityName ?: ""
        val list = labels.zip(types)
        return HDMapUiState(
            lat,
            lng,
            address,
            list,
            0
        )
    }

    /**
     * All three series are built the same way, from different y-axis fields of the same model.
     */
    private fun toChartChartItemUiStateList(chartApiModel: ChartApiModel): List<List<ChartItemUiState>> {
        val list1 = chartApiModel.yaxis4Price
            ?.let { yaxis ->
                val doNotShow = 5
                // Labels every step-th point: with 12 values, lastIndex 11 / 5 = 2, so points 0,
                // 2, 4 and so on get labels. With 4 values, 3 / 5 = 0 is raised to 1, so every
                // point gets one. An empty series gives -1 / 5 = 0, raised to 1, and maps to an
                // empty list.
                val step = (yaxis.lastIndex / doNotShow).coerceAtLeast(1)
                yaxis.mapIndexed { index, d ->
                    ChartItemUiState(
                        index * 1.0f,
                        d * 1.0f,
                        index % step == 0,
                        chartApiModel.xaxis?.getOrNull(index) ?: ""
                    )
                }
            }
        val list2 = chartApiModel.yaxis4PriceTwo
            ?.let { yaxis ->
                val doNotShow = 5
                val step = (yaxis.lastIndex / doNotShow).coerceAtLeast(1)
                // The x-axis labels are shared by index; a point past the end of xaxis gets "".
                yaxis.mapIndexed { index, d ->
                    ChartItemUiState(
                        index * 1.0f,
                        d * 1.0f,
                        index % step == 0,
                        chartApiModel.xaxis?.getOrNull(index) ?: ""
                    )
                }
            }
        val list3 = chartApiModel.yaxis4PriceThree
            ?.let { yaxis ->
                val doNotShow = 5
                val step = (yaxis.lastIndex / doNotShow).coerceAtLeast(1)
                yaxis.mapIndexed { index, d ->
                    ChartItemUiState(
                        index * 1.0f,
                        d * 1.0f,
                        index % step == 0,
                        chartApiModel.xaxis?.getOrNull(index) ?: ""
                    )
                }
            }
        // A missing series becomes an empty list, so the result always has exactly three series.
        return listOf(list1, list2, list3).map { it ?: emptyList() }
    }

    /**
     * The five chart types, "1" to "5", are requested one after another, not in parallel; a failed
     * request gives that tab empty series instead of failing the rest.
     */
    private suspend fun toChartData(community: Community): List<Triple<String, String, List<List<ChartItemUiState>>>> {
        val block: suspend CoroutineScope.() -> List<Triple<String, String, List<List<ChartItemUiState>>>> =
            {
                val dealList = repository.getCommunityChart(community.communityId ?: "", "1")
                    .map { toChartChartItemUiStateList(it) }
                val rentList = repository.getCommunityChart(community.communityId ?: "", "2")
                    .map { toChartChartItemUiStateList(it) }
                val saleDealList = repository.getCommunityChart(community.communityId ?: "", "3")
                    .map { toChartChartItemUiStateList(it) }
                val leaseList = repository.getCommunityChart(community.communityId ?: "", "4")
                    .map { toChartChartItemUiStateList(it) }
                val rentHouseList = repository.getCommunityChart(community.communityId ?: "", "5")
                    .map { toChartChartItemUiStateList(it) }
                listOf(
                    Triple(
                        "房价走势",
                        "二手房单价成交价（元/㎡）",
                        dealList.getOrDefault(emptyList())
                    ),
                    Triple(
                        "租金走势",
                        "参考租金（元/月）",
                        rentList.getOrDefault(emptyList())
                    ),
                    Triple(
                        "房源成交量走势",
                        "二手房成交套数",
                        saleDealList.getOrDefault(emptyList())
                    ),
                    Triple(
                        "带看走势",
                        "在租",
                        leaseList.getOrDefault(emptyList()),

                        ),
                    Triple(
                        "带看走势",
                        "在售",
                        rentHouseList.getOrDefault(emptyList()),
                    )
                )
            }
        // Runs the block in a scope tied to the caller, so it stops with viewModelScope and
        // returns the five-entry list in the order built above.
        return coroutineScope(block)
    }
}
