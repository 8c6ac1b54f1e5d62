/*
 * Stacks a title, a thumbnail and the view-count/time row vertically, each at full width. The
 * image and the time row each get a top margin, and updateUI fills the three children in that
 * order.
 */
package com.obvitra.house.components

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * 上面标题下图
 */
class NewsItemView2(context: Context) : LinearLayout(context) {

    private val tvTitle = NewsTitleTextView(context)
    private val ivThumbnail = NewsImageView(context)
    private val viewTimeLayout = NewsViewTimeView(context)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ivThumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(viewTimeLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The cast works because addView has already attached LinearLayout.LayoutParams, which
        // extend MarginLayoutParams. Assigning layoutParams back afterwards makes the view apply
        // the 12f top margin converted by dpToPxInt.
        val layoutParamsThumbnail = ivThumbnail.layoutParams as MarginLayoutParams
        layoutParamsThumbnail.topMargin = dpToPxInt(this, 12f)
        ivThumbnail.layoutParams = layoutParamsThumbnail
        val layoutParamsViewTimeLayout = viewTimeLayout.layoutParams as MarginLayoutParams
        layoutParamsViewTimeLayout.topMargin = dpToPxInt(this, 12f)
        viewTimeLayout.layoutParams = layoutParamsViewTimeLayout

        orientation = VERTICAL
    }

    fun updateUI(title: String?, thumbnail: String?, viewNum: Pair<Int, String>, time: Pair<Int, String>) {
        tvTitle.text = title
        // Unlike the other item views, this call passes "H,16:9" as a second argument to
        // NewsImageView.updateUI.
        ivThumbnail.updateUI(thumbnail, "H,16:9")
        viewTimeLayout.updateUI(viewNum, time)
    }
}
