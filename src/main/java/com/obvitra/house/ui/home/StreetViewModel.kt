/*
 * Holds the state for a street screen with tabs, street cards, more street cards and hot community
 * cards, and exposes it as two read-only StateFlows. Creating the ViewModel runs refreshAll, which
 * builds fixed sample items in plain builder functions, writes them into the UI state in one
 * update, and then moves the selected tab from -1 to 0. After that, setTabIndex changes the tab,
 * setValue rewrites one street card's draft comment by position, and refresh repeats the whole
 * load. Every model is an immutable data class, so each change replaces lists through copy rather
 * than editing them.
 */
package com.obvitra.house.ui.home

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.HomeRepository
import com.obvitra.house.data.repository.HouseOldRepository
import com.obvitra.house.data.repository.NewsRepository
import com.obvitra.house.data.repository.XinFangRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StreetViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val homeRepository: HomeRepository,
    private val houseRepository: HouseOldRepository,
    private val newsRepository: NewsRepository,
    private val xinFangRepository: XinFangRepository
) : ViewModel() {

    /**
     * Starts at -1, meaning no tab is chosen, until refreshAll sets 0 once the tab list is filled.
     */
    private val _selectedTabIndex = MutableStateFlow(-1)
    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()

    /**
     * Single holder of screen content; it is only ever replaced whole through update and copy.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun setTabIndex(index: Int) {
        // Returns early when the index is already selected; any other value is stored unchecked,
        // including one outside tabList.
        if (index == selectedTabIndex.value) return
        _selectedTabIndex.value = index
    }

    /**
     * Copies the street list, swaps the item at index for a copy carrying the new draft text, and
     * publishes a read-only copy. An index outside streetList throws IndexOutOfBoundsException,
     * and before the first load lands the list is empty, so every index throws.
     */
    fun setValue(index: Int, value: String) {
        val list = uiState.value.streetList.toMutableList()
        val item = list[index]
        list[index] = item.copy(commentText = value)
        _uiState.update { it.copy(streetList = list.toList()) }
    }

    /**
     * Rebuilds every list from scratch, so drafts stored by setValue reset to an empty
     * commentText.
     */
    fun refresh() {
        refreshAll()
    }

    // Fills the screen with mock data and selects the first tab
    private fun refreshAll() {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val tabsUiState = toTabsUiState()
            val itemUiState = toStreetItemUiState()
            val communityItemUiState = toCommunityItemUiState()
            // Only tabsUiState.list is kept; its selectedIndex of 0 is not carried into the state.
            // The street lists are variants of one base item, for example isRate 1, or isRate -1
            // with isSubscribe false.
            _uiState.update {
                it.copy(
                    tabList = tabsUiState.list,
                    streetList = listOf(itemUiState, itemUiState.copy(isRate = 1), itemUiState.copy(isRate = -1, isSubscribe = false)),
                    moreStreetList = listOf(itemUiState.copy(isRate = -1, isSubscribe = false), itemUiState.copy(isRate = 1, title = "Title")),
                    hotCommunityList = listOf(communityItemUiState, communityItemUiState.copy(thumbnail = "kdsfjsdjfl"))
                )
            }
            // Set after the state update, so a collector that sees tab 0 already finds a filled
            // tabList.
            _selectedTabIndex.value = 0
        }
    }

    private fun toTabsUiState(): TabsUiState {
        // Five fixed labels, so the valid tab indices are 0 through 4.
        val list = listOf("爆款商圈", "宜居价值", "交通便利", "产业聚集", "教育配套")
        return TabsUiState(
            0, list
        )
    }

    /**
     * Builds the base street card with isRate 0 and isSubscribe true; refreshAll derives the other
     * cards from it with copy.
     */
    private fun toStreetItemUiState(): StreetItemUiState {
        return StreetItemUiState(
            thumbnail = "https://hbimg.b0.upaiyun.com/f5fb50313c237bedbcd1f5c1080989cef9fd13823bc05-WyGf4Q_fw658",
            rateStr = "本月上涨2.5%",
            title = "朝阳·望京CBD",
            subtitle = "白昼和夜晚的潮玩圣地",
            recommendStr = "投资商业推荐:",
            tagList = listOf(
                "望京新城", "望京花园西", "华鼎世家", "澳洲康都", "热门在售两居室", "热门在售三居室", "业主急售", "今日上新",
                "超级笋盘", "商务运营", "\ud83d\udd0e 帮我选房", "\ud83e\uddf3 我要租房", "\ufe0f\ud83e\udd35\ud83c\udffb\u200d\u2642 超级专家"
            ).map { Tag(it) },
            commentList = listOf(
                Comment("https://hbimg.b0.upaiyun.com/f5fb50313c237bedbcd1f5c1080989cef9fd13823bc05-WyGf4Q_fw658", "烽火戏诸侯", "曾经在这租过房子，交通是真的方便，就是小区确实有…"),
                Comment(null, "望京求购小两居", "楼层佳，视野开阔，南北通透，采光充足。"),
                Comment(null, "六楼的天使姐姐", "曾经在这租过房子，交通是真的方便，就是小区确实有楼层佳，视野开阔，南北通透，采光充足。")
            ),
            commentText = "",
            videoDesc = "望京商圈泰悦豪庭怎么样？",
            newsDesc = "望京商圈泰悦豪庭怎么样？",
            communityNumUnit = "小区/个",
            saleNumUnit = "在售/套",
            peopleNumUnit = "常驻/万人",
            averagePriceUnit = "挂牌均价/元/㎡",
            communityNum = 617,
            saleNum = 2247,
            peopleNum = 227,
            averagePrice = 78976,
            isRate = 0,
            isSubscribe = true
        )
    }

    /**
     * Builds a community card with an empty houseTypeList; the second card in refreshAll differs
     * only in thumbnail.
     */
    private fun toCommunityItemUiState(): CommunityItemUiState {
        return CommunityItemUiState(
            thumbnail = "https://hbimg.b0.upaiyun.com/f5fb50313c237bedbcd1f5c1080989cef9fd13823bc05-WyGf4Q_fw658",
            title = "朝阳·望京CBD",
            subtitle = "白昼和夜晚的潮玩圣地",
            saleNum = 23,
            saleNumUnit = "套在售",
            rentNum = 5,
            rentNumUnit = "套在租",
            averagePrice = 5,
            averagePriceUnit = "元/㎡",
            distanceDesc = "距离劲松地铁站300米",
            tagList = listOf(
                "在售：570万/89㎡/两居室/南北",
                "在售：570万/89㎡/两居室/南北",
                "商圈上月成交排名第五名",
                "想买该小区",
                "周边配套",
                "配套成熟",
                "全网甄选",
                "满五年"
            ).map { Tag(it) },
            houseTypeList = listOf(),
            videoDesc = "望京商圈泰悦豪庭怎么样？",
            newsDesc = "望京商圈泰悦豪庭怎么样？"
        )
    }

    /**
     * The defaults describe the empty screen shown before refreshAll's update arrives.
     */
    data class UiState(
        val selectedIndex: Int = -1,
        val tabList: List<String> = listOf(),
        val streetList: List<StreetItemUiState> = listOf(),
        val moreStreetList: List<StreetItemUiState> = listOf(),
        val hotCommunityList: List<CommunityItemUiState> = listOf()
    )

    data class CommunityItemUiState(
        val thumbnail: String,
        val title: String,
        val subtitle: String,
        val saleNum: Int,
        val saleNumUnit: String,
        val rentNum: Int,
        val rentNumUnit: String,
        val averagePrice: Int,
        val averagePriceUnit: String,
        val distanceDesc: String,
        val tagList: List<Tag>,
        val houseTypeList: List<HouseType>,
        val videoDesc: String?,
        val newsDesc: String?,
    )

    /**
     * Same fields as Comment; the sample data leaves every list of this type empty.
     */
    data class HouseType(
        val avatar: String?,
        val nickname: String,
        val comment: String
    )

    /**
     * In the sample data isRate holds -1, 0 or 1. commentText is the per-card draft that setValue
     * replaces.
     */
    data class StreetItemUiState(
        val thumbnail: String,
        val rateStr: String,
        val title: String,
        val subtitle: String,
        val recommendStr: String,
        val tagList: List<Tag>,
        val commentList: List<Comment>,
        val commentText: String,
        val videoDesc: String?,
        val newsDesc: String?,
        val communityNumUnit: String,
        val saleNumUnit: String,
        val peopleNumUnit: String,
        val averagePriceUnit: String,
        val communityNum: Int,
        val saleNum: Int,
        val peopleNum: Int,
        val averagePrice: Int,
        val isRate: Int,
        val isSubscribe: Boolean
    )

    data class Comment(
        val avatar: String?,
        val nickname: String,
        val comment: String
    )

    /**
     * Wraps a label so that tag lists can be built by mapping over plain strings.
     */
    data class Tag(val tag: String)

    /**
     * Holds the labels returned by toTabsUiState; only its list reaches UiState.
     */
    data class TabsUiState(
        val selectedIndex: Int = -1,
        val list: List<String> = listOf()
    )
}
