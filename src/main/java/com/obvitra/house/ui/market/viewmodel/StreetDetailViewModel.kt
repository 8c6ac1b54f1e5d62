/*
 * Loads market data for one street and exposes it as a community list and a set of chart tabs. The
 * street comes from the navigation arguments in SavedStateHandle. At construction refreshAll
 * fetches the street, selects its first community and fills both community states and the chart.
 * setKeyword filters the full private list into the public keyword state. setSelectedCommunity
 * indexes into that filtered list, records the chosen id and name, and refetches only the chart
 * for that street and community.
 */
package com.obvitra.house.ui.market.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.MarketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.ChartApiModel
import jetpack.aac.remote_data_source.bean.CommunityApiModel
import jetpack.aac.remote_data_source.bean.MarketApiModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StreetDetailViewModel @Inject constructor(
  private val savedStateHandle: SavedStateHandle,
  private val marketRepository: MarketRepository,
) : ViewModel() {

  /**
   * May be null; it is passed unchanged to every getStreetMarket call.
   */
  private val _areaId = savedStateHandle.get<String>("areaId")

  private val _streetId = savedStateHandle.get<String>("id")

  val streetId: String?
    get() = _streetId

  private val _streetName = savedStateHandle.get<String>("name") ?: ""

  val streetName: String
    get() = _streetName

  /**
   * Set to the first community by refreshAll and replaced by setSelectedCommunity; both community
   * states derive their selectedIndex by matching list ids against it.
   */
  private var _communityId: String? = null

  val communityId: String?
    get() = _communityId

  private var _communityName: String? = null

  val communityName: String?
    get() = _communityName

  /**
   * Each Triple holds a period title, a legend text and up to three point series; selectedIndex
   * picks the visible tab.
   */
  data class ChartUiState(
    val selectedIndex: Int = 0,
    val list: List<Triple<String, String, List<List<ChartItemUiState>>>> = emptyList(),
  )

  data class ChartItemUiState(
    val x: Float,
    val y: Float,
    val icon: Boolean,
    val label: String,
  )

  private val _chartUiState = MutableStateFlow(ChartUiState())
  val chartUiState: StateFlow<ChartUiState> = _chartUiState.asStateFlow()

  fun setValue(index: Int) {
    /**
     * Only the tab index changes; the chart list is kept and the index is not checked against its
     * size.
     */
    _chartUiState.value = chartUiState.value.copy(selectedIndex = index)
  }

  data class CommunityItemUiState(
    val id: String,
    val name: String,
    val price: String,
    val unit: String,
    val trend: String,
    val percentage: String,
    val apiModel: CommunityApiModel,
  )

  data class CommunityUiState(
    val selectedIndex: Int = 0,
    val list: List<CommunityItemUiState> = emptyList(),
  )

  private val _communityUiState = MutableStateFlow(CommunityUiState())
  private val communityUiState = _communityUiState.asStateFlow()
  private val _keywordCommunityUiState = MutableStateFlow(CommunityUiState())
  val keywordCommunityUiState: StateFlow<CommunityUiState> = _keywordCommunityUiState.asStateFlow()

  private var _keyword = ""
  val keyword: String
    get() = _keyword

  /**
   * The filter is a case-sensitive substring match on name, and a blank keyword restores the full
   * list. If the current community is filtered out, selectedIndex becomes -1: with [A, B, C]
   * selected on B, a keyword matching only C gives -1.
   */
  fun setKeyword(keyword: String) {
    _keyword = keyword
    val list = communityUiState.value.list.let { list ->
      if (keyword.isBlank()) list else list.filter { it.name.contains(keyword) }
    }
    _keywordCommunityUiState.value = keywordCommunityUiState.value.copy(
      selectedIndex = list.indexOfFirst { it.id == communityId },
      list = list,
    )
  }

  /**
   * The index refers to the filtered keyword list, not the full one. Re-selecting the current
   * index returns early, so no duplicate chart request is made. An out-of-range index nulls the id
   * and name and skips the chart refresh.
   */
  fun setSelectedCommunity(index: Int) {
    if (keywordCommunityUiState.value.selectedIndex == index) {
      return
    }
    _keywordCommunityUiState.value = keywordCommunityUiState.value.copy(selectedIndex = index)
    _communityId = keywordCommunityUiState.value.list.getOrNull(index)?.id
    _communityName = keywordCommunityUiState.value.list.getOrNull(index)?.name
    if (streetId != null && communityId != null) {
      refreshChart(streetId!!, communityId!!)
    }
  }

  init {
    refreshAll()
  }

  private fun refreshAll() {
    // A null streetId or a failed request falls back to a default MarketApiModel. Both community
    // states then receive the same list and index, which discards any keyword filter that had been
    // applied.
    viewModelScope.launch {
      // A null community id requests the street-level data.
      val getMarketResult = streetId?.let { marketRepository.getStreetMarket(_areaId, it, null).getOrNull() }
      val marketApiModel = getMarketResult ?: MarketApiModel()
      _communityId = marketApiModel.communities?.getOrNull(0)?.communityId
      _communityName = marketApiModel.communities?.getOrNull(0)?.communityName

      val list = marketApiModel.communities?.map {
        // A missing or zero percentage is shown as "flat"
        val trend = it.sequentialMonthPricePercent.let { trend ->
          trend.takeIf { f -> f?.toFloatOrNull() != 0.0f }?.let { f -> "$f%" } ?: "持平"
        }
        CommunityItemUiState(
          id = it.communityId ?: "",
          name = it.communityName ?: "",
          price = it.price ?: "",
          unit = "元/m²",
          trend = it.sequentialMonthPriceType ?: "",
          percentage = trend,
          apiModel = it,
        )
      } ?: emptyList()
      // Community ids that are null are stored as "", so if the first community has no id, this
      // returns -1, as it does for an empty list.
      val selectedIndex = list.indexOfFirst { it.id == communityId }
      _communityUiState.value = communityUiState.value.copy(
        selectedIndex = selectedIndex,
        list = list
      )
      _keywordCommunityUiState.value = keywordCommunityUiState.value.copy(
        selectedIndex = selectedIndex,
        list = list
      )
      val chartData = marketApiModel.toChartData()
      _chartUiState.value = chartUiState.value.copy(list = chartData)
    }
  }

  private fun refreshChart(streetId: String, communityId: String) {
    viewModelScope.launch {
      // The selected chart tab is kept; only the series are replaced.
      val getMarketResult = marketRepository.getStreetMarket(_areaId, streetId, communityId).getOrNull()
      val marketApiModel = getMarketResult ?: MarketApiModel()
      val chartData = marketApiModel.toChartData()
      _chartUiState.value = chartUiState.value.copy(list = chartData)
    }
  }

  private suspend fun MarketApiModel.toChartData() =
    coroutineScope {
      // Missing periods become empty lists, so the result always has three entries, aligned with
      // the three period titles by index.
      val list = listOf(
        this@toChartData.month6Movements?.toChartChartItemUiStateList(),
        this@toChartData.month12Movements?.toChartChartItemUiStateList(),
        this@toChartData.month36Movements?.toChartChartItemUiStateList(),
      )
        .map { it ?: emptyList() }
      // All three period tabs take their legend texts from the 6-month series only. Defaults are
      // used when the series, its legend list or the legend at that position is missing.
      val labels = listOf(
        this@toChartData.month6Movements?.legends?.getOrNull(0) ?: "小区",
        this@toChartData.month6Movements?.legends?.getOrNull(1) ?: "商圈",
        this@toChartData.month6Movements?.legends?.getOrNull(2) ?: "区域",
      )
      val periods = listOf("近半年", "近一年", "近三年")
      list
        .mapIndexed { index, list1 ->
          Triple(
            periods[index],
            labels[index],
            list1
          )
        }
    }

  // Every gap-th point is flagged so that roughly six x-axis labels are shown
  private fun ChartApiModel.toChartChartItemUiStateList() = listOf(
    this.yaxis4Price?.let { price ->
      val gap = (price.lastIndex / 5).coerceAtLeast(1)
      // The x value is the point's index, and the label comes from xaxis at that index, or "" if
      // xaxis is shorter. With 13 points, lastIndex is 12, so gap is 12 / 5 = 2, flagging 0, 2, …,
      // 12 (seven labels). With six or fewer points, gap is 1 and every point is flagged.
      price.mapIndexed { index, s ->
        ChartItemUiState(index * 1.0f, s * 1.0f, index % gap == 0, xaxis?.getOrNull(index) ?: "")
      }
    },
    this.yaxis4PriceTwo?.let { price ->
      val gap = (price.lastIndex / 5).coerceAtLeast(1)
      // The second and third series each compute gap from their own length, so series of different
      // lengths flag different indices.
      price.mapIndexed { index, s ->
        ChartItemUiState(index * 1.0f, s * 1.0f, index % gap == 0, xaxis?.getOrNull(index) ?: "")
      }
    },
    this.yaxis4PriceThree?.let { price ->
      val gap = (price.lastIndex / 5).coerceAtLeast(1)
      price.mapIndexed { index, s ->
        ChartItemUiState(index * 1.0f, s * 1.0f, index % gap == 0, xaxis?.getOrNull(index) ?: "")
      }
    },
  ).map { it ?: emptyList() }

}
