/*
 * Builds the mall home screen by stacking a background image, a pull-to-refresh wrapper around
 * MallContentView, and a transparent toolbar in one FrameLayout, so the toolbar floats over the
 * scrolling content. MallContentView reports indicator changes, banner and goods clicks, and
 * scroll offsets through the four callbacks given at construction. Banner and goods taps are
 * turned into navigation by reading the ViewModel's current state, so the lists pushed in through
 * the dispatch methods must match that state. Scrolling fades the toolbar from transparent to
 * white.
 */
package com.obvitra.house.ui.mall.list

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.obvitra.house.R
import com.obvitra.house.route.Router
import com.obvitra.house.route.WebRouter
import com.obvitra.house.track.Track
import com.obvitra.house.ui.mall.MallViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

class MallScreen(context: Context, private val viewModel: MallViewModel) : FrameLayout(context) {

    private val ivBg = ImageView(context).apply { setBackgroundResource(R.drawable.ic_mall_bg_bg) }
    private val appBarLayout: AppBarLayout = AppBarLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        elevation = 0f
        val materialToolbar = MaterialToolbar(context)
        materialToolbar.isTitleCentered = true
        materialToolbar.title = "示例房产服务"
        addView(materialToolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
    /**
     * Receives banner indicator changes, banner clicks, goods clicks and scroll offsets, in that
     * order of arguments.
     */
    private val contentView = MallContentView(
        context,
        viewModel::updateBannerIndicatorIndex,
        ::navigateToBannerDetail,
        ::navigateToGoodsDetail,
        ::updateAppBarBg
    )
    /**
     * Looked up from the view tree on every access, so navigation only works while this view is
     * attached under a navigation host.
     */
    private val navController: NavController get() = findNavController()

    init {
        val srl = SmartRefreshLayout(context)
        srl.addView(contentView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        srl.setOnRefreshListener { refreshLayout ->
            viewModel.refresh()
            // Ends the refresh animation after 1500 ms whatever the refresh returns; the new data
            // arrives separately through the dispatch methods.
            refreshLayout.finishRefresh(1500)
        }
        addView(ivBg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(srl, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added last so it is drawn above the scrolling content.
        addView(appBarLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBackgroundColor(Color.WHITE)
        // Only the top system-bar inset is applied, to the toolbar, so its title sits below the
        // status bar while the background and content still extend behind it.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                insets.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            windowInsets
        }
    }

    fun dispatchBannerUiState(selectedIndex: Int, list: List<BannerInfo>) {
        contentView.dispatchBannerUiState(selectedIndex, list)
    }

    fun dispatchUiState(list: List<Goods>) {
        contentView.dispatchUiState(list)
    }

    /**
     * Alpha grows linearly with scroll until the offset reaches the toolbar height. For example, a
     * 200 px toolbar at scrollY 100 gets alpha 127, and at 200 or more it is opaque white.
     */
    private fun updateAppBarBg(scrollY: Int) {
        if (scrollY >= appBarLayout.height) {
            appBarLayout.setBackgroundColor(Color.WHITE)
        } else {
            appBarLayout.setBackgroundColor(
                Color.argb(
                    (scrollY * 1f / appBarLayout.height * 255).toInt(),
                    255,
                    255,
                    255
                )
            )
        }
    }

    /**
     * Throws if the index is outside the banner list. Tracking runs only when buryPointUnit is
     * present.
     */
    private fun navigateToBannerDetail(index: Int) {
        val info =
            viewModel.bannerUiState.value.list[index]
        // The banner's target type and URL decide where the router goes.
        Router.navigate(navController, info.towordType, info.towordUrl)
        info.buryPointUnit?.let { Track.app_advert_cata(unit = it, name = info.name, advertId = info.id) }

    }

    /**
     * Throws if the index is outside the goods list.
     */
    private fun navigateToGoodsDetail(index: Int) {
        // The index refers to the ViewModel's current goods list, not to a copy held by the
        // content view.
        val info = viewModel.uiState.value.list[index]
        WebRouter.startMallDetail(navController, info.id)
    }
}
