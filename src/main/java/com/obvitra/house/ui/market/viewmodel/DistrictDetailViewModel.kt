/*
 * Loads one district's market data when the view model is created, keyed by the "id" value in its
 * saved state, and exposes it as two observable states: chart series for three periods and a list
 * of street price rows. The fetch runs once, in viewModelScope, through MarketRepository. The
 * repository model is mapped into chart points and display rows, and each result is written to its
 * own StateFlow. setValue changes only which chart period is selected, so the loaded data stays
 * untouched.
 */
package com.obvitra.house.ui.market.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.MarketRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.ChartApiModel
import jetpack.aac.remote_data_source.bean.MarketApiModel
import jetpack.aac.remote_data_source.bean.StreetApiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DistrictDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val marketRepository: MarketRepository,
) : ViewModel() {
    /**
     * Read once from saved state; when it is null, refreshAll skips the fetch entirely.
     */
    private val _districtId: String? = savedStateHandle.get<String>("id")
    val districtId: String?
        get() = _districtId

    private val _districtName: String = savedStateHandle.get<String>("name") ?: ""
    val districtName: String
        get() = _districtName

    data class ChartItemUiState(val x: Float, val y: Float, val icon: Boolean, val label: String)
    data class ChartUiState(
        val selectedIndex: Int = 0,
        val list: List<Pair<String, List<ChartItemUiState>>> = emptyList()
    )

    private val _chartUiState = MutableStateFlow(
        ChartUiState()
    )
    val chartUiState = _chartUiState.asStateFlow()

    data class ItemUiState(
        val id: String,
        val name: String,
        val price: String,
        val unit: String,
        val trend: String,
        val percentage: String,
        val apiModel: StreetApiModel,
    )

    data class UiState(
        val list: List<ItemUiState> = emptyList(),
        val selectedIndex: Int = -1,
    )

    private val _streetUiState = MutableStateFlow(UiState())
    val streetUiState = _streetUiState.asStateFlow()

    /**
     * The index selects a position in ChartUiState.list, where 0, 1 and 2 hold the 6-, 12- and
     * 36-month series; copy keeps the loaded list.
     */
    fun setValue(index: Int) {
        _chartUiState.value = chartUiState.value.copy(selectedIndex = index)
    }

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // A null id or a failed fetch falls back to a default MarketApiModel, so the charts
            // and the street list can end up empty instead of failing.
            val apiModel = _districtId?.let {
                marketRepository.getDistrictMarket(it).getOrNull()
            } ?: MarketApiModel()
            val month6 = apiModel.month6Movements?.let { toChartItemUiState(it) } ?: emptyList()
            val month12 = apiModel.month12Movements?.let { toChartItemUiState(it) } ?: emptyList()
            val month36 = apiModel.month36Movements?.let { toChartItemUiState(it) } ?: emptyList()
            val list = listOf(
                "近半年" to month6,
                "近一年" to month12,
                "近三年" to month36,
            )
            // copy keeps any selectedIndex the user already set through setValue.
            _chartUiState.value =
                chartUiState.value.copy(list = list)
            val streets = apiModel.streets?.map { streetApi ->
                val percentage = streetApi.sequentialMonthPricePercent?.takeIf {
                    // toFloatOrNull maps "0", "0.0" and "0.00" to 0f, so those get the flat label;
                    // a non-numeric string gives null, is kept and is shown with a percent sign.
                    !(it.toFloatOrNull() == 0f)
                }?.let { "$it%" }
                    ?: "持平"
                ItemUiState(
                    id = streetApi.streetId ?: "",
                    name = streetApi.streetName ?: "",
                    price = streetApi.price ?: "",
                    unit = "元/m²",
                    trend = streetApi.sequentialMonthPriceType ?: "",
                    percentage = percentage,
                    apiModel = streetApi
                )
            } ?: emptyList()
            _streetUiState.value = streetUiState.value.copy( // Update street list
                list = streets
            )
        }
    }

    private fun toPair(model: ChartApiModel): List<Pair<Float, String>> {
        val count = model.yaxis4Price?.size ?: return emptyList()
        return (0..<count).map {
            Pair(model.yaxis4Price?.get(it)!!.toFloat(), model.xaxis?.getOrNull(it) ?: "")
        }
    }

    private fun toChartItemUiState(model: ChartApiModel): List<ChartItemUiState>? {
        // A missing price axis returns null, which refreshAll turns into an empty series.
        val list = model.yaxis4Price ?: return null
        // Mark every step-th point; short lists would otherwise give a step of 0
        val step = (list.lastIndex / 5).coerceAtLeast(1)
        // With 12 points, lastIndex 11 / 5 gives a step of 2, so indices 0, 2, 4 and so on get
        // icon true; with 3 points, 2 / 5 gives 0, raised to 1, so every point is marked. A
        // missing x-axis label becomes an empty string.
        return list.mapIndexed { index, s ->
            ChartItemUiState(
                index * 1f,
                s * 1f,
                index % step == 0,
                model.xaxis?.getOrNull(index) ?: ""
            )
        }
    }
}
