/*
 * Builds a house-detail page as a FrameLayout that stacks a full-size scrolling content view, a
 * top bar pinned to the top and a bottom action bar pinned to the bottom, passing each callback to
 * the child that raises it. The scroll offset picks the top bar's style: black once scrolled past
 * the bar's own height, white before that. Both the scroll listener and updateUI(favorite) use the
 * shared favorite flag, so a restyle keeps the current favorite state. The state-based updateUI
 * fills the content and bottom bar, restores a scroll offset and pads the scroll area by the
 * bottom bar's height.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House

class HouseDetailScreen(
    context: Context,
    onBackClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onMediaPageSelected: (position: Int) -> Unit,
    onMediaClick: (List<Triple<String, String, String>>, Int) -> Unit,
    onBannerClick: (BannerInfo) -> Unit,
    onCommunityClick: (id: String) -> Unit,
    onPropertyClick: (id: String) -> Unit,
    onPopularity: () -> Unit,
    onMapClick: (longitude: Double, latitude: Double, title: String) -> Unit,
    onTabSelected: (tab: Int) -> Unit,
    onLoanClick: () -> Unit,
    onHouseClick: (House) -> Unit,
    onMoreHouseClick: () -> Unit,
    onScroll: (scrollY: Int) -> Unit,
    onCustomClick: () -> Unit
) : FrameLayout(context) {

    /**
     * Last value given to updateUI(favorite), read by the scroll listener on every restyle.
     */
    private var favorite: Boolean = false
    private val contentView = ContentView(
        context,
        onMediaPageSelected,
        onMediaClick,
        onBannerClick,
        onCommunityClick,
        onPropertyClick,
        onPopularity,
        onMapClick,
        onTabSelected,
        onLoanClick,
        onHouseClick,
        onMoreHouseClick,
        onCustomClick
    )

    /**
     * Sits full-size beneath the overlaid bars; isFillViewport stretches short content to the
     * viewport height.
     */
    internal val nestedScrollView = NestedScrollView(context).apply {
        id = generateViewId()
        this.addView(
            contentView, LayoutParams(-1, -1)
        )
        isFillViewport = true
    }

    private val hdTopBar = HDAppBarLayout(
        context, onBackClick, onFavoriteClick, onShareClick
    )

    private val bottomView = HouseDetailBottomView(context, onLeftClick, onRightClick)

    init {
        addView(nestedScrollView, LayoutParams(-1, -1))

        addView(
            hdTopBar, LayoutParams(-1, -2, Gravity.TOP)
        )

        addView(
            bottomView, LayoutParams(-1, -2, Gravity.BOTTOM)
        )

        // The top system-bar inset becomes the top bar's top padding so its content clears the
        // status bar, and the bottom inset pads this whole layout so the bottom bar sits above the
        // navigation bar; insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            hdTopBar.setPadding(hdTopBar.paddingLeft, statusBarInsets.top, hdTopBar.paddingRight, hdTopBar.paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, statusBarInsets.bottom)
            insets
        }

        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > hdTopBar.height) {
                hdTopBar.applyBlackStyle(favorite)
            } else {
                hdTopBar.applyWhiteStyle(favorite)
            }
            onScroll(scrollY)
        })
    }

    /**
     * Applies the same height threshold as the scroll listener to the current offset, e.g. scrollY
     * 300 with a bar height of 200 gives the black style.
     */
    fun updateUI(favorite: Boolean) {
        this.favorite = favorite
        val scrollY = nestedScrollView.scrollY
        if (scrollY > hdTopBar.height) {
            hdTopBar.applyBlackStyle(this.favorite)
        } else {
            hdTopBar.applyWhiteStyle(this.favorite)
        }
    }

    fun updateUI(
        houseDetailUiState: HouseDetailViewModel.HouseDetailUiState,
        selectedMediaIndex: Int,
        selectedPoiIndex: Int,
        scrollY: Int
    ) {
        // Until the state reports initialize, the call returns early and the previous content
        // stays as it was.
        if (!houseDetailUiState.initialize) {
            return
        }
        contentView.updateMediaUI(houseDetailUiState.hdMediaUiState, selectedMediaIndex)
        contentView.updateUI(houseDetailUiState, selectedPoiIndex)
        val (source, text) = houseDetailUiState.bottomBar
        bottomView.updateUiState(source, text, houseDetailUiState.offShelf)

        // Posted so the scroll runs after the new content has been laid out, rather than against
        // the old content height.
        nestedScrollView.post {
            nestedScrollView.scrollTo(0, scrollY)
        }

        bottomView.visibility = if (houseDetailUiState.owner) GONE else VISIBLE
        // If the bottom bar already has a settled layout, its height is used at once; otherwise a
        // one-shot listener waits for its next layout and removes itself on the first callback.
        // Padding is only set when the bar is shown, so an owner's page keeps its earlier bottom
        // padding.
        if (ViewCompat.isLaidOut(bottomView) && !bottomView.isLayoutRequested) {
            if (!houseDetailUiState.owner) {
                nestedScrollView.setPadding(
                    nestedScrollView.paddingLeft,
                    nestedScrollView.paddingTop,
                    nestedScrollView.paddingRight,
                    bottomView.height
                )
            }
        } else {
            bottomView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    if (!houseDetailUiState.owner) {
                        nestedScrollView.setPadding(
                            nestedScrollView.paddingLeft,
                            nestedScrollView.paddingTop,
                            nestedScrollView.paddingRight,
                            v.height
                        )
                    }
                }
            })
        }
    }
}
