/*
 * Builds a header row with an indicator label pinned to the start and two text links grouped at
 * the end, vertically centred. Each link only calls the callback it was given; the layout keeps no
 * state of its own.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.util.dpToPxInt

class ZHTJTitleLayout(
    context: Context,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit,
) : FrameLayout(context) {
    private val tvIndicator = IndicatorView(context)
    private val tvErShouFang = ZHTextView(context)
    private val tvZiXun = ZHTextView(context)

    init {
        tvIndicator.tvLabel.text = "综合推荐"

        tvErShouFang.text = "二手房"
        tvErShouFang.setOnClickListener {
            navigateToHouse()
        }
        tvZiXun.text = "资讯"
        tvZiXun.setOnClickListener {
            navigateToNews()
        }
        // The indicator uses start gravity only, so it stays at the top edge while the link row is
        // centred vertically.
        addView(tvIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START))

        val linearLayout = LinearLayout(context).apply {
            addView(tvErShouFang, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(tvZiXun, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        // This runs after the view has been added, so it edits the params the row actually holds.
        // The 16 dp left margin spaces the second link from the first.
        tvZiXun.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = dpToPxInt(16F)
        }
        addView(
            linearLayout,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
        )
    }
}
