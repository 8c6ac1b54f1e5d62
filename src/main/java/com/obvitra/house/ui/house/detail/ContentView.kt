/*
 * Builds the screen's body as a vertical layout with one frame that takes all of the remaining
 * height. Inside the frame the media view and the detail layout overlap, and the detail layout is
 * drawn above the media view. The constructor only passes the click and selection callbacks down
 * to these two children. After that, media state and detail state reach them through two separate
 * update methods, so either can be refreshed without the other.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House

internal class ContentView(
    context: Context,
    onMediaPageSelected: (Int) -> Unit,
    onMediaClick: (List<Triple<String, String, String>>, Int) -> Unit,
    onBannerClick: (BannerInfo) -> Unit,
    onCommunityClick: (String) -> Unit,
    onPropertyClick: (String) -> Unit,
    onPopularity: () -> Unit,
    onMapClick: (Double, Double, String) -> Unit,
    onTabSelected: (Int) -> Unit,
    onLoanClick: () -> Unit,
    onItemClick: (House) -> Unit,
    onMoreHouseClick: () -> Unit,
    onCustomClick: () -> Unit
) : LinearLayout(context) {

    /**
     * Receives only the media callbacks. Every other callback goes to detailLayout.
     */
    private val media = Media(context, onMediaPageSelected, onMediaClick)
    private val detailLayout = DetailLayout(
        context,
        onBannerClick,
        onCommunityClick,
        onPropertyClick,
        onPopularity,
        onMapClick,
        onTabSelected,
        onLoanClick,
        onItemClick,
        onMoreHouseClick,
        onCustomClick
    )

    /**
     * Passes both the flat list and the grouped list, plus the selected index, through to the
     * media view unchanged.
     */
    fun updateMediaUI(hdMediaUiState: HouseDetailViewModel.HDMediaUiState, selectedMediaIndex: Int) {
        media.updateUI(hdMediaUiState.list, hdMediaUiState.groupList, selectedMediaIndex)
    }

    fun updateUI(houseDetailUiState: HouseDetailViewModel.HouseDetailUiState, selectedPoiIndex: Int) {
        detailLayout.updateUI(houseDetailUiState, selectedPoiIndex)
    }

    init {
        // Height 0 with weight 1 makes the frame take whatever vertical space this layout has
        // left.
        addView(
            FrameLayout(context).apply {
                addView(
                    media,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                )

                // Added after media, so it is drawn on top of it while both are anchored at the
                // frame's top.
                addView(
                    detailLayout,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                )
            },
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }
}
