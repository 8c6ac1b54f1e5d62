/*
 * Builds the home header as one vertical column of sections, in the order they are added in init,
 * and wires each constructor callback straight into the section that raises it. After
 * construction, data arrives only through the dispatchUiState overloads and updateDingPanUiState,
 * each targeting one section. The dingPan, jinGangQu, daKa and tab sections are shown or hidden on
 * every update, from list emptiness or the state's isGone flag. The banner and market sections
 * never have their visibility changed here.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.ui.component.PlaceHolderView
import com.obvitra.house.ui.home.HomeViewModel
import com.obvitra.house.ui.home.ZongHeTuiJianTitleView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

class HeaderLayout(
    context: Context,
    selectedBannerPage: Int,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
    onJinGangQuItemClick: (Int) -> Unit,
    onMarketClick: () -> Unit,
    onDaKaClick: () -> Unit,
    onDaKaItemClick: (Int) -> Unit,
    onTabClick: (Int) -> Unit,
    onLeftClick: () -> Unit,
    onRightTopClick: () -> Unit,
    onRightBottomClick: () -> Unit,
    navigateToHouse:  ()-> Unit,
    navigateToNews: ()-> Unit
) :
    LinearLayout(context) {
    private val placeHolderView = PlaceHolderView(context, "H,351:102")
    private val bannerView = BannerView(context, selectedBannerPage, onBannerPageSelected, onBannerClick)
    private val jinGangQuView = JinGangQuView(context, onJinGangQuItemClick)
    /**
     * The click listener sits on the whole market view, so a tap anywhere in it calls
     * onMarketClick with no argument.
     */
    private val marketView = MarketView(context).apply {
        setOnClickListener {
            onMarketClick()
        }
    }
    private val dingPanView = DingPanView(context, onLeftClick, onRightTopClick, onRightBottomClick)
    private val daKaShuoFangView = DaKaShuoFangView(context, onDaKaClick, onDaKaItemClick)
    /**
     * GradientDrawable's default orientation is top to bottom, so the white fades to the
     * translucent white toward the bottom edge. cornerRadii takes x/y pairs for top-left,
     * top-right, bottom-right and bottom-left, so only the top two corners are rounded by 6dp.
     */
    private val tabLayout = TopTabLayout(context, onTabClick).apply {
        background = GradientDrawable().apply {
            colors = intArrayOf(Color.parseColor("#FFFFFFFF"), Color.parseColor("#DDFFFFFF"))
            cornerRadii = floatArrayOf(
                dpToPx(6f), dpToPx(6f), dpToPx(6f), dpToPx(6f),
                0f, 0f, 0f, 0f
            )
        }
    }

    private val zongHeTuiJianTitleView = ZongHeTuiJianTitleView(context, navigateToHouse, navigateToNews)

    /**
     * The addView order fixes the top-to-bottom order on screen. The banner, market and dingPan
     * sections get 12dp side margins, while the rest span the full width.
     */
    init {
        addView(placeHolderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bannerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        addView(jinGangQuView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24f)
        })
        addView(marketView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        addView(dingPanView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24f)
            leftMargin = dpToPxInt(12f)
            rightMargin = dpToPxInt(12f)
        })
        addView(daKaShuoFangView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24f)
        })
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })
        addView(zongHeTuiJianTitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = dpToPxInt(16f)
        })
        // Setting orientation after the addView calls is fine, because LinearLayout applies it at
        // the next measure pass.
        orientation = VERTICAL
        // The tab row starts hidden until a tab state is dispatched; its height reads as 0 until
        // then.
        tabLayout.visibility = View.GONE
    }

    /**
     * This returns the height from the last layout pass, so it is 0 before the tab row has been
     * laid out.
     */
    fun getTabLayoutHeight(): Int {
        return tabLayout.height
    }

    /**
     * The list is passed on even when empty, and the whole dingPan block is then hidden rather
     * than shown blank.
     */
    fun updateDingPanUiState(list: List<BannerInfo>) {
        dingPanView.updateUiState(list)
        dingPanView.visibility = if (list.isEmpty()) GONE else VISIBLE
    }


    /**
     * Only the list is used here; HeaderView reads the selectedIndex for the background image.
     */
    fun dispatchUiState(bannerUiState: HomeViewModel.BannerUiState) {
        bannerView.setDataSet(bannerUiState.list)
    }

    fun dispatchUiState(jinGangQuUiState: HomeViewModel.JinGangQuUiState) {
        jinGangQuView.updateUiState(jinGangQuUiState.list)
        jinGangQuView.visibility = if (jinGangQuUiState.isGone) GONE else VISIBLE
    }

    /**
     * The three parts of the state are passed positionally, as first, second and third, and the
     * market view's visibility is left as it is.
     */
    fun dispatchUiState(marketUiState: HomeViewModel.MarketUiState) {
        marketView.updateUiState(marketUiState.first, marketUiState.second, marketUiState.third)
    }

    fun dispatchUiState(daKaUiState: HomeViewModel.DaKaUiState) {
        daKaShuoFangView.updateUiState(daKaUiState.title.first, daKaUiState.more.first, daKaUiState.list)
        daKaShuoFangView.visibility = if (daKaUiState.isGone) GONE else VISIBLE
    }

    /**
     * This is the only call that can reveal the tab row, which init hides.
     */
    fun dispatchUiState(tabUiState: HomeViewModel.TabUiState) {
        tabLayout.updateUiState(tabUiState.selectedIndex, tabUiState.list)
        tabLayout.visibility = if (tabUiState.isGone) GONE else VISIBLE
    }
}
