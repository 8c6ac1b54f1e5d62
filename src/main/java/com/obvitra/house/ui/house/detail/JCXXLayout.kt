/*
 * Stacks a base section, a thin divider and an extra section vertically; updateUI fills both
 * sections and hides the divider and the extra section together whenever the extra list is empty.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPxInt

/**
 * 基础属性与配套设施交互View
 */
internal class JCXXLayout(context: Context) : LinearLayout(context) {

    private val baseLayout = JCXXBaseExtLayout(context)
    private val divider = View(context)
    private val extLayout = JCXXBaseExtLayout(context)

    init {
        divider.setBackgroundColor(Color.parseColor("#FFE2E4EA"))

        addView(baseLayout, LayoutParams(-1, -2))
        // The divider spans the full width, is dpToPxInt(0.5f) tall and sits a dpToPxInt(14f) top
        // margin below the base section.
        addView(divider, LayoutParams(-1, dpToPxInt(0.5f)).apply {
            topMargin = dpToPxInt(14f)
        })
        addView(extLayout, LayoutParams(-1, -2))

        orientation = VERTICAL
    }

    fun updateUI(
        baseInfo: List<Pair<String, String>>,
        extInfo: List<Pair<String, String>>
    ) {
        baseLayout.updateUI(baseInfo)
        extLayout.updateUI(extInfo)
        // Setting isVisible to false makes the views GONE, so with an empty extInfo neither the
        // divider nor its margin takes space; extLayout still receives the empty list first.
        divider.isVisible = extInfo.isNotEmpty()
        extLayout.isVisible = extInfo.isNotEmpty()
    }
}
