/*
 * Stacks a bold title, the tag and view-count row, and the three-column figures row vertically,
 * with 16dp gaps between them and padding on all sides; updateUI fans its arguments out to the
 * title, OSecondLayout and OThirdLayout.
 */
package com.obvitra.house.ui.house.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class OverviewView constructor(context: Context) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 20f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF000000"))
    }
    private val oSecondLayout = OSecondLayout(context)
    private val oThirdLayout = OThirdLayout(context)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(oSecondLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .apply {
                topMargin = dpToPxInt(16f)
            })
        addView(oThirdLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            .apply {
                topMargin = dpToPxInt(16f)
            })
        orientation = VERTICAL
        setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
    }

    fun updateUI(
        title: String,
        tagList: List<String>,
        viewNum: String,
        list: List<Pair<String, String>>
    ) {
        tvTitle.text = title
        oSecondLayout.updateUI(tagList, viewNum)
        // Only the first three pairs are shown: with fewer than three, for example two, the
        // figures row is not updated and keeps what it showed before, or empty text if never
        // filled, and a fourth or later pair is ignored.
        if (list.size > 2) {
            oThirdLayout.updateUI(list[0], list[1], list[2])
        }
    }
}
