/*
 * Wraps the attribute content in a white, rounded card with no outline and a mask image pinned to
 * its top, and hands both info lists straight to the inner JCXXView.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

/**
 * 基础属性与配套设施View
 */
internal class JCXXCardView(context: Context) : MaterialCardView(context) {

    private val ivMask = ImageView(context)
    private val jcxxView = JCXXView(context)

    init {
        ivMask.setBackgroundResource(R.drawable.ic_house_detail_jbxx_mask)
        // Added before jcxxView, so the FrameLayout draws the mask beneath the content; it matches
        // the card's width and wraps its own height.
        addView(ivMask, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        addView(jcxxView, FrameLayout.LayoutParams(-1, -2))

        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
    }

    fun updateUI(
        baseInfo: List<Pair<String, String>>,
        extInfo: List<Pair<String, String>>
    ) = jcxxView.updateUI(baseInfo, extInfo)
}
