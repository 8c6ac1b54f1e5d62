/*
 * Holds the state of a subscription form screen: fixed option lists built in code, bed and toward
 * option lists loaded from FilterRepository, and the user's selections, tab index, price text and
 * a back-navigation flag. Each value sits in a private MutableStateFlow that is exposed read-only,
 * and the setters replace whole values. UiState changes go through update with copy, so each write
 * keeps the other fields. init starts refreshAll, and refresh can run it again: it writes every
 * list in one update and then selects tab 0.
 */
package com.obvitra.house.ui.home.subcribe.form

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.FilterRepository
import com.obvitra.house.ui.state.SearchListItemState
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SubscribeFormViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val filterRepository: FilterRepository,
) : ViewModel() {

    // --- 现有状态 ---
    data class UiState(
        // 全部逻辑 multi-select : id , name
        val selectedWhich: Set<Pair<String, String>> = emptySet(),
        val whichList: List<Pair<String,String>> = emptyList(),
        val echoList: List<SearchListItemState> = emptyList(),

        // 全部逻辑 multi-select  id , name , tip
        val selectedItems: Set<Triple<String,String,String>> = emptySet(),

        // bed :  id + name multi-select , toward : id + name multi-select
        val selectedBedTags: Set<Pair<String,String>> = emptySet(),
        val selectedTowardTags: Set<Pair<String,String>> = emptySet(),


        // 筛选：多选
        val tabs: List<String> = emptyList(),
        val list: List<Triple<String,String,String>> = emptyList(),
        val bedList: List<Pair<String,String>> = emptyList(),
        val towardList: List<Pair<String,String>> = emptyList(),

    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState : StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * -1 means no tab is selected until refreshAll finishes and sets it to 0; the index points
     * into UiState.tabs.
     */
    private val _selectedTabIndex = MutableStateFlow<Int>(-1)
    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex.asStateFlow()

    /**
     * Prices are kept as raw text with no parsing or range check, so either may be empty or min
     * may exceed max.
     */
    private val _minPrice = MutableStateFlow<String>("")
    private val _maxPrice = MutableStateFlow<String>("")
    val  minPrice : StateFlow<String> = _minPrice.asStateFlow()
    val maxPrice : StateFlow<String> = _maxPrice.asStateFlow()


    /**
     * Starts true and changes only through setPopBack.
     */
    private val  _popBack  = MutableStateFlow<Boolean>(true)
    val popBack : StateFlow<Boolean> = _popBack.asStateFlow()


    init {
        refreshAll()
    }

    fun setPopBack(  back : Boolean ){
        _popBack.value = back
    }

    fun setEchoList( list : List<SearchListItemState> )   {
        _uiState.update {
            it.copy(
                echoList = list
            )
        }
    }

        fun setSelectedWhich(set: Set<Pair<String, String>>){
            _uiState.update { it.copy(selectedWhich = set) }
        }

        fun setSelectedTabIndex(index: Int) {
            _selectedTabIndex.value = index
            // 不做其他动作
        }

        fun setSelectedItems(set: Set<Triple<String,String,String>>) {
            _uiState.update { it.copy(selectedItems = set) }
        }

        fun setSelectedBedTags(set: Set<Pair<String,String>>) {
            _uiState.update { it.copy(selectedBedTags = set) }
        }

        fun setSelectedTowardTags(set: Set<Pair<String,String>>) {
            _uiState.update { it.copy(selectedTowardTags = set) }
        }

        /**
         * Reads the current snapshot at once instead of collecting; before any setEchoList call it
         * returns an empty list.
         */
        fun getEchoList() = uiState.value.echoList


        fun setMinPrice(price: String) {
            _minPrice.value = price
        }

        fun setMaxPrice(price: String) {
            _maxPrice.value = price
        }


        // ========= Actions =========
        fun submit(block: () -> Unit) {
            // block is not a suspend function, so launch only defers it to the scope's dispatcher;
            // if the ViewModel is cleared before it starts, it never runs.
            viewModelScope.launch {
                block()

            }
        }
        fun refresh() = refreshAll()
        /**
         * Every run makes new UUIDs for whichList and list, so selections that hold ids from an
         * earlier run no longer match the new entries by id.
         */
        private fun refreshAll() {
            viewModelScope.launch {
                // ---- 构造通用元素 ----
                val whichList = listOf(
                    generateUuid() to "买房",
                    generateUuid() to "卖房",
                    generateUuid() to "评估价格"
                )
                // Order matters: selectedTabIndex 0 refers to the first entry here.
                val tabs = listOf("房产数据", "新上房源", "资讯视频", "房产报告")

                val list = listOf(
                    Triple(generateUuid(), "网签价格", "建委（全北京）最新数据，每日准时更新"),
                    Triple(generateUuid(), "挂牌均价", "全网房源价格监控，掌握第一手涨跌提醒"),
                    Triple(generateUuid(), "成交价格", "预估成交价格，买房参考不用怕"),
                    Triple(generateUuid(), "热点资讯", "房产新鲜事儿早知道"),
                    Triple(generateUuid(), "热点视频", "商圈揭秘·小区踩盘"),
                    Triple(generateUuid(), "***商圈分析报告", "当报告有更新时，第一时间通知您")
                )

                // ---- 并行拉取后端 bed / toward ----
                val (bedList, towardList) = listOf(
                    async { filterRepository.getRCaches(arrayOf("3037")) },
                    async { filterRepository.getRCaches(arrayOf("3020")) }
                ).awaitAll().map { result ->
                    val codes = result.getOrNull()?.firstOrNull()?.listCrowCodeInfo
                    // awaitAll keeps input order, so the first result (3037) becomes bedList and
                    // the second (3020) becomes towardList. A failed Result, an empty response or
                    // a null listCrowCodeInfo each give an empty list, and a null code or name
                    // becomes "". For example, infoCode "2" with a null infoName yields ("2", "").
                    codes?.map { info ->
                        // code → name
                        (info.infoCode ?: "") to (info.infoName ?: "")
                    } ?: emptyList()
                }

                // ---- 单次 update 所有字段 ----
                _uiState.update {
                    // One copy writes all five lists together, so collectors never see new tabs
                    // next to an old list.
                    it.copy(
                        whichList   = whichList   ,
                        tabs        = tabs        ,
                        list        = list        ,
                        bedList     = bedList     ,
                        towardList  = towardList  ,
                    )
                }

                // 默认选中第一个 tab
                _selectedTabIndex.value = 0
            }
        }
        /**
         * Random on each call, so ids are unique but change between refreshes.
         */
        private fun generateUuid() = UUID.randomUUID().toString()
}
