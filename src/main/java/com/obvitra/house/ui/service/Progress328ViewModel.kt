/*
 * Loads the progress detail for the id held in SavedStateHandle and turns each node into a display
 * row with a numbered title, a time, an icon and optional action labels, then publishes the rows
 * through a StateFlow. refreshAll runs once at construction and again on each refresh call,
 * launching in viewModelScope and writing the new list and both related fields in a single copy.
 * The accessor methods read whatever uiState holds when they are called, so until the first load
 * completes they return null.
 */
package com.obvitra.house.ui.service

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.R
import com.obvitra.house.data.repository.OrderRepository
import jetpack.aac.remote_data_source.bean.Progress328ApiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 328 处理进度
 *
 * - 输入：SavedStateHandle 中的 key="id"
 * - 输出：uiState
 *
 * 判断规则：
 * - state == "0" → 右侧图标显示未完成
 * - state != "0" → 右侧图标显示完成
 */
@HiltViewModel
class Progress328ViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository
) : ViewModel() {

    /**
     * Read only once, at construction; if it is absent, every refresh returns early and uiState
     * keeps its defaults.
     */
    private val id: String? = savedStateHandle["id"]

    data class UiState(
        val relateCustomerPhone: String? = null,
        val relateTradeBuyId: String? = null,
        val selectedIndex: Int = -1,
        val list: List<ItemUiState> = emptyList()
    )

    /**
     * resId is 0 when nodeType matches no entry in the icon table; confirm and view hold either a
     * label or an empty string, and fileType is filled with the same value as nodeType.
     */
    data class ItemUiState(
        val resId: Int,
        val title: String,
        val time: String,
        val confirm: String,
        val view: String,
        val nodeType: String?,
        val fileType: String?
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun refresh() {
        refreshAll()
    }

    private fun refreshAll() {
        // Without an id there is nothing to query, so no coroutine is launched.
        val oid = id ?: return
        viewModelScope.launch {

            // A failed call falls back to a freshly constructed model instead of throwing, so the
            // state update below still runs.
            val progressDetail = orderRepository.get328ProgressDetail(oid)
                .getOrElse { Progress328ApiModel() }

            val listData: MutableList<ItemUiState> = mutableListOf()
            // Each triple pairs a nodeType with its not-yet-done icon and its done icon.
            val drawableList: List<Triple<String, Int, Int>> = listOf(
                Triple("160002", R.drawable.ic_328_0, R.drawable.ic_328_0_done),
                Triple("160003", R.drawable.ic_328_1, R.drawable.ic_328_1_done),
                Triple("160004", R.drawable.ic_328_2, R.drawable.ic_328_2_done),
                Triple("160005", R.drawable.ic_328_3, R.drawable.ic_328_3_done),
                Triple("160006", R.drawable.ic_328_4, R.drawable.ic_328_4_done),
                Triple("160007", R.drawable.ic_328_5, R.drawable.ic_328_5_done),
                Triple("160008", R.drawable.ic_328_6, R.drawable.ic_328_6_done),
                Triple("x", R.drawable.ic_328_7, R.drawable.ic_328_7_done),
                Triple("xx", R.drawable.ic_328_8, R.drawable.ic_328_8_done)
            )

            // A null node list leaves listData empty; numbering follows list position, so the
            // third node gets the title "3. " plus its name.
            progressDetail.nodesFor328?.forEachIndexed { idx, it ->

                val num = "${idx + 1}"
                val nodeType = it.nodeType
                val title = "$num. ${it.name}"
                val time = it.updateTime ?: ""

                // Only nodes of type 160002 in state "1" offer the confirm label.
                val confirm = if (nodeType == "160002" && it.state == "1") {
                    "去确认"
                } else {
                    ""
                }

                // Type 160002 shows the view label in states "2" or "3", type 160008 needs state
                // "1" plus a non-empty relateTradeBuyId, and any other type needs state "1"; for
                // example, 160005 in state "2" gets no label.
                val view = when (nodeType) {
                    "160002" -> {
                        if (it.state == "2" || it.state == "3") {
                            "查看"
                        } else {
                            ""
                        }
                    }

                    "160008" -> {
                        if (it.state == "1" && !progressDetail.relateTradeBuyId.isNullOrEmpty()) {
                            "查看"
                        } else {
                            ""
                        }
                    }

                    else -> {
                        if (it.state == "1") {
                            "查看"
                        } else {
                            ""
                        }
                    }
                }


                // Inside let, it is still the node, so state "0" picks the second icon and any
                // other state, null included, picks the third; for example, 160003 in state "2"
                // gives ic_328_1_done.
                listData.add(
                    ItemUiState(
                        resId = drawableList.firstOrNull { it.first == nodeType }.let { triple -> if (triple == null) { 0 } else { if (it.state == "0") { triple.second } else { triple.third } } },
                        title = title,
                        time = time,
                        confirm = confirm,
                        view = view,
                        fileType = nodeType,
                        nodeType = nodeType
                    )
                )

            }

            // copy leaves selectedIndex untouched and replaces the list wholesale, so a refresh
            // discards earlier rows.
            _uiState.value = _uiState.value.copy(
                relateCustomerPhone = progressDetail.relateCustomerPhone,
                relateTradeBuyId = progressDetail.relateTradeBuyId,
                list = listData
            )


        }
    }

    /**
     * An out-of-range index yields null instead of throwing.
     */
    fun fileType(i: Int) = uiState.value.list.getOrNull(i)?.fileType

    fun nodeType(i: Int) = uiState.value.list.getOrNull(i)?.nodeType

    fun getRelateCustomerPhone() = uiState.value.relateCustomerPhone

    fun getRelateTradeBuyId() = uiState.value.relateTradeBuyId


}
