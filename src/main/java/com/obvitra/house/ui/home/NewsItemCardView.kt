/*
 * Wraps a NewsItemView in a white card with 6dp rounded corners, no content padding and no visible
 * border. updateUI passes its four values straight through unchanged.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

internal class NewsItemCardView(context: Context) : MaterialCardView(context) {

    private val newsItemView = NewsItemView(context)

    init {
        addView(newsItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        // 去除边框
        setStrokeWidth(0)
        // Both zero width and a transparent color are set, so no outline is drawn.
        setStrokeColor(Color.TRANSPARENT)
    }

    fun updateUI(
        thumbnail: String?,
        title: String?,
        time: String?,
        viewNum: String?
    ) {
        newsItemView.updateUI(
            thumbnail,
            title,
            time,
            viewNum
        )
    }

}
