/*
 * Stacks the home header's sections in a vertical column and wires each one to the navigation and
 * click callbacks passed in. The constructor adds the children first and adjusts their margins
 * afterward, which is why their layout params can be cast at that point. updateUI pushes fresh
 * lists to every section and keeps the posts list so DaKaShuoFangView's index-based taps resolve
 * to a model. It also hides sections whose lists are empty.
 */
package com.obvitra.house.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.obvitra.house.ui.home.component.DaKaShuoFangView
import com.obvitra.house.ui.viewmodel.HomeViewModel
import com.obvitra.house.util.BannerAdapter
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.PostsApiModel

@SuppressLint("ViewConstructor")
class HomeHeaderLayout(
    context: Context,
    onBannerClick: (data: BannerInfo) -> Unit,
    navigateToPopularity: () -> Unit,
    onCommunityClick: (Community) -> Unit,
    navigateToCircle: () -> Unit,
    onCircleClick: (PostsApiModel) -> Unit,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit,
    navigateToMarket: () -> Unit
) : LinearLayout(context) {

    private val placeHolder = PlaceHolder(context)
    private val foregroundBannerView = ForegroundBannerView(context, onBannerClick)
    private val jinGangQuView = JinGangQuView(context, onBannerClick)
    private val marketView = MarketView(context)
    private val xiaoQuBangDanView =
        XiaoQuBangDanView(context, navigateToPopularity, onCommunityClick)
    // DaKaShuoFangView reports the tapped tile's index in the list last given to it.
    private var postsApiModelList: List<PostsApiModel> = emptyList()
    /**
     * The index is looked up when the tap happens, not when the lambda is built, so it reads
     * whichever list updateUI stored last.
     */
    private val daKaShuoFangView = DaKaShuoFangView(context, navigateToCircle) { onCircleClick(postsApiModelList[it]) }
    private val zongHeTuiJianTitleView = ZongHeTuiJianTitleView(context, navigateToHouse, navigateToNews)

    /**
     * These come from the banner child so that code outside the header can drive the carousel's
     * pager and Banner directly.
     */
    val viewPager2 : ViewPager2
    val banner : Banner<BannerInfo, BannerAdapter>


    init {
        addView(placeHolder, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(foregroundBannerView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(jinGangQuView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(marketView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(xiaoQuBangDanView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(daKaShuoFangView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(zongHeTuiJianTitleView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        viewPager2 = foregroundBannerView.viewPager2
        banner = foregroundBannerView.banner

        // The cast holds because addView attached LinearLayout.LayoutParams, which extend
        // MarginLayoutParams; the 12dp side margins inset the banner from the header's edges.
        foregroundBannerView.layoutParams =
            (foregroundBannerView.layoutParams as MarginLayoutParams).apply {
                leftMargin = dpToPxInt(this@HomeHeaderLayout, 12f)
                rightMargin = dpToPxInt(this@HomeHeaderLayout, 12f)
            }
        jinGangQuView.layoutParams =
            (jinGangQuView.layoutParams as MarginLayoutParams).apply {
                topMargin = dpToPxInt(this@HomeHeaderLayout, 24f)
            }

        // The market card has a single tap target that opens the market screen whatever data it
        // shows.
        marketView.setOnClickListener { navigateToMarket() }

        marketView.layoutParams =
            (marketView.layoutParams as MarginLayoutParams).apply {
                topMargin = dpToPxInt(this@HomeHeaderLayout, 24f)
                leftMargin = dpToPxInt(this@HomeHeaderLayout, 12f)
                rightMargin = dpToPxInt(this@HomeHeaderLayout, 12f)
            }

        xiaoQuBangDanView.layoutParams =
            (xiaoQuBangDanView.layoutParams as MarginLayoutParams).apply {
                topMargin = dpToPxInt(this@HomeHeaderLayout, 24f)
            }
        daKaShuoFangView.layoutParams =
            (daKaShuoFangView.layoutParams as MarginLayoutParams).apply {
                topMargin = dpToPxInt(this@HomeHeaderLayout, 24f)
            }
        zongHeTuiJianTitleView.layoutParams =
            (zongHeTuiJianTitleView.layoutParams as MarginLayoutParams).apply {
                topMargin = dpToPxInt(this@HomeHeaderLayout, 16f)
            }

        // Vertical orientation makes the children follow the addView order from top to bottom.
        orientation = VERTICAL
    }

    fun updateUI(
        foregroundBannerList: List<BannerInfo>,
        jinGangQuList: List<BannerInfo>,
        popularityList: List<Community>,
        postsApiModelList: List<PostsApiModel>,
        market: HomeViewModel.MarketUiState
    ) {
        foregroundBannerView.updateUI(foregroundBannerList)
        jinGangQuView.updateUI(jinGangQuList)
        xiaoQuBangDanView.updateUI(list = popularityList)

        marketView.updateUiState(market.first, market.second, market.third)
        // The list is stored before the view receives the same list, so any index the view later
        // reports points into this list.
        this.postsApiModelList = postsApiModelList
        daKaShuoFangView.updateUiState(list = postsApiModelList)

        // An empty list hides the section with GONE, which removes its space and top margin from
        // the column as well.
        jinGangQuView.visibility = if (jinGangQuList.isNotEmpty() == true) {
            View.VISIBLE
        } else View.GONE

        xiaoQuBangDanView.visibility = if (popularityList.isNotEmpty() == true) {
            View.VISIBLE
        } else View.GONE

        daKaShuoFangView.visibility = if (postsApiModelList.isNotEmpty() == true) {
            View.VISIBLE
        } else View.GONE
        xiaoQuBangDanView.visibility = View.GONE
    }
}
