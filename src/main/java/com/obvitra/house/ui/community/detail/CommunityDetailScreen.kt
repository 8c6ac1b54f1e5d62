/*
 * Assembles the community detail page: a scrolling column with the media gallery under the
 * community layout, overlaid by a top bar, a bottom bar and a floating cover view. Constructor
 * callbacks go straight to the child views that raise them, and updateUI and dispatchUiState push
 * new state down to media and cdLayout. Listeners set up in init keep the top bar below the status
 * bar, let scrolled content clear the bottom bar and switch the top bar's style with the scroll
 * position.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel
import com.obvitra.house.ui.house.detail.HDAppBarLayout
import com.obvitra.house.ui.house.detail.Media
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.House

class CommunityDetailScreen(context: Context,
                            onBackClick: () -> Unit,
                            onFavoriteClick: () -> Unit = {},
                            onShareClick: () -> Unit,
                            onLeftClick: () -> Unit,
                            onRightClick: () -> Unit,
                            onMediaPageSelected: (mediaPosition: Int) -> Unit,
                            onMediaClick: (list: List<Triple<String, String, String>>, mediaPosition: Int) -> Unit,
                            onPropertyClick: (communityId: String) -> Unit,
                            onExpandChanged: (expand: Boolean) -> Unit,
                            onQAListClick: (communityId: String) -> Unit,
                            onQAPublishClick: (communityId: String) -> Unit,
                            onMapClick: (latitude: Double, longitude: Double, name: String) -> Unit,
                            onTabSelected: (position: Int) -> Unit,
                            onItemClick: (house: House) -> Unit,
                            onScroll: (scrollY: Int) -> Unit, // 滚动监听
                            onSaleHouseList: (houseType: String, streetId: String) -> Unit, // 房源列表
                            onSaleRentClick: () -> Unit, // 发布房源
                            onFindHouseClick: () -> Unit, // 找房
                            onChartTabClick: (item: Int) -> Unit) : FrameLayout(context) {

    private val media = Media(context, onMediaPageSelected, onMediaClick)
    private val cdLayout = CDLayout(context, onPropertyClick, onExpandChanged,
        onQAListClick, onQAPublishClick, onMapClick, onTabSelected, onItemClick,
        onSaleHouseList, onSaleRentClick, onChartTabClick)
    // The favorite button is hidden, and the bar starts in white style, which the scroll listener
    // keeps while the page sits near the top.
    private val hdTopBar = HDAppBarLayout(context, onBackClick, onFavoriteClick, onShareClick).apply {
        hideFavorite()
        applyWhiteStyle(favorite = false)
    }
    private val hdBottomBar = BottomBar(context, onLeftClick, onRightClick)
    private val frameLayout = FrameLayout(context)
    private val nestedScrollView = NestedScrollView(context)
    private val cdCover = CDCover(context, onFindHouseClick)

    init {

        frameLayout.addView(media, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        // Added after media in the same FrameLayout, cdLayout is drawn over it, and both start at
        // the frame's top edge.
        frameLayout.addView(cdLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        nestedScrollView.addView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        addView(nestedScrollView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        addView(hdTopBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(hdBottomBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

        // The cover floats at the bottom end, 127dp above and 12dp in from the right of this
        // layout's padded area, and does not move with the scrolled content.
        addView(cdCover, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM)
            .apply {
                bottomMargin = dpToPxInt(127f)
                rightMargin = dpToPxInt(12f)
            })

        // The top inset pads the top bar so its content sits below the status bar, and the bottom
        // inset pads this whole layout so the bottom bar and cover sit above the navigation bar;
        // the insets are returned as received so children still get them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            hdTopBar.updatePadding(top = systemBars.top)
            updatePadding(bottom = systemBars.bottom)
            insets
        }

        // Each time the bottom bar is laid out, the scroll view's bottom padding is set to the
        // bar's height, so the last content can scroll clear of the overlaid bar instead of ending
        // behind it.
        hdBottomBar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            nestedScrollView.updatePadding(bottom = v.height)
        }

        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if(scrollY > hdTopBar.height) {
                hdTopBar.applyBlackStyle(favorite = false)
            } else {
                hdTopBar.applyWhiteStyle(favorite = false)
            }
            onScroll.invoke(scrollY)
        })

        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }

    fun dispatchUiState(communityName: String, selectedIndex: Int,
                        list: List<Triple<String, String, List<List<StreetDetailViewModel.ChartItemUiState>>>>
    ) {
        cdLayout.updateUiState(communityName, selectedIndex, list)
    }

    // Gives the gallery its media list, group list and selected index, gives the whole state to
    // cdLayout with the selected POI index and expand flag, then restores the scroll position.
    fun updateUI(communityDetailUiState: CommunityDetailViewModel.CommunityDetailUiState,
                 selectedMediaIndex: Int,
                 selectedPoiIndex: Int,
                 scrollY: Int,
                 expand: Boolean
    ) {
        val mediaUiState = communityDetailUiState.hdMediaUiState
        media.updateUI(mediaUiState.list, mediaUiState.groupList, selectedMediaIndex)
        cdLayout.updateUI(communityDetailUiState, selectedPoiIndex, expand)
        communityDetailUiState.bottomBar
        // Posted so the scroll runs after the new content is laid out; scrolling earlier would be
        // clamped to the old, possibly shorter content height.
        nestedScrollView.post {
            nestedScrollView.scrollTo(0, scrollY)
        }
    }
}
