/*
 * Places a fixed title above the attribute layout inside a padded vertical column and forwards
 * both info lists to that layout unchanged.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * 基础属性与配套设施View
 */
internal class JCXXView(context: Context) : LinearLayout(context) {

    private val tvTitle = HDTitleTextView(context).apply { text = "基础属性" }
    private val jcxxLayout = JCXXLayout(context)

    init {
        addView(tvTitle, LinearLayout.LayoutParams(-1, -2))
        addView(jcxxLayout, LinearLayout.LayoutParams(-1, -2).apply {
            topMargin = dpToPxInt(6f)
        })
        orientation = VERTICAL
        // Horizontal padding comes from dpToPxInt(12f) and vertical padding from dpToPxInt(16f);
        // inside it, a dpToPxInt(6f) top margin separates the title from the layout.
        setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
    }

    fun updateUI(
        baseInfo: List<Pair<String, String>>,
        extInfo: List<Pair<String, String>>
    ) = jcxxLayout.updateUI(baseInfo, extInfo)
}
