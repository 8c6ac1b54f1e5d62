/*
 * Loads one new-home project's detail by the id passed in navigation arguments and turns it into
 * three display cards: basic info, planning info and facilities info. Construction triggers a
 * single fetch through the repository, and the result fills both the card state and the tab
 * labels. Two independent state flows are exposed: one for the card contents and one for the tab
 * strip's labels and selection. The screen switches tabs by calling updateTabIndex, which only
 * touches the tab flow.
 */
package com.obvitra.house.ui.house.firsthand.detail

import dagger.hilt.android.lifecycle.HiltViewModel

import android.graphics.Color
import android.graphics.Typeface
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.data.repository.XinFangRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 新房-项目详情-项目信息（基础信息、规划信息、配套信息）
 */
@HiltViewModel
class XiangMuXinXiViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
) : ViewModel() {
    /**
     * Read once at construction; checkNotNull throws IllegalStateException if the "id" argument is
     * absent, and refreshAll later needs it to parse as a Long.
     */
    val id: String = checkNotNull(savedStateHandle["id"])

    /**
     * Starts as three empty cards, so the screen renders blank cards until the fetch in refreshAll
     * succeeds.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Returns early when the index is already selected, so re-tapping the current tab emits no new
     * state; the index is not checked against the label list's size.
     */
    fun updateTabIndex(index: Int) {
        if (tabUiState.value.selectedIndex == index) return
        _tabUiState.update {
            it.copy(selectedIndex = index)
        }
    }

    /**
     * Selection starts at 0 with an empty label list, which refreshAll fills after the fetch.
     */
    private val _tabUiState = MutableStateFlow(TabUiState())
    val tabUiState = _tabUiState.asStateFlow()

    /**
     * Runs once from init; there is no retry, so a failed fetch leaves the empty cards in place
     * for this ViewModel's lifetime.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            val result = xinFangRepository.getXinFangDetail(id.toLong())
            result.getOrNull()?.let {
                // All three cards are replaced in one assignment, so collectors never see a mix of
                // old and new cards.
                _uiState.value = _uiState.value.copy(
                    jiChuXinXi = toJiChuXinXiUiState(it),
                    guiHuaXinxi = toGuiHuaXinXiUiState(it),
                    peiTaoXinxi = toPeiTaoXinXiUiState(it)
                )
            }

            // Tab labels are set whether or not the fetch returned data, and their order matches
            // the three cards in UiState.
            _tabUiState.value = _tabUiState.value.copy(
                list = listOf("基础信息", "规划信息", "配套信息")
            )
        }
    }

    /**
     * Placed after both state flows are declared, because initializers run top to bottom; moving
     * it above them would make refreshAll touch flows that are not yet created.
     */
    init {
        refreshAll()
    }

    /**
     * The first three rows are bold and the rest use the default typeface. Ranges are plain string
     * templates, e.g. unitPriceMin 12000 and unitPriceMax 15000 give "12000-15000元/m²". A
     * comma-separated licence list like "A,B" is split onto separate lines. Missing text becomes
     * an empty string, except sale time, which gets a placeholder.
     */
    private fun toJiChuXinXiUiState(xinFang: XinFang): CardUiState {
        return CardUiState("基础信息", listOf(
            ItemUiState("项目名称", xinFang.name ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT_BOLD),
            ItemUiState("参考单价", "${xinFang.unitPriceMin}-${xinFang.unitPriceMax}元/m²", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT_BOLD),
            ItemUiState("参考总价", "${xinFang.priceMin}-${xinFang.priceMax}万元/套", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT_BOLD),
            ItemUiState("楼盘地址", xinFang.address ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("开盘时间", xinFang.saleTime ?: "暂无", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("楼盘现状", xinFang.saleType ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("销售状态", xinFang.saleState ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("开发商", xinFang.developers ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("装修情况", xinFang.decorate ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("预售许可证", xinFang.saleNumbers?.replace(",", System.lineSeparator()) ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("售楼处地址", xinFang.saleOfficeAddress ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
        ))
    }

    /**
     * Same row style for every entry; only land-acquisition time and delivery time fall back to a
     * placeholder instead of an empty string.
     */
    private fun toGuiHuaXinXiUiState(xinFang: XinFang): CardUiState {
        return CardUiState("规划信息", listOf(
            ItemUiState("拿地时间", xinFang.takeLandTime ?: "暂无", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("占地面积", xinFang.totleArea ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("楼栋总数", xinFang.buildNum ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("容积率", xinFang.plotRatio ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("建筑类型", xinFang.buildingType ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("交房时间", xinFang.deliveryHouseTime ?: "暂无", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("建筑面积", xinFang.buildArea ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("规划户数", xinFang.houseNum ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("绿化率", xinFang.greeningRate ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("产权年限", xinFang.houseRight ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
        ))
    }

    /**
     * Seven rows, all in the default typeface, with missing values shown as empty strings.
     */
    private fun toPeiTaoXinXiUiState(xinFang: XinFang): CardUiState {
        return CardUiState("配套信息", listOf(
            ItemUiState("物业公司", xinFang.propertyCompany ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("供暖方式", xinFang.heatingType ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("供电方式", xinFang.electricityType ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("产权性质", xinFang.houseType ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("物业费", xinFang.propertyFee ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("车位配比", xinFang.parkNum ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
            ItemUiState("供水方式", xinFang.waterType ?: "", 16f, Color.parseColor("#FF111C34"), Typeface.DEFAULT),
        ))
    }

    data class UiState(
        val jiChuXinXi: CardUiState = CardUiState(),
        val guiHuaXinxi: CardUiState = CardUiState(),
        val peiTaoXinxi: CardUiState = CardUiState(),
    )

    /**
     * selectedIndex is an index into list.
     */
    data class TabUiState(
        val selectedIndex: Int = 0,
        val list: List<String> = listOf(),
    )

    data class CardUiState(
        val title: String = "",
        val list: List<ItemUiState> = listOf(),
    )

    /**
     * link defaults to null, and none of the three card builders here set it.
     */
    data class ItemUiState(
        val key: String,
        val value: String,
        val textSize: Float,
        val textColor: Int,
        val typeface: Typeface,
        val link: String? = null,
    )
}
