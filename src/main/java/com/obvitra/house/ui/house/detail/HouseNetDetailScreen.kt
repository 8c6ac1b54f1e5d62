/*
 * Builds the net-listing detail page: a NestedScrollView holds a FrameLayout in which Media and
 * NetLayout overlap, while the top and bottom bars sit outside the scroll view and stay fixed.
 * Window insets pad the top bar and the root, and the bottom bar's height pads the scroll content.
 * The scroll position picks the top bar's style, using the stored favorite flag. updateUI(state)
 * fills the media, the sections and the bottom bar, then restores scrollY; updateUI(favorite) only
 * restyles the top bar.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel

/**
 * The media and detail layout share one scrolling FrameLayout, and the top and bottom bars float
 * above it.
 */
class HouseNetDetailScreen(
    context: Context,
    onBackClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onMediaPageSelected: (Int) -> Unit,
    onMediaClick: (List<Triple<String, String, String>>, Int) -> Unit,
    onCommunityClick: (String) -> Unit,
    onPropertyClick: (String) -> Unit,
    onPopularity: () -> Unit,
    onScroll: (Int) -> Unit,
    onCustomClick: () -> Unit
) : FrameLayout(context) {

    private val media = Media(
        context = context,
        onMediaPageSelected = onMediaPageSelected,
        onMediaClick = { urls, position ->
            onMediaClick.invoke(urls, position)
        }
    )

    private val netLayout = NetLayout(
        context = context,
        onCommunityClick = onCommunityClick,
        onPropertyClick = onPropertyClick,
        onPopularity = onPopularity,
        onCustomClick = onCustomClick
    )
    private val hdTopBar = HDAppBarLayout(
        context,
        onBackClick,
        onFavoriteClick,
        onShareClick
    )
    private val hdBottomBar = HDBottomBar(context, onLeftClick, onRightClick)

    private val frameLayout = FrameLayout(context)
    private val nestedScrollView = NestedScrollView(context)

    init {
        // Media is added first, so NetLayout, the later sibling, draws above it.
        frameLayout.addView(media, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Both children sit at the top-left of the same FrameLayout; any offset below the media
        // must come from NetLayout itself.
        frameLayout.addView(netLayout, LayoutParams(MATCH_PARENT, MATCH_PARENT))

        nestedScrollView.addView(frameLayout, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        addView(nestedScrollView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Because the bars are added after the scroll view, they are drawn over it.
        addView(hdTopBar, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        addView(hdBottomBar, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))

        // The top bar absorbs the status-bar inset, and the root absorbs the navigation-bar inset
        // so the bottom bar sits above it. Returning the insets unconsumed lets children see them
        // too.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            hdTopBar.setPadding(
                hdTopBar.paddingLeft,
                systemBars.top,
                hdTopBar.paddingRight,
                hdTopBar.paddingBottom
            )
            // Root bottom padding shrinks the area of every child, so the scroll view also ends
            // above the navigation bar.
            setPadding(paddingLeft, paddingTop, paddingRight, systemBars.bottom)

            insets
        }

        // Bottom padding matches the bottom bar's height, so the last content can scroll out from
        // under the overlaid bar; it updates whenever the bar is laid out again.
        hdBottomBar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            nestedScrollView.setPadding(
                nestedScrollView.paddingLeft,
                nestedScrollView.paddingTop,
                nestedScrollView.paddingRight,
                v.height
            )
        }

        // Past the top bar's height the bar switches to the dark style, and the stored favorite
        // state keeps the icon in step.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > hdTopBar.height) {
                // For example, with a top bar 150 px tall, scrollY 151 gives the dark style and
                // scrollY 150 the light one.
                hdTopBar.applyBlackStyle(favorite)
            } else {
                hdTopBar.applyWhiteStyle(favorite)
            }
            // This is reported after restyling on every change, including the scrollTo issued by
            // updateUI.
            onScroll(scrollY)
        })

        // The grey shows wherever the sections leave gaps, such as the margins between cards.
        nestedScrollView.setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }

    /**
     * Holds the last favorite value so that scroll-driven restyling keeps the icon consistent.
     */
    private var favorite = false

    fun updateUI(favorite: Boolean) {
        this.favorite = favorite
        // This uses the same threshold as the scroll listener, so a favorite change keeps
        // whichever style the current scroll position calls for.
        if (nestedScrollView.scrollY > hdTopBar.height) {
            hdTopBar.applyBlackStyle(favorite)
        } else {
            hdTopBar.applyWhiteStyle(favorite)
        }
    }

    fun updateUI(
        houseDetailUiState: HouseDetailViewModel.HouseDetailUiState,
        selectedMediaIndex: Int,
        scrollY: Int
    ) {
        // Nothing is drawn until the state is initialized, so the placeholder state never reaches
        // the child views.
        if (!houseDetailUiState.initialize) {
            return
        }

        houseDetailUiState.hdMediaUiState.apply {
            media.updateUI(list, groupList, selectedMediaIndex)
        }

        netLayout.updateUI(houseDetailUiState)

        hdBottomBar.updateUI(houseDetailUiState.bottomBar.first, houseDetailUiState.bottomBar.second)

        // Posting lets the new content be laid out first; an immediate scrollTo would be clamped
        // to the old content height.
        nestedScrollView.post {
            nestedScrollView.scrollTo(0, scrollY)
        }
    }
}
