/*
 * Builds the display state for one floor-plan detail screen from a new-home listing. On creation
 * the view model reads the required "id" and "typeId" arguments and fetches the listing by id
 * through the repository. It then replaces the whole UiState with the plan whose id equals typeId.
 * The media section keeps a banner index and a tab position in step, with each move recomputing
 * the other through the category of each media item. State is exposed read-only as a StateFlow,
 * and every update copies the current value instead of mutating it.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.data.repository.XinFangRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HuXingDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the argument is absent; the
     * id must also parse as a Long, or toLong throws inside the coroutine in refreshAll.
     */
    val id = checkNotNull(savedStateHandle.get<String>("id"))
    val typeId = checkNotNull(savedStateHandle.get<String>("typeId"))

    /**
     * These defaults form the empty screen shown until the fetch completes, or kept when no plan
     * matches; a stateBgColor of 0 is fully transparent.
     */
    data class UiState(
        val mediaUiState: MediaUiState = MediaUiState(),
        val title: String = "",
        @ColorInt val stateBgColor: Int = 0,
        val stateStr: String = "",
        val tags: List<String> = listOf(),
        val price: Pair<String, String> = Pair("", ""),
        val pairList: List<Pair<String, String>> = listOf(),
        val remark: String = "",
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * list holds one entry per banner in display order; bannerList and tabList are derived from
     * it, so all three must be built together, as toMediaUiState does.
     */
    data class MediaUiState(
        val selectedIndex: Int = 0,
        val selectedTabPosition: Int = 0,
        val bannerList: List<String> = listOf(),
        val tabList: List<String> = listOf(),
        private val list: List<ItemUiState> = listOf(),
    ) {

        // Computed once per instance, which stays correct because every update builds a new copy;
        // for example, selectedIndex 2 with 5 banners gives "3/5", and an empty list gives "1/0".
        val more: String = "${selectedIndex + 1}/${bannerList.size}"

        // Returns the first banner whose category matches the tab: with list [户型图, 效果图, 效果图, 改造图],
        // tab 1 (效果图) gives 1; an out-of-range tab or unmatched category gives -1.
        fun selectedIndexOf(selectedTabPosition: Int): Int {
            val selectedCategory = tabList.getOrNull(selectedTabPosition)
            return list.indexOfFirst { it.category == selectedCategory }
        }

        // Inverse mapping: in the same list, banner 2 has category 效果图, which is tab 1; an
        // out-of-range index gives -1.
        fun selectedTabPositionOf(selectedIndex: Int): Int {
            val category = list.getOrNull(selectedIndex)?.category
            return tabList.indexOfFirst { it == category }
        }

        data class ItemUiState(
            val category: String,
            val thumbnail: String
        )
    }

    /**
     * Used when the banner pages, so the tab follows the category of the new page.
     */
    fun updateMediaBannerIndex(selectedIndex: Int) {
        _uiState.value =
            uiState.value.copy(
                mediaUiState = uiState.value.mediaUiState.copy(
                    selectedIndex = selectedIndex,
                    selectedTabPosition = uiState.value.mediaUiState.selectedTabPositionOf(
                        selectedIndex
                    )
                )
            )
    }

    /**
     * Used when a tab is picked, so the banner jumps to the first item of that category.
     */
    fun updateMediaTabIndex(selectedTabPosition: Int) {
        _uiState.value =
            uiState.value.copy(
                mediaUiState = uiState.value.mediaUiState.copy(
                    selectedIndex = uiState.value.mediaUiState.selectedIndexOf(selectedTabPosition),
                    selectedTabPosition = selectedTabPosition
                )
            )
    }

    init {
        refreshAll()
    }

    private fun refreshAll() {
        viewModelScope.launch {
            // A failed result or a null value leaves the current state untouched; only a
            // successful fetch replaces it.
            xinFangRepository.getXinFangDetail(id.toLong()).getOrNull()?.let { xinFang ->
                _uiState.value = xinFang.toUiState(typeId)
            }
        }
    }

    companion object {
        // Looks up the door model matching typeId across all groups; falls back to an empty state.
        private fun XinFang.toUiState(typeId: String): UiState {
            // Flattens the models of every group, treating a null model list as empty, then takes
            // the first item whose id equals typeId.
            doorModels?.let { doorModels ->
                val list = arrayListOf<XinFang.DoorModels.Item>()
                doorModels.forEach {
                    list.addAll(it.models ?: listOf())
                }
                list.find { it.id == typeId }?.let {
                    // A saleCondition of "161001" picks the blue color and any other value, null
                    // included, the grey one; allowChange maps two codes and everything else to
                    // 暂无.
                    return UiState(
                        mediaUiState = it.toMediaUiState(),
                        title = it.name ?: "",
                        stateBgColor = when (it.saleCondition) {
                            "161001" -> Color.parseColor("#CC3780FF")
                            else -> Color.parseColor("#FF858C9C")
                        },
                        stateStr = it.saleConditionStr ?: "",
                        tags = listOf("精装", "精装", "精装", "精装", "精装"),
                        price = Pair("约${it.totalPriceMin}-${it.totalPriceMax}", "万/套"),
                        pairList = listOf(
                            Pair("建筑面积", it.constructionArea ?: ""),
                            Pair("层高", "${it.storyHeight}"),
                            Pair("朝向", it.toward ?: ""),
                            Pair("得房率", it.houseRate ?: ""),
                            Pair("电梯配比", it.ladderHousehold ?: ""),
                            Pair("有无赠送", it.hasGiven ?: ""),
                            Pair("所在楼栋", it.inBuindings ?: ""),
                            Pair(
                                "改造空间", when (it.allowChange) {
                                    "018001" -> "不允许"
                                    "018002" -> "允许"
                                    else -> "暂无"
                                }
                            ),
                        ),
                        remark = it.modelAnalysis ?: ""
                    )
                }
            }
            // Reached when doorModels is null or no plan matches typeId.
            return UiState()
        }

        private fun XinFang.DoorModels.Item.toMediaUiState(): MediaUiState {
            // The layout image comes first, then the effect images, then the renovation layout;
            // missing images still add an entry with an empty thumbnail, so the list always has at
            // least two items.
            val list = mutableListOf<MediaUiState.ItemUiState>().apply {
                add(MediaUiState.ItemUiState("户型图", layoutImage ?: ""))
                addAll(
                    changeEffectImages?.map {
                        MediaUiState.ItemUiState("效果图", it)
                    } ?: listOf()
                )
                add(MediaUiState.ItemUiState("改造图", changeLayoutImage ?: ""))
            }.toList()
            val bannerList = list.map { it.thumbnail }
            // Distinct categories in order of first appearance.
            val tabList = list.groupBy { it.category }.keys.toList()
            // For example, two effect images give four banners and the tabs [户型图, 效果图, 改造图].
            return MediaUiState(bannerList = bannerList, tabList = tabList, list = list)
        }
    }
}
