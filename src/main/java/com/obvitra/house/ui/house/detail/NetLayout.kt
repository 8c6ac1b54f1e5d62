/*
 * Stacks a placeholder and four section cards vertically. updateUI pushes each part of the detail
 * state into its section. It then hides the description when the text is blank and the community
 * card when the community has no name.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.util.dpToPxInt

/**
 * Detail sections of a house listed on another platform (origin "1"): the overview, the base
 * attributes, the description and the community. Its first child is a placeholder as high as the
 * media, so the media beneath stays visible.
 */
internal class NetLayout(
    context: Context,
    onCommunityClick: (String) -> Unit,
    onPropertyClick: (String) -> Unit,
    onPopularity: () -> Unit,
    onCustomClick: () -> Unit
) : LinearLayout(context) {
    private val placeHolderLayout = HDMediaPlaceHolderLayout(context)
    private val overview = Overview(context)
    private val jiChuShuXing = JiChuShuXing(context)
    private val fangYuanJieShao = FangYuanJieShao(context)
    private val xiaoQuXinXi = XiaoQuXinXi(
        context,
        onCommunityClick,
        onPropertyClick,
        onPopularity,
        onCustomClick
    ).apply {
        // This page never shows the popularity footer inside the community card.
        showPopularity(false)
    }

    fun updateUI(houseDetailUiState: HouseDetailViewModel.HouseDetailUiState) {
        // Every section is updated even when it is then hidden, so it already holds current data
        // if it is shown again.
        overview.updateUI(houseDetailUiState.hdOverviewUiState)
        jiChuShuXing.updateUiState(houseDetailUiState.baseInfoList, houseDetailUiState.extInfoList)
        fangYuanJieShao.updateUI(houseDetailUiState.desc)
        xiaoQuXinXi.updateUI(houseDetailUiState.hdCommunityUiState)
        fangYuanJieShao.visibility = if (houseDetailUiState.desc.isNotBlank()) VISIBLE else GONE
        // A house with no community has nothing to show in the community card.
        xiaoQuXinXi.visibility =
            if (houseDetailUiState.hdCommunityUiState.communityName.isNotBlank()) VISIBLE else GONE
    }

    init {
        // The list order is the on-screen order, and the placeholder must stay at index 0 so the
        // margin loop below skips it.
        listOf(placeHolderLayout, overview, jiChuShuXing, fangYuanJieShao, xiaoQuXinXi).forEach {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // Card margins for every section after the placeholder, as in DetailLayout.
        children.filterIndexed { index, _ -> index > 0 }.forEach {
            // The cast holds because each child was added with LinearLayout.LayoutParams, which is
            // a MarginLayoutParams.
            it.layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = dpToPxInt(8f)
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
            }
        }
        // Adds 27 dp of space after the last card and keeps the existing padding on the other
        // sides.
        setPadding(paddingLeft, paddingTop, paddingRight, dpToPxInt(27f))
        orientation = VERTICAL
    }
}
