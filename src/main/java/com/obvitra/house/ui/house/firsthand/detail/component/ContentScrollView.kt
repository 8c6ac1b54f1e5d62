/*
 * Builds a vertically scrolling detail page from a nested hierarchy: a `NestedScrollView` holds a
 * `FrameLayout` that stacks a media view and a vertical `LinearLayout` of section views. Every
 * click and page callback is passed down unchanged through both layers to the section view that
 * fires it. UI state flows the same way: the scroll view ignores the loading state, hands the
 * screen state to the frame layout, and that layout updates the media view before the section
 * list. The section list refreshes each section's data, then shows or hides each section from its
 * own `isVisible` flag. `getLocatableViewCache` returns the fixed list of six section views held
 * by the innermost layout.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.obvitra.house.R
import com.obvitra.house.ui.component.PlaceHolderView
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel
import com.obvitra.house.util.dpToPxInt

/**
 * Root scroll container. It owns no state of its own beyond its one child; all data and callbacks
 * go through `contentLayout`.
 */
class ContentScrollView(
    context: Context,
    onMediaPageSelected: (position: Int) -> Unit,
    onMediaItemClick: (position: Int) -> Unit,
    onMediaCategoryClick: (position: Int) -> Unit,
    onMediaMoreClick: () -> Unit,
    onGaiShuMoreClick: () -> Unit,
    onLiangDianMoreClick: () -> Unit,
    onObviTraShuoClick: () -> Unit,
    onDongTaiMoreClick: () -> Unit,
    onLouDongDetailClick: () -> Unit,
    onHuXingTabClick: (position: Int) -> Unit,
    onHuXingItemClick: (position: Int) -> Unit,
    onHuXingMoreClick: () -> Unit,
    onXiangMuWeiZhiTabClick: (position: Int) -> Unit,
    onXiangMuWeiZhiItemClick: (position: Int) -> Unit
) : NestedScrollView(context) {

    /**
     * Sole child of the scroll view. It receives all fourteen callbacks by name, so adding a
     * callback means threading it through all three constructors.
     */
    private val contentLayout = ContentLayout(
        context,
        onMediaPageSelected = onMediaPageSelected,
        onMediaItemClick = onMediaItemClick,
        onMediaCategoryClick = onMediaCategoryClick,
        onMediaMoreClick = onMediaMoreClick,
        onGaiShuMoreClick = onGaiShuMoreClick,
        onLiangDianMoreClick = onLiangDianMoreClick,
        onObviTraShuoClick = onObviTraShuoClick,
        onDongTaiMoreClick = onDongTaiMoreClick,
        onLouDongDetailClick = onLouDongDetailClick,
        onHuXingTabClick = onHuXingTabClick,
        onHuXingItemClick = onHuXingItemClick,
        onHuXingMoreClick = onHuXingMoreClick,
        onXiangMuWeiZhiTabClick = onXiangMuWeiZhiTabClick,
        onXiangMuWeiZhiItemClick = onXiangMuWeiZhiItemClick,
    )

    /**
     * The child is full width and wraps its height, so the scroll range equals the height of the
     * stacked sections plus padding.
     */
    init {
        addView(contentLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // A fixed view id lets the framework save and restore this view's scroll position when the
        // hierarchy is recreated. It also means two instances in one hierarchy would share an id.
        id = R.id.nested_scroll_view
    }

    /**
     * Each call returns the same list instance, which was built once when `SubContentLayout` was
     * constructed.
     */
    fun getLocatableViewCache(): List<View> = contentLayout.getLocatableViewCache()

    fun dispatchUiState(uiState: XinFangDetailViewModel.UiState) {
        // A loading state leaves whatever content is already shown in place. Only a screen state
        // reaches the inner layouts.
        when (uiState) {
            is XinFangDetailViewModel.UiState.LoadingUiState -> {}

            is XinFangDetailViewModel.UiState.ScreenUiState -> contentLayout.dispatchUiState(uiState)
        }
    }

    /**
     * A `FrameLayout` places both children at the same top-left origin. Because of this,
     * `subContentLayout` is drawn over `mediaView` rather than below it.
     */
    private class ContentLayout(
        context: Context,
        onMediaPageSelected: (position: Int) -> Unit,
        onMediaItemClick: (position: Int) -> Unit,
        onMediaCategoryClick: (position: Int) -> Unit,
        onMediaMoreClick: () -> Unit,
        onGaiShuMoreClick: () -> Unit,
        onLiangDianMoreClick: () -> Unit,
        onObviTraShuoClick: () -> Unit,
        onDongTaiMoreClick: () -> Unit,
        onLouDongDetailClick: () -> Unit,
        onHuXingTabClick: (position: Int) -> Unit,
        onHuXingItemClick: (position: Int) -> Unit,
        onHuXingMoreClick: () -> Unit,
        onXiangMuWeiZhiTabClick: (position: Int) -> Unit,
        onXiangMuWeiZhiItemClick: (position: Int) -> Unit,
    ) : FrameLayout(context) {

        /**
         * Media section at the bottom of the frame's z-order. It gets only the four media
         * callbacks.
         */
        private val mediaView = MediaView(
            context,
            onMediaPageSelected = onMediaPageSelected,
            onMediaItemClick = onMediaItemClick,
            onMediaCategoryClick = onMediaCategoryClick,
            onMediaMoreClick = onMediaMoreClick
        )
        /**
         * Holds every other section and the remaining ten callbacks.
         */
        private val subContentLayout = SubContentLayout(
            context,
            onGaiShuMoreClick = onGaiShuMoreClick,
            onLiangDianMoreClick = onLiangDianMoreClick,
            onObviTraShuoClick = onObviTraShuoClick,
            onDongTaiMoreClick = onDongTaiMoreClick,
            onLouDongDetailClick = onLouDongDetailClick,
            onHuXingTabClick = onHuXingTabClick,
            onHuXingItemClick = onHuXingItemClick,
            onHuXingMoreClick = onHuXingMoreClick,
            onXiangMuWeiZhiTabClick = onXiangMuWeiZhiTabClick,
            onXiangMuWeiZhiItemClick = onXiangMuWeiZhiItemClick
        )

        /**
         * The order of the two `addView` calls decides the stacking. The later child,
         * `subContentLayout`, is drawn above `mediaView` and is offered touch events first where
         * the two overlap.
         */
        init {
            addView(mediaView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(subContentLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        /**
         * Delegates straight to `subContentLayout`, so the media view is never part of the
         * locatable list.
         */
        fun getLocatableViewCache(): List<View> {
            return subContentLayout.getLocatableViewCache()
        }

        /**
         * The media view is refreshed first, then the sections. The media view's visibility is
         * never changed here; it only receives its selection, tab and "more" fields.
         */
        fun dispatchUiState(uiState: XinFangDetailViewModel.UiState.ScreenUiState) {
            mediaView.updateUiState(
                selectedIndex = uiState.mediaUiState.selectedIndex,
                list = uiState.mediaUiState.list,
                selectedTabPosition = uiState.mediaUiState.selectedTabPosition,
                tabList = uiState.mediaUiState.tabList,
                more = uiState.mediaUiState.more,
                moreVisible = uiState.mediaUiState.moreVisible
            )
            subContentLayout.dispatchUiState(uiState)
        }
    }

    /**
     * Vertical column of sections with 12 dp padding on every side. Children appear top to bottom
     * in the order of the `addView` calls in `init`.
     */
    private class SubContentLayout(
        context: Context,
        onGaiShuMoreClick: () -> Unit,
        onLiangDianMoreClick: () -> Unit,
        onObviTraShuoClick: () -> Unit,
        onDongTaiMoreClick: () -> Unit,
        onLouDongDetailClick: () -> Unit,
        onHuXingTabClick: (position: Int) -> Unit,
        onHuXingItemClick: (position: Int) -> Unit,
        onHuXingMoreClick: () -> Unit,
        onXiangMuWeiZhiTabClick: (position: Int) -> Unit,
        onXiangMuWeiZhiItemClick: (position: Int) -> Unit,
    ) : LinearLayout(context) {

        /**
         * First child of the column, so it sits at the top of the overlay, in the same area where
         * `mediaView` is drawn beneath it. It has no visibility toggle.
         */
        private val placeHolder = PlaceHolderView(context, "H,351:257")
        /**
         * The summary section is always visible. Its visibility is never set in `dispatchUiState`.
         */
        private val gaiShuView = GaiShuView(context, onGaiShuMoreClick = onGaiShuMoreClick)
        private val jianJieView = JianJieView(context)
        private val liangDianView = LiangDianView(context, onLiangDianMoreClick = onLiangDianMoreClick)
        private val obviTraShuoView = ObviTraShuoView(context, onObviTraShuoClick = onObviTraShuoClick)
        private val dongTaiView = DongTaiView(context, onDongTaiMoreClick = onDongTaiMoreClick)
        private val louDongXinXiView = LouDongXinXiView(context, onLouDongDetailClick = onLouDongDetailClick)
        private val huXingView = HuXingView(
            context,
            onHuXingTabClick = onHuXingTabClick,
            onHuXingItemClick = onHuXingItemClick,
            onHuXingMoreClick = onHuXingMoreClick
        )
        private val xiangMuWeiZhiView = XiangMuWeiZhiView(
            context,
            onXiangMuWeiZhiTabClick = onXiangMuWeiZhiTabClick,
            onXiangMuWeiZhiItemClick = onXiangMuWeiZhiItemClick
        )

        /**
         * Holds the same instances that are added as children, listed in their top-to-bottom
         * order. The placeholder, summary and `obviTraShuoView` are not included. The list is
         * fixed at construction, so sections hidden as `GONE` remain in it.
         */
        private val locatableViewCache: List<View> = listOf(
            jianJieView,
            liangDianView,
            dongTaiView,
            louDongXinXiView,
            huXingView,
            xiangMuWeiZhiView
        )

        /**
         * Every section after the summary gets an 8 dp top margin. A `LinearLayout` lays out
         * nothing for `GONE` children, margin included, so a hidden section leaves no extra gap.
         */
        init {
            addView(placeHolder, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(gaiShuView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(jianJieView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
            addView(liangDianView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
            addView(obviTraShuoView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
            addView(dongTaiView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
            addView(louDongXinXiView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
            addView(huXingView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })
            addView(xiangMuWeiZhiView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = dpToPxInt(8f)
            })

            // Setting the orientation after the children are added still works, because measuring
            // and layout happen later, in a layout pass.
            orientation = VERTICAL
            // The same pixel value is applied to the left, top, right and bottom padding.
            dpToPxInt(12f).let { setPadding(it, it, it, it) }
        }

        fun getLocatableViewCache(): List<View> = locatableViewCache

        /**
         * Each section is updated from its own sub-state, whether or not that section is visible.
         * A section that becomes visible later therefore already shows the latest data.
         */
        fun dispatchUiState(uiState: XinFangDetailViewModel.UiState.ScreenUiState) {
            gaiShuView.updateUiState(
                title = uiState.gaiShuUiState.title,
                more = uiState.gaiShuUiState.more,
                tags = uiState.gaiShuUiState.tags,
                unitPrice = uiState.gaiShuUiState.unitPrice,
                totalPrice = uiState.gaiShuUiState.totalPrice,
                area = uiState.gaiShuUiState.area,
                chanQuanXingZhi = uiState.gaiShuUiState.chanQuanXingZhi,
                jiaoFangShiJian = uiState.gaiShuUiState.jiaoFangShiJian,
                yuShouXuKeZheng = uiState.gaiShuUiState.yuShouXuKeZheng,
                louPanDiZhi = uiState.gaiShuUiState.louPanDiZhi
            )
            jianJieView.updateUiState(
                title = uiState.jianJieUiState.title,
                desc = uiState.jianJieUiState.desc
            )
            liangDianView.updateUiState(
                title = uiState.liangDianUiState.title,
                list = uiState.liangDianUiState.list,
                text = uiState.liangDianUiState.text,
                resId = uiState.liangDianUiState.resId,
                expanded = uiState.liangDianUiState.expanded,
                showArrow = uiState.liangDianUiState.showArrow
            )
            // This section receives only a cover URL; its click callback was fixed at
            // construction.
            obviTraShuoView.updateUiState(uiState.obviTraShuoUiState.coverUrl)
            dongTaiView.updateUiState(
                title = uiState.dongTaiUiState.title,
                more = uiState.dongTaiUiState.more,
                resId = uiState.dongTaiUiState.resId,
                list = uiState.dongTaiUiState.list
            )
            louDongXinXiView.updateUiState(
                title = uiState.louDongXinXiUiState.title,
                thumbnail = uiState.louDongXinXiUiState.thumbnail,
                desc = uiState.louDongXinXiUiState.desc,
                more = uiState.louDongXinXiUiState.more
            )
            // `selectedIndex` and `list` are passed through unchecked; range handling is left to
            // `HuXingView`.
            huXingView.updateUiState(
                title = uiState.huXingUiState.title,
                selectedIndex = uiState.huXingUiState.selectedIndex,
                list = uiState.huXingUiState.list,
                more = uiState.huXingUiState.more
            )
            // Like the `huXing` section, the selected index and list are forwarded as given.
            xiangMuWeiZhiView.updateUiState(
                title = uiState.xiangMuWeiZhiUiState.title,
                selectedIndex = uiState.xiangMuWeiZhiUiState.selectedIndex,
                list = uiState.xiangMuWeiZhiUiState.list
            )

            // Visibility is applied after all data updates. Only these seven sections can be
            // hidden; the placeholder and summary stay visible.
            jianJieView.visibility = if (uiState.jianJieUiState.isVisible) VISIBLE else GONE
            liangDianView.visibility = if (uiState.liangDianUiState.isVisible) VISIBLE else GONE
            obviTraShuoView.visibility =
                if (uiState.obviTraShuoUiState.isVisible) VISIBLE else GONE
            dongTaiView.visibility = if (uiState.dongTaiUiState.isVisible) VISIBLE else GONE
            louDongXinXiView.visibility = if (uiState.louDongXinXiUiState.isVisible) VISIBLE else GONE
            huXingView.visibility = if (uiState.huXingUiState.isVisible) VISIBLE else GONE
            xiangMuWeiZhiView.visibility = if (uiState.xiangMuWeiZhiUiState.isVisible) VISIBLE else GONE
        }
    }
}
