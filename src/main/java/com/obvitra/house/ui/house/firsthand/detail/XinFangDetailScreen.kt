/*
 * Builds a full-screen detail page for one listing as a FrameLayout and wires its child components
 * to a view model. The owner pushes state in through dispatchUiState, dispatchTopBarUiState and
 * dispatchFavoriteUiState. Taps in the scroll content, bottom bar, top bar and floating button
 * come back as method references that either update the view model or navigate through the
 * NavController found from this view. Scroll changes drive the top bar's style and the selected
 * top tab, which is computed from the cached section views.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.MediaUiState.VideoUiState
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.TopBarUiState
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.UiState
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.UiState.LoadingUiState
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel.UiState.ScreenUiState
import com.obvitra.house.ui.house.firsthand.detail.component.BottomBar
import com.obvitra.house.ui.house.firsthand.detail.component.ContentScrollView
import com.obvitra.house.ui.house.firsthand.detail.component.FloatingView
import com.obvitra.house.ui.house.firsthand.detail.component.TopBar
import com.obvitra.house.ui.web.WebFragment
import com.obvitra.house.util.dpToPxInt
import com.obvitra.house.wxapi.share.ShareDialogCopy
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout

class XinFangDetailScreen(
    context: Context,
    private val viewModel: XinFangDetailViewModel,
    onBack: () -> Unit,
) : FrameLayout(context) {

    /**
     * Read once at construction, so every navigation call uses the id the view model held when
     * this screen was built.
     */
    private val id = viewModel.id

    /**
     * Callbacks are passed by position, so their order must match ContentScrollView's constructor
     * parameters exactly.
     */
    private val nestedScrollView = ContentScrollView(
        context,
        viewModel::updateMediaBannerIndex,
        ::navigateToMediaGallery,
        viewModel::updateMediaTabIndex,
        ::navigateToLouPanAlbum,
        ::navigateToXiangMuXinXi,
        viewModel::updateLiangDianUiState,
        ::navigateToObviTraShuo,
        ::navigateToDongTai,
        ::navigateToLouDongDetail,
        viewModel::updateHuXingUiState,
        ::navigateToHuXingDetail,
        ::navigateToHuXingList,
        viewModel::updateXiangMuWeiZhiUiState,
        ::navigateToXiangMuWeiZhiGallery,
    )
    private val bottomBar = BottomBar(context, ::navigateToAnXinPeiGou, ::startDialActivity)
    private val topBar = TopBar(context, onBack, {}, ::navigateToShareDialog, ::smoothScrollTo)
    private val floatingView = FloatingView(context, ::navigateToXinFangYiXiang, {})

    /**
     * Favorite and title are only stored here; they reach the top bar the next time the posted
     * style runnable runs.
     */
    private var favorite = false
    private var isFromUserTouch = true
    private var title = ""

    init {
        topBar.setInitStyle(favorite, null)
        // Invisible placeholder with the height of a toolbar plus tabs, used as the scroll offset
        val mockView = AppBarLayout(context).apply {
            addView(MaterialToolbar(context), AppBarLayout.LayoutParams(-1, -2))
            addView(TabLayout(context), AppBarLayout.LayoutParams(-1, -2))
            orientation = LinearLayout.VERTICAL
            visibility = INVISIBLE
        }
        // The first child added is drawn lowest, so the invisible placeholder sits under the
        // content and only lends its measured height.
        addView(mockView, FrameLayout.LayoutParams(-1, -2))
        // The scroll view has a height of 0 with weight 1, so it takes whatever the bottom bar
        // leaves in the full-height column.
        addView(LinearLayout(context).apply {
            addView(nestedScrollView, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(bottomBar, LinearLayout.LayoutParams(-1, -2))
            orientation = LinearLayout.VERTICAL
        }, FrameLayout.LayoutParams(-1, -1))
        // Added after the content so the top bar draws over the scrolling area rather than pushing
        // it down.
        addView(topBar, FrameLayout.LayoutParams(-1, -2))
        addView(floatingView, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END).apply {
            bottomMargin = dpToPxInt(127f)
            rightMargin = dpToPxInt(12f)
        })
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The placeholder gets the same status-bar padding as the real top bar, so its height
            // keeps matching the bar's height including the inset.
            mockView.updatePadding(top = systemBars.top)
            topBar.updatePadding(top = systemBars.top)
            // Bottom padding on the root keeps the bottom bar and the floating view above the
            // navigation bar.
            updatePadding(bottom = systemBars.bottom)
            insets
        }
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateToolbarStyle()
            // Picks the section under a probe line at scrollY plus the placeholder height. For
            // example, with a placeholder of 150 px and scrollY 300, the probe is at 450, so a
            // visible section spanning 400 to 900 becomes the selected tab.
            if (isFromUserTouch) locatableViewCache.forEachIndexed { index, view ->
                if (view.visibility != VISIBLE) return@forEachIndexed
                if (view.top <= scrollY + mockView.height
                    && scrollY + mockView.height <= view.bottom)
                    viewModel.updateTopTabIndex(index)
                // While the probe is still above the first section, the tab index is set to -1,
                // which clears the selection.
                if (index == 0 && scrollY + mockView.height < view.top)
                    viewModel.updateTopTabIndex(-1)
            }
        })
    }

    /**
     * A getter, so each access fetches the current list from the scroll view instead of holding a
     * stale copy.
     */
    private val locatableViewCache get() = nestedScrollView.getLocatableViewCache()

    /**
     * Only a ScreenUiState reaches the content. Its title is kept so the scrolled top bar can show
     * it.
     */
    fun dispatchUiState(uiState: UiState) {
        when (uiState) {
            is LoadingUiState -> {}
            is ScreenUiState -> {
                nestedScrollView.dispatchUiState(uiState)
                title = uiState.gaiShuUiState.title
            }
            else -> {}
        }
    }

    /**
     * The same Runnable instance is posted on every scroll event. It switches to the scrolled
     * style once the content has moved past the top bar's height.
     */
    private val action = Runnable {
        if (nestedScrollView.scrollY > topBar.height) topBar.setScrolledStyle(favorite, title) else topBar.setInitStyle(favorite, null)
    }

    private fun updateToolbarStyle() {
        nestedScrollView.post(action)
    }

    fun dispatchTopBarUiState(uiState: TopBarUiState) {
        topBar.updateUiState(uiState.selectedIndex, uiState.list)
    }

    private fun smoothScrollTo(index: Int) {
        // Lands the section's top just below the top bar over 500 ms. For example, a section top
        // at 1200 with a 200 px bar scrolls to 1000.
        nestedScrollView.smoothScrollTo(0, locatableViewCache[index].top - topBar.height, 500)
    }

    private fun navigateToMediaGallery(index: Int) {
        val uiState = viewModel.uiState.value
        if (uiState !is ScreenUiState) return
        // NO_POSITION arrives when the tapped item has no adapter position, so no list lookup is
        // tried.
        if (index == RecyclerView.NO_POSITION) return
        // The index is used for both the media list and the cover list, so the two lists are
        // assumed to line up item by item.
        val itemUiState = uiState.mediaUiState.list[index]
        // 点击video播放
        if (itemUiState is VideoUiState) {
            ExoPlayerHelper.start(context, itemUiState.videoUrl)
        } else {
            ZoomHelper.start(context, uiState.mediaUiState.coverList, index)
        }
    }

    private fun navigateToLouPanAlbum() {
        LouPanAlbumFragment.navigate(navController, id)
    }

    private fun navigateToXiangMuXinXi() {
        XiangMuXinXiFragment.navigate(navController, id)
    }

    private fun navigateToObviTraShuo() {
        val uiState = viewModel.uiState.value
        if (uiState !is ScreenUiState) return
        // The view model's id is passed as a query parameter to the web page route.
        WebFragment.navigate(navController, "/pagesCategory/pages/houseExplain?id=${viewModel.id}")
    }

    private fun navigateToDongTai() {
        DongTaiFragment.navigate(navController, id)
    }

    private fun navigateToLouDongDetail() {
        LouDongDetailFragment.navigate(navController, id)
    }

    private fun navigateToHuXingList() {
        HuXingListFragment.navigate(navController, id)
    }

    private fun navigateToHuXingDetail(index: Int) {
        val uiState = viewModel.uiState.value
        if (uiState !is ScreenUiState) return
        if (index == RecyclerView.NO_POSITION) return
        // The index points into the item list of the group currently selected in the view model's
        // state, not into a flat list.
        val itemUiState = uiState.huXingUiState.list[uiState.huXingUiState.selectedIndex].list[index]
        HuXingDetailFragment.navigate(navController, id, itemUiState.id)
    }

    private fun navigateToXiangMuWeiZhiGallery(index: Int) {
        val uiState = viewModel.uiState.value
        if (uiState !is ScreenUiState) return
        // Opens the zoom viewer over the images of the location group that is currently selected.
        val loupanMapBottomLiPinUiState = uiState.xiangMuWeiZhiUiState.list[uiState.xiangMuWeiZhiUiState.selectedIndex]
        ZoomHelper.start(context, loupanMapBottomLiPinUiState.list, index)
    }

    private fun navigateToXinFangYiXiang() {
        XinFangYiXiangFragment.navigate(navController)
    }

    private fun navigateToAnXinPeiGou() {
        WebRouter.startAnXinPeiGou(navController)
    }

    private fun startDialActivity() {
        // A logged-out user is sent to login instead of the dialer. NEW_TASK is added because the
        // intent is started from the NavController's context.
        if (viewModel.isLogout()) LoginHelper.login(navController)
        else navController.context.startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Each share callback reads shareUiState when it is tapped and does nothing while that value
     * is null.
     */
    private fun navigateToShareDialog() {
        ShareDialogCopy(
            onSessionClick = {
                val shareUiState = viewModel.shareUiState.value ?: return@ShareDialogCopy
                context.sendWXMiniProgramObjectToSession(
                    shareUiState.path,
                    shareUiState.webpageUrl,
                    shareUiState.title,
                    shareUiState.description,
                    shareUiState.miniProgramThumbData,
                )
            },
            onTimelineClick = {
                val shareUiState = viewModel.shareUiState.value ?: return@ShareDialogCopy
                context.sendWXWebpageObjectToTimeline(
                    shareUiState.webpageUrl,
                    shareUiState.title,
                    shareUiState.description,
                    shareUiState.thumbData
                )
            },
        ).show(findFragment<Fragment>().childFragmentManager, null)
    }

    /**
     * The top bar is not updated here; the new value only shows after the next scroll event
     * triggers the style runnable.
     */
    fun dispatchFavoriteUiState(favorite: Boolean) {
        this.favorite = favorite
    }

    /**
     * Looked up on every access, so navigation only works while the view is attached under a
     * navigation host.
     */
    private val navController: NavController get() = findNavController()
}
