/*
 * Draws a two-tab header: a background image sized by aspect ratio, with two tap targets laid over
 * it at fixed proportional positions. Taps only report index 0 or 1 through onTabClick, and the
 * background changes only when the caller then calls selectTab.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.R

class TabsView(context: Context, onTabClick: (Int) -> Unit) : ConstraintLayout(context) {
    private val ivBg: ImageView = ImageView(context)
    private val ivStreetTab: ImageView = ImageView(context).apply { id = View.generateViewId() }
    private val ivSubwayTab: ImageView = ImageView(context).apply { id = View.generateViewId() }

    init {
        addView(
            ivBg,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                // The H ratio derives height from width, so a 375 px wide view gets a 240 px tall
                // background.
                dimensionRatio = "H,375:240"
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
        addView(
            ivStreetTab,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                // Each tab is 167/375 of the parent's width, with its height from the 167:68
                // ratio. With a 375 px parent a tab is 167 by 68, and this horizontal bias leaves
                // about 16 px on its left, mirrored on the right for the subway tab.
                verticalBias = 0.60465115f
                horizontalBias = 0.07692308f
                matchConstraintPercentWidth = 167.0f / 375
                dimensionRatio = "H,167:68"
            }
        )
        addView(
            ivSubwayTab,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                verticalBias = 0.60465115f
                horizontalBias = 0.9230769f
                matchConstraintPercentWidth = 167.0f / 375
                dimensionRatio = "H,167:68"
            }
        )
        ivStreetTab.setOnClickListener { onTabClick.invoke(0) }
        ivSubwayTab.setOnClickListener { onTabClick.invoke(1) }
    }


    fun selectTab(index: Int) {
        when (index) {
            // Any index other than 0 or 1 clears the background.
            0 -> ivBg.setBackgroundResource(R.drawable.ic_tui_tab0_bg)
            1 -> ivBg.setBackgroundResource(R.drawable.ic_tui_tab1_bg)
            else -> ivBg.background = null
        }
    }
}
