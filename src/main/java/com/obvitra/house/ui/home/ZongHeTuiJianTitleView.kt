/*
 * Wraps the title row with 12 dp margins on the top, left and right, over a gradient background
 * drawable, and passes both navigation callbacks through.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

class ZongHeTuiJianTitleView(
    context: Context,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit,
) : FrameLayout(context) {
    private val zhtjTitleLayout = ZHTJTitleLayout(context, navigateToHouse, navigateToNews)

    init {
        addView(zhtjTitleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Margins are set after addView so they change the FrameLayout params the child was given.
        zhtjTitleLayout.updateLayoutParams<LayoutParams> {
            topMargin = dpToPxInt(12F)
            leftMargin = dpToPxInt(12F)
            rightMargin = dpToPxInt(12F)
        }

        setBackgroundResource(R.drawable.ic_home_gradient_rect_tab)
    }
}
