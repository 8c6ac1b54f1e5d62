/*
 * Stacks the house detail sections vertically in a fixed order and fills them all from one
 * HouseDetailUiState. updateUI fans the state out to each section, trims the house lists to a
 * fixed size and hides sections that have nothing to show. init adds the children in display
 * order, with the media placeholder first. It then gives every later child 8dp top and 12dp side
 * margins, which depends on the placeholder staying at index 0.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House

internal class DetailLayout(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onCommunityClick: (String) -> Unit,
    onPropertyClick: (String) -> Unit,
    onPopularity: () -> Unit,
    onMapClick: (Double, Double, String) -> Unit,
    onTabSelected: (Int) -> Unit,
    onLoanClick: () -> Unit,
    onItemClick: (House) -> Unit,
    onMoreHouseClick: () -> Unit,
    onCustomClick: () -> Unit
) : LinearLayout(context) {
    /**
     * Must stay the first child, because the margin loop in init skips index 0.
     */
    private val placeHolderLayout = HDMediaPlaceHolderLayout(context)
    private val overview = Overview(context)
    private val bannerView = BannerView(context, onBannerClick)
    private val jiChuShuXing = JiChuShuXing(context)
    private val fangYuanJieShao = FangYuanJieShao(context)
    /**
     * The popularity part is hidden from construction on. updateUI never turns it back on.
     */
    private val xiaoQuXinXi =
        XiaoQuXinXi(context, onCommunityClick, onPropertyClick, onPopularity, onCustomClick).apply {
            showPopularity(false)
        }
    private val zhouBianPeiTao = ZhouBianPeiTao(context, onMapClick, onTabSelected)
    private val fangDaiJiSuan = FangDaiJiSuan(context, onLoanClick)
    private val tongXiaoQuFangYuan = TongXiaoQuFangYuan(context, onItemClick)
    private val tuiJianFangYuan = TuiJianFangYuan(context, onItemClick, onMoreHouseClick)

    /**
     * selectedPoiIndex is used only by the surroundings section and is passed through with the map
     * data.
     */
    fun updateUI(houseDetailUiState: HouseDetailViewModel.HouseDetailUiState, selectedPoiIndex: Int) {
        overview.updateUI(houseDetailUiState.hdOverviewUiState)
        bannerView.updateUI(houseDetailUiState.bannerList)
        jiChuShuXing.updateUiState(houseDetailUiState.baseInfoList, houseDetailUiState.extInfoList)
        fangYuanJieShao.updateUI(houseDetailUiState.desc)
        xiaoQuXinXi.updateUI(houseDetailUiState.hdCommunityUiState)
        zhouBianPeiTao.updateUI(
            houseDetailUiState.hdMapUiState.latitude,
            houseDetailUiState.hdMapUiState.longitude,
            houseDetailUiState.hdMapUiState.communityName,
            houseDetailUiState.hdMapUiState.list,
            selectedPoiIndex
        )
        fangDaiJiSuan.updateUI(houseDetailUiState.loanInfoList)
        // Shows at most the first two houses. The section is visible only when the full list has
        // more than one entry, so a single house hides it; with three houses, two are shown.
        tongXiaoQuFangYuan.updateUI(houseDetailUiState.communityHouseList.filterIndexed { index, _ -> index < 2 })
        // Shows at most five recommendations. With seven, five are shown and showMore below gets
        // true; with exactly five, no more button appears.
        tuiJianFangYuan.updateUI(houseDetailUiState.recommendHouseList.filterIndexed { index, _ -> index < 5 })
        // Visibility is set after every section is updated, from the untrimmed state values.
        bannerView.visibility = if (houseDetailUiState.bannerList.isNotEmpty()) VISIBLE else GONE
        fangYuanJieShao.visibility = if (houseDetailUiState.desc.isNotBlank()) VISIBLE else GONE
        fangDaiJiSuan.visibility = if (houseDetailUiState.loanInfoList.isNotEmpty()) VISIBLE else GONE
        tongXiaoQuFangYuan.visibility = if (houseDetailUiState.communityHouseList.size > 1) VISIBLE else GONE
        tuiJianFangYuan.visibility = if (houseDetailUiState.recommendHouseList.isNotEmpty()) VISIBLE else GONE
        tuiJianFangYuan.showMore(houseDetailUiState.recommendHouseList.size > 5)
    }

    init {
        addView(placeHolderLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(overview, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(bannerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(jiChuShuXing, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(fangYuanJieShao, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(xiaoQuXinXi, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(zhouBianPeiTao, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(fangDaiJiSuan, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(tongXiaoQuFangYuan, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(tuiJianFangYuan, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        // Every section after the media placeholder gets card-style margins
        children.filterIndexed { index, _ -> index > 0 }
            .forEach {
                // The cast holds because children added with LinearLayout.LayoutParams are
                // MarginLayoutParams. Assigning the params back requests a new layout.
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = dpToPxInt(8f)
                layoutParams.leftMargin = dpToPxInt(12f)
                layoutParams.rightMargin = dpToPxInt(12f)
                it.layoutParams = layoutParams
            }

        // Keeps the current left, top and right padding and sets only a 27dp bottom padding below
        // the last section.
        setPadding(paddingLeft,
            paddingTop,
            paddingRight,
            dpToPxInt(27f))

        // Vertical orientation stacks the sections in the order they were added.
        orientation = VERTICAL
    }
}
