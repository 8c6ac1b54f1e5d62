/*
 * Loads one first-hand property listing, picked by the "id" navigation argument, and turns it into
 * immutable UI state for a detail screen. On creation, three independent coroutines fetch share
 * info, an H5 string and the listing detail. Each one publishes into its own StateFlow only on
 * success, so a failed fetch leaves that flow at its initial value. Companion extension functions
 * map the detail section by section into one ScreenUiState, and the visible sections then build
 * the top tab list. The update methods do nothing while loading; otherwise they publish a copy
 * with one section changed.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.annotation.DrawableRes
import android.content.Context

import androidx.compose.runtime.Stable
import androidx.core.graphics.toColorInt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvitra.house.R
import com.obvitra.house.data.model.XinFang
import com.obvitra.house.data.repository.ShareRepository
import com.obvitra.house.data.repository.XinFangRepository
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.UiState.LoadingUiState
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.UiState.ScreenUiState
import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.thumbData

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import jetpack.aac.remote_data_source.bean.Share

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class XinFangDetailViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xinFangRepository: XinFangRepository,
    private val shareRepository: ShareRepository,
    @ApplicationContext internal val context: Context,
) : ViewModel() {

    /**
     * Starts as LoadingUiState and becomes ScreenUiState once the detail loads; no code here moves
     * it back.
     */
    sealed interface UiState {
        data class LoadingUiState(val loading: Boolean = true) : UiState

        @Stable
        data class ScreenUiState(
            val mediaUiState: MediaUiState,
            val gaiShuUiState: GaiShuUiState,
            val jianJieUiState: JianJieUiState,
            val liangDianUiState: LiangDianUiState,
            val obviTraShuoUiState: ObviTraShuoUiState,
            val dongTaiUiState: DongTaiUiState,
            val louDongXinXiUiState: LouDongXinXiUiState,
            val huXingUiState: HuXingUiState,
            val xiangMuWeiZhiUiState: XiangMuWeiZhiUiState,
        ) : UiState
    }

    /**
     * Carousel state: selectedIndex points into list and selectedTabPosition into tabList, and the
     * two lookup methods below keep them in step through each item's category.
     */
    @Stable
    data class MediaUiState(
        val selectedIndex: Int = -1,
        val selectedTabPosition: Int,
        val list: List<ItemUiState> = listOf(),
        val tabList: List<String>,
        val more: String,
        val moreVisible: Boolean,
    ) {
        /**
         * Items are grouped into tabs by equality of category; viewType is 0 for images and 1 for
         * video.
         */
        sealed class ItemUiState(
            val category: String,
            val viewType: Int,
        )

        @Stable
        data class ImageUiState(val imageUrl: String) : ItemUiState("图片", 0)

        /**
         * resId defaults to 0; toMediaUiState sets it to the video icon drawable.
         */
        @Stable
        data class VideoUiState(
            val videoCoverUrl: String,
            val videoUrl: String,
            @DrawableRes val resId: Int = 0,
        ) : ItemUiState("视频", 1)

        /**
         * Video items contribute their cover URL, so indices line up one-to-one
         * with list.
         */
        val coverList = list.map {
            /**
             * The when needs no else branch because ItemUiState is sealed, so a new subtype must
             * add a branch here.
             */
            when (it) {
                is ImageUiState -> it.imageUrl
                is VideoUiState -> it.videoCoverUrl
            }
        }

        /**
         * Returns the first item whose category matches the tab. For example, with list [video,
         * image, image] and one tab per category, tab 1 gives index 1. An out-of-range tab yields
         * a null category that no item matches, so the result is -1.
         */
        fun selectedIndexOf(selectedTabPosition: Int): Int {
            val category = tabList.getOrNull(selectedTabPosition)
            return list.indexOfFirst { it.category == category }
        }

        /**
         * Inverse of selectedIndexOf. In the same example, index 2 gives tab 1, and an index
         * outside list gives -1.
         */
        fun selectedTabPositionOf(selectedIndex: Int): Int {
            val category = list.getOrNull(selectedIndex)?.category
            return tabList.indexOfFirst { it == category }
        }
    }

    /**
     * Each Triple holds a label, a value and a unit. Each Pair of strings holds a label and a
     * value, as filled in by toGaiShuUiState.
     */
    @Stable
    data class GaiShuUiState(
        val title: String,
        val more: Pair<String, Int>,
        val tags: List<String>,
        val unitPrice: Triple<String, String, String>,
        val totalPrice: Triple<String, String, String>,
        val area: Triple<String, String, String>,
        val chanQuanXingZhi: Pair<String, String>,
        val jiaoFangShiJian: Pair<String, String>,
        val yuShouXuKeZheng: Pair<String, String>,
        val louPanDiZhi: Pair<String, String>,
    )

    @Stable
    data class JianJieUiState(
        val category: String,
        val title: String,
        val desc: String,
    ) {
        /**
         * Initialised in the constructor, so every copy recomputes it. Blank or whitespace-only
         * desc hides the section and its top tab.
         */
        val isVisible = desc.isNotBlank()
    }

    @Stable
    data class LiangDianUiState(
        val category: String,
        val title: String,
        private val itemUiStateList: List<ItemUiState>,
        val expanded: Boolean,
        val text: String,
        val resId: Int,

        ) {
        /**
         * isVisible, list and showArrow are derived from the private full list at construction, so
         * copy with a new expanded value re-derives the shown items.
         */
        val isVisible = itemUiStateList.isNotEmpty()

        /**
         * When collapsed, at most two items are shown. With five items and expanded false, list
         * holds items 0 and 1. With two or fewer items, or when expanded, it holds them all.
         */
        val list = if (itemUiStateList.size > 2 && !expanded)
            itemUiStateList.subList(0, 2)
        else
            itemUiStateList

        /**
         * The toggle is only offered when collapsing would hide something, that is, with more than
         * two items.
         */
        val showArrow = itemUiStateList.size > 2

        @Stable
        data class ItemUiState(
            val thumbnail: String,
            val title: String,
            val desc: String,
        )
    }


    @Stable
    data class ObviTraShuoUiState(
        val coverUrl: String,
        val action: String,
        val extras: String,
    ) {
        /**
         * Needs both a cover and content; if either is empty, the block is hidden.
         */
        val isVisible = coverUrl.isNotEmpty() && extras.isNotEmpty()
    }

    @Stable
    data class DongTaiUiState(
        val category: String,
        val title: String,
        val list: List<ItemUiState>,
        val more: String,
        val resId: Int,

        ) {
        /**
         * The section and its top tab appear only with at least one dynamic item.
         */
        val isVisible = list.isNotEmpty()

        data class ItemUiState(
            val date: String,
            val title: String,
            val desc: String,
        )
    }


    @Stable
    data class LouDongXinXiUiState(
        val category: String,
        val title: String,
        val thumbnail: String,
        val desc: String,
        val more: String,
    ) {
        /**
         * A layout image or a description alone is enough to show the building section.
         */
        val isVisible = thumbnail.isNotBlank() || desc.isNotBlank()
    }

    @Stable
    data class HuXingUiState(
        val category: String,
        val title: String,
        val selectedIndex: Int,
        val list: List<PageUiState>,
        val more: String, // 查看全部户型
    ) {
        /**
         * Visible with at least one page, even if every page's item list is empty.
         */
        val isVisible = list.isNotEmpty()

        /**
         * One page per bedroom group; category is the page's own label.
         */
        data class PageUiState(
            val category: String,
            val list: List<ItemUiState>
        )

        data class ItemUiState(
            val id: String,
            val thumbnail: String,
            val title: String,
            val stateBgColor: Int, // 颜色
            val stateStr: String,
            val subtitle: String,
            val price: Pair<String, String>,
            val remark: String,
        )
    }


    @Stable
    data class XiangMuWeiZhiUiState(
        val category: String,
        val title: String,
        val selectedIndex: Int,
        val list: List<PageUiState>,
    ) {
        /**
         * Visible with at least one page.
         */
        val isVisible =
            list.isNotEmpty()

        data class PageUiState(
            val category: String,
            val list: List<String>,
            val desc: String,
        )
    }

    /**
     * Every text field falls back to an empty string when the share has no value.
     */
    @Stable
    data class ShareUiState(
        val path: String = "",
        val webpageUrl: String = "",
        val title: String = "",
        val description: String = "",
        val thumbUrl: String = "",
        val miniProgramThumbData: ByteArray = byteArrayOf(),
        val thumbData: ByteArray = byteArrayOf(),
    )

    /**
     * selectedIndex -1 matches no entry in list; refreshAll sets it back to -1 whenever it fills
     * list.
     */
    @Stable
    data class TopBarUiState(
        val selectedIndex: Int = -1,
        val list: List<String> = emptyList(),
    )

    /**
     * The screen requires an "id" argument: the non-null assertion throws during construction when
     * it is absent. The loaders in refreshAll call toLong on it, so it must be a numeric string.
     */
    private val _id: String = savedStateHandle["id"]!!

    val id: String get() = _id


    /**
     * Only refreshAll replaces the LoadingUiState; the update methods change state only after it
     * has become ScreenUiState.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(LoadingUiState())
    val uiState = _uiState.asStateFlow()

    private var _favoriteUiState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val favoriteUiState = _favoriteUiState.asStateFlow()

    private var _topTabUiState: MutableStateFlow<TopBarUiState> = MutableStateFlow(TopBarUiState())
    val topTabUiState = _topTabUiState.asStateFlow()

    /**
     * Empty until getXinFangDetailH5 returns a value; it stays empty if that call fails.
     */
    private val _webUiState: MutableStateFlow<String> = MutableStateFlow("")
    val webUiState = _webUiState.asStateFlow()

    /**
     * Null until the share info arrives and both thumbnails have been fetched.
     */
    private val _shareUiState: MutableStateFlow<ShareUiState?> = MutableStateFlow(null)
    val shareUiState = _shareUiState.asStateFlow()

    /**
     * Loading starts as soon as the ViewModel is created, so the screen does not need to trigger
     * it.
     */
    init {
        refreshAll()
    }

    fun isLogout() = !UserHelper.isLogged()

    /**
     * The matching tab is derived from the new item's category, so paging from the video into the
     * images moves the tab too. Repeating the current index returns early without building a new
     * state.
     */
    fun updateMediaBannerIndex(selectedIndex: Int) {
        val linShi = uiState.value
        if (linShi !is ScreenUiState) {
            return
        }
        if (selectedIndex == linShi.mediaUiState.selectedIndex) {
            return
        }
        _uiState.value = linShi.copy(
            mediaUiState = linShi.mediaUiState.copy(
                selectedIndex = selectedIndex,
                selectedTabPosition = linShi.mediaUiState.selectedTabPositionOf(selectedIndex),
            )
        )
    }

    /**
     * Counterpart for tab clicks: jumps the carousel to the first item of the chosen category, or
     * to -1 when the position has no tab.
     */
    fun updateMediaTabIndex(selectedTabPosition: Int) {
        val linShi = uiState.value
        if (linShi !is ScreenUiState) {
            return
        }
        if (selectedTabPosition == linShi.mediaUiState.selectedTabPosition) {
            return
        }
        _uiState.value = linShi.copy(
            mediaUiState = linShi.mediaUiState.copy(
                selectedIndex = linShi.mediaUiState.selectedIndexOf(selectedTabPosition),
                selectedTabPosition = selectedTabPosition,
            )
        )
    }

    /**
     * Flips between collapsed and expanded. expanded, text and resId change together, so the label
     * and icon match the state, and copy re-derives the shown list.
     */
    fun updateLiangDianUiState() {
        val linShi = uiState.value
        if (linShi !is ScreenUiState) {
            return
        }
        val expanded = !linShi.liangDianUiState.expanded
        val text = if (expanded) "收起" else "展开"
        val resId = if (expanded) R.drawable.ic_fhd_ld_collapse else R.drawable.ic_fhd_ld_expand
        _uiState.value = linShi.copy(
            liangDianUiState = linShi.liangDianUiState.copy(
                expanded = expanded,
                text = text,
                resId = resId,
            )
        )
    }

    /**
     * Sets the selected bedroom page; repeating the current index returns early.
     */
    fun updateHuXingUiState(index: Int) {
        val linShi = uiState.value
        if (linShi !is ScreenUiState) {
            return
        }
        if (index == linShi.huXingUiState.selectedIndex) {
            return
        }
        _uiState.value = linShi.copy(
            huXingUiState = linShi.huXingUiState.copy(
                selectedIndex = index,
            )
        )
    }

    /**
     * Same pattern for the location section's pages.
     */
    fun updateXiangMuWeiZhiUiState(index: Int) {
        val linShi = uiState.value
        if (linShi !is ScreenUiState) {
            return
        }
        if (index == linShi.xiangMuWeiZhiUiState.selectedIndex) {
            return
        }
        _uiState.value = linShi.copy(
            xiangMuWeiZhiUiState = linShi.xiangMuWeiZhiUiState.copy(
                selectedIndex = index,
            )
        )
    }

    var showDialogTimes = 0
    /**
     * Works on topTabUiState alone, so it applies even while the detail is still loading.
     */
    fun updateTopTabIndex(index: Int) {
        if (topTabUiState.value.selectedIndex == index) {
            return
        }
        _topTabUiState.value = topTabUiState.value.copy(
            selectedIndex = index
        )
    }


    /**
     * The three launches run concurrently and independently, and whichever finishes first
     * publishes first. A null from getOrNull ends only that coroutine and leaves the other flows
     * untouched.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            // A failed share lookup leaves shareUiState null. toShareUiState suspends until both
            // thumbnails are fetched.
            val share =
                shareRepository.shareStandardInfo("107", id).getOrNull() ?: return@launch
            _shareUiState.value = share.toShareUiState()
        }
        viewModelScope.launch {
            val s = xinFangRepository.getXinFangDetailH5(id.toLong()).getOrNull() ?: return@launch
            _webUiState.value = s
        }
        viewModelScope.launch {
            // If the detail fails, uiState stays LoadingUiState and every update method keeps
            // returning early.
            val xinFang = xinFangRepository.getXinFangDetail(id.toLong()).getOrNull() ?: return@launch
            val screenUiState = ScreenUiState(
                mediaUiState = xinFang.toMediaUiState(),
                gaiShuUiState = xinFang.toGaiShuUiState(),
                jianJieUiState = xinFang.toJianJieUiState(),
                liangDianUiState = xinFang.toLiangDianUiState(),
                obviTraShuoUiState = xinFang.toObviTraShuoUiState(),
                dongTaiUiState = xinFang.toDongTaiUiState(),
                louDongXinXiUiState = xinFang.toLouDongXinXiUiState(),
                huXingUiState = xinFang.toHuXingUiState(),
                xiangMuWeiZhiUiState = xinFang.toXiangMuWeiZhiUiState(),
            )
            _uiState.value = screenUiState
            // Tabs are derived from the finished ScreenUiState, and the selection is reset to -1
            // each time they are rebuilt.
            _topTabUiState.value = topTabUiState.value.copy(
                selectedIndex = -1,
                list = screenUiState.toTopTabUiState(),
            )
        }
    }


    companion object {
        /**
         * Item order is the optional video, then the banner image, then every gallery group
         * flattened in order. For example, a video plus groups of 2 and 1 images give five items,
         * two tabs and a count of 3 in more. The count and moreVisible cover only gallery images.
         */
        private fun XinFang.toMediaUiState(): MediaUiState {
            val videoUiState = MediaUiState.VideoUiState(
                videoCoverUrl = videoCoverUrl.orEmpty(),
                videoUrl = videoUrl.orEmpty(),
                resId = R.drawable.ic_house_details_video,
            )
            // A null group list contributes no images, and a null proImgList contributes none at
            // all.
            val list = proImgList
                ?.map { proImg ->
                    proImg.list?.map {
                        MediaUiState.ImageUiState(imageUrl = it.httpUrl.orEmpty())
                    } ?: emptyList()
                }
                ?.flatten()
                ?: emptyList()
            val itemUiStateList = buildList<MediaUiState.ItemUiState> {
                // The video item needs both its cover and its URL; if either is null it is left
                // out and the banner is at index 0.
                if (videoCoverUrl != null && videoUrl != null) {
                    add(videoUiState)
                }
                // The banner is always added, with an empty URL when httpBannerUrl is null. So
                // list is never empty, and selectedIndex 0 points at an item.
                add(MediaUiState.ImageUiState(imageUrl = httpBannerUrl.orEmpty()))
                addAll(list)
            }
            return MediaUiState(
                selectedIndex = 0,
                selectedTabPosition = 0,
                list = itemUiStateList,
                // one tab per distinct category, in order of first appearance
                tabList = itemUiStateList.groupBy { it.category }.keys.toList(),
                more = "查看更多(${list.size})",
                moreVisible = list.isNotEmpty(),
            )
        }

        /**
         * Tags are capped at four. Only the first comma-separated permit number is shown, e.g.
         * "A,B" gives "A".
         */
        private fun XinFang.toGaiShuUiState(): GaiShuUiState {
            return GaiShuUiState(
                title = name.orEmpty(),
                more = Pair("更多信息", R.drawable.ic_fhd_overview_arrow),
                tags = tagList?.take(4) ?: emptyList(),
                unitPrice = Triple("参考单价", unitPriceMin.toString(), "元/m²"),
                totalPrice = Triple("参考总价", "$priceMin-$priceMax", "万"),
                area = Triple(
                    "参考面积",
                    "${constructionMin?.toFloat()?.toInt()}-${constructionMax?.toFloat()?.toInt()}",
                    "m²"
                ),
                chanQuanXingZhi = Pair("产权性质", houseType.orEmpty()),
                jiaoFangShiJian = Pair("交房时间", deliveryHouseTime ?: "暂无"),
                yuShouXuKeZheng = Pair("预售许可证", saleNumbers?.split(",")?.firstOrNull().orEmpty()),
                louPanDiZhi = Pair("楼盘地址", address.orEmpty()),
            )
        }

        private fun XinFang.toJianJieUiState(): JianJieUiState {
            return JianJieUiState(
                category = "简介",
                title = "简介",
                desc = descp.orEmpty(),
            )
        }

        /**
         * Starts collapsed. The last two arguments are positional and fill text and resId with the
         * same collapsed values that updateLiangDianUiState uses.
         */
        private fun XinFang.toLiangDianUiState(): LiangDianUiState {
            return LiangDianUiState(
                category = "亮点",
                title = "亮点",
                itemUiStateList = proPointList?.map {
                    LiangDianUiState.ItemUiState(
                        thumbnail = it.httpLogoUrl.orEmpty(),
                        title = it.title.orEmpty(),
                        desc = it.content.orEmpty(),
                    )
                } ?: emptyList(),
                expanded = false,
                "展开",
                R.drawable.ic_fhd_ld_expand,
            )
        }

        /**
         * action is always empty here. The block shows only when both the cover URL and the
         * monkeySay content are non-empty.
         */
        private fun XinFang.toObviTraShuoUiState(): ObviTraShuoUiState {
            return ObviTraShuoUiState(
                coverUrl = httpMonkeySay.orEmpty(),
                action = "",
                extras = monkeySay?.content.orEmpty(),
            )
        }

        /**
         * Every item's title is left empty; only the date and content come from each dynamic.
         */
        private fun XinFang.toDongTaiUiState(): DongTaiUiState {
            return DongTaiUiState(
                category = "动态",
                title = "动态",
                list = dynamics?.map {
                    DongTaiUiState.ItemUiState(
                        date = it.createTime.orEmpty(),
                        title = "",
                        desc = it.content.orEmpty(),
                    )
                } ?: emptyList(),
                more = "查看全部动态",
                resId = R.drawable.ic_fhd_dongtai_arrow,
            )
        }

        private fun XinFang.toLouDongXinXiUiState(): LouDongXinXiUiState {
            return LouDongXinXiUiState(
                category = "楼栋",
                title = "楼栋信息",
                thumbnail = httpBuildLayoutUrl.orEmpty(),
                desc = buildDescp.orEmpty(),
                more = "查看楼栋信息",
            )
        }

        /**
         * Unlike its siblings, this mapper is not private. It makes one page per door model group,
         * labelled with its bedroom name and model count, e.g. three models give "name(3)". A null
         * models list gives a count of 0 and no items.
         */
        fun XinFang.toHuXingUiState(): HuXingUiState {
            return HuXingUiState(
                category = "户型", title = "户型",
                selectedIndex = 0,
                list = doorModels?.map { model ->
                    HuXingUiState.PageUiState(
                        "${model.bedroomName}(${model.models?.size ?: 0})",
                        list = model.models?.map {
                            HuXingUiState.ItemUiState(
                                id = it.id.orEmpty(),
                                thumbnail = it.layoutImage.orEmpty(),
                                title = it.name.orEmpty(),
                                stateBgColor = if (it.saleCondition == "161001") {
                                    "#CC3780FF"
                                } else {
                                    "#FF858C9C"
                                }.toColorInt(),
                                stateStr = it.saleConditionStr.orEmpty(),
                                subtitle = "建筑面积${it.constructionArea.orEmpty()}",
                                price = Pair("约${it.totalPriceMin.orEmpty()}", "万/套"),
                                remark = it.modelAnalysis.orEmpty(),
                            )
                        } ?: emptyList()
                    )
                } ?: emptyList(),
                more = "查看全部户型",
            )
        }

        /**
         * One page per plan group, labelled with its name and num. Its images become URL strings,
         * which are empty where httpUrl is null.
         */
        private fun XinFang.toXiangMuWeiZhiUiState(): XiangMuWeiZhiUiState {
            return XiangMuWeiZhiUiState(
                category = "周边",
                title = "项目位置",
                selectedIndex = 0,
                list = proPlanList?.map { proPlan ->
                    XiangMuWeiZhiUiState.PageUiState(
                        category = "${proPlan.name}(${proPlan.num})",
                        list = proPlan.list?.map { it.httpUrl.orEmpty() } ?: emptyList(),
                        desc = proPlan.analysis.orEmpty(),
                    )
                } ?: emptyList()
            )
        }


        /**
         * Tab order follows this fixed section order, and only sections whose isVisible is true
         * appear. Media, overview and ObviTraShuo never get a tab.
         */
        private fun ScreenUiState.toTopTabUiState() = buildList {
            if (jianJieUiState.isVisible) {
                add(jianJieUiState.category)
            }
            if (liangDianUiState.isVisible) {
                add(liangDianUiState.category)
            }
            if (dongTaiUiState.isVisible) {
                add(dongTaiUiState.category)
            }
            if (louDongXinXiUiState.isVisible) {
                add(louDongXinXiUiState.category)
            }
            if (huXingUiState.isVisible) {
                add(huXingUiState.category)
            }
            if (xiangMuWeiZhiUiState.isVisible) {
                add(xiangMuWeiZhiUiState.category)
            }
        }
    }

    /**
     * Runs inside coroutineScope so the two thumbnail fetches complete before the ShareUiState is
     * returned; a failure in either cancels the scope and the other fetch, and propagates to the caller.
     */
    private suspend fun Share.toShareUiState(): ShareUiState {
        return coroutineScope {
            // Both thumbnails are loaded in parallel
            val miniProgramThumbDataDeferred = async {
                // A null thumbUrl is passed to both thumbnail helpers as an empty string.
                context.miniProgramThumbData(thumbUrl ?: "")
            }
            val thumbDataDeferred = async {
                context.thumbData(thumbUrl ?: "")
            }
            ShareUiState(
                path = path ?: "",
                webpageUrl = webpageUrl ?: "",
                title = title ?: "",
                description = description ?: "",
                thumbUrl = thumbUrl ?: "",
                miniProgramThumbData = miniProgramThumbDataDeferred.await(),
                thumbData = thumbDataDeferred.await()
            )
        }
    }
}
