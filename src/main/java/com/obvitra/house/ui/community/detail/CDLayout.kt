/*
 * Builds the community detail page as a vertical stack of section views, with the constructor
 * callbacks wired into the sections that raise them. updateUI pushes one CommunityDetailUiState
 * into every section except the chart and decides which optional sections are visible.
 * updateUiState feeds only the street chart, so the two update paths are independent. communityId
 * and communityName are saved at the end of updateUI and read by the sale-list lambdas only when
 * clicked, so a click before the first updateUI passes their initial empty values.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel
import com.obvitra.house.ui.house.detail.FangYuanJieShao
import com.obvitra.house.ui.house.detail.HDMediaPlaceHolderLayout
import com.obvitra.house.ui.house.detail.TuiJianFangYuan
import com.obvitra.house.ui.house.detail.ZhouBianPeiTao
import com.obvitra.house.ui.market.street.StreetChart
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

/**
 * 小区详情
 */
@SuppressLint("ViewConstructor")
class CDLayout(
    context: Context,
    onPropertyClick: (propertyId: String) -> Unit,
    onExpandChanged: (expand: Boolean) -> Unit,
    onQAListClick: (communityId: String) -> Unit,
    onQAPublishClick: (communityId: String) -> Unit,
    onMapClick: (lat: Double, lng: Double, name: String) -> Unit,
    onTabSelected: (Int) -> Unit,
    onItemClick: (House) -> Unit,
    onSaleHouseList: (communityId: String, name: String) -> Unit,
    onSaleRentClick: () -> Unit,
    onChartTabClick: (type: Int) -> Unit
) :
    LinearLayout(context) {

    private val hdMediaPlaceHolderLayout = HDMediaPlaceHolderLayout(context)
    /**
     * Starts hidden, and nothing in this class shows it; translationY shifts only where it is
     * drawn, 12dp down, without moving the views below it.
     */
    private val popularityLayout = CDPopularityLayout(context).apply {
        isVisible = false
        translationY = dpToPx(12f)
    }
    /**
     * The lambda reads communityId and communityName at click time, so it uses whatever updateUI
     * stored last.
     */
    private val cdOverviewCardView = CDOverviewCardView(
        context, { onSaleHouseList(communityId, communityName) }, onSaleRentClick
    )
    private val streetChart = StreetChart(context, onChartTabClick)
    private val infoCardView =
        XQGKCardView(context, onPropertyClick, onExpandChanged)
    private val qaCardView =
        CDQaCardView(context, onQAListClick, onQAPublishClick)
    private val zhouBianPeiTao =
        ZhouBianPeiTao(context, onMapClick, onTabSelected)
    /**
     * Three instances of the same section type, each filled from its own pair in the UI state and
     * hidden on its own.
     */
    private val lsjs = FangYuanJieShao(context)
    private val xqts = FangYuanJieShao(context)
    private val xild = FangYuanJieShao(context)
    /**
     * Its "more" action uses the same deferred callback as the overview card, so both open the
     * same sale list with the stored id and name.
     */
    private val tuiJianFangYuan =
        TuiJianFangYuan(context, onItemClick, { onSaleHouseList(communityId, communityName) }).apply {
            setTitleMore("在售房源", "查看更多")
        }
    /**
     * Written only by updateUI and read only by the two sale-list lambdas above.
     */
    private var communityId = ""
    private var communityName = ""

    init {
        // The addView order is the top-to-bottom order on screen, and index 0 here is the one view
        // skipped by the margin loop below.
        addView(hdMediaPlaceHolderLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(popularityLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(cdOverviewCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(streetChart, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(infoCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(qaCardView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(zhouBianPeiTao, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(this.lsjs, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(this.xqts, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(this.xild, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(tuiJianFangYuan, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        // every child except the first gets card margins
        children.filterIndexed { index, _ -> index > 0 }.forEach {
            // The cast holds because LinearLayout.LayoutParams extends MarginLayoutParams;
            // assigning the params back requests a new layout so the margins take effect.
            val layoutParams = it.layoutParams as MarginLayoutParams
            layoutParams.topMargin = dpToPxInt(8f)
            layoutParams.leftMargin = dpToPxInt(12f)
            layoutParams.rightMargin = dpToPxInt(12f)
            it.layoutParams = layoutParams
        }
        updatePadding(bottom = dpToPxInt(27f))

        orientation = VERTICAL

        orientation = VERTICAL
    }

    /**
     * Pushes each part of the state into its section, then sets visibility for the optional ones;
     * expand and selectedPoiIndex go straight to the info card and the surroundings section.
     */
    fun updateUI(
        communityDetailUiState: CommunityDetailViewModel.CommunityDetailUiState,
        selectedPoiIndex: Int,
        expand: Boolean
    ) {
        communityDetailUiState.cdOverviewUiState.apply {
            cdOverviewCardView.updateUI(
                title, subTitle, left, right, rent
            )
        }
        communityDetailUiState.cdInfoUiState.apply {
            infoCardView.updateUI(expandList, collapseList, propertyId, expand)
        }
        qaCardView.updateUI(communityDetailUiState.qaList, communityDetailUiState.communityId)
        // The QA card's "more" arrow appears only when there is at least one question.
        qaCardView.showMoreArrow(communityDetailUiState.qaList.isNotEmpty())
        communityDetailUiState.hdMapUiState.apply {
            zhouBianPeiTao.updateUI(
                latitude, longitude, communityName, list, selectedPoiIndex
            )
        }
        lsjs.updateUI(communityDetailUiState.liShiJianShu.first, communityDetailUiState.liShiJianShu.second)
        xqts.updateUI(communityDetailUiState.xiaoQuTeShe.first, communityDetailUiState.xiaoQuTeShe.second)
        xild.updateUI(communityDetailUiState.xiaoQuLiangDian.first, communityDetailUiState.xiaoQuLiangDian.second)
        // Each of these sections is hidden when the second value of its pair is null or blank,
        // whatever the first value holds.
        lsjs.isVisible = !communityDetailUiState.liShiJianShu.second.isNullOrBlank()
        xqts.isVisible = !communityDetailUiState.xiaoQuTeShe.second.isNullOrBlank()
        xild.isVisible = !communityDetailUiState.xiaoQuLiangDian.second.isNullOrBlank()
        // Only the first two houses are listed: with 5 houses, two show and "more" is on; with 2,
        // "more" is off; with none, the section is hidden.
        tuiJianFangYuan.updateUI(communityDetailUiState.houseList.filterIndexed { index, _ -> index < 2 })
        tuiJianFangYuan.showMore(communityDetailUiState.houseList.size > 2)
        tuiJianFangYuan.isVisible = communityDetailUiState.houseList.isNotEmpty()
        // Saved after the sections are updated; the click lambdas see the new values from here on.
        communityId = communityDetailUiState.communityId
        communityName = communityDetailUiState.communityName
    }

    fun updateUiState(
        communityName: String,
        selectedIndex: Int,
        list: List<Triple<String, String, List<List<StreetDetailViewModel.ChartItemUiState>>>>
    ) {
        // The chart data goes to streetChart unchanged, and this does not touch any other section.
        streetChart.updateUiState(communityName, selectedIndex, list)
    }
}
