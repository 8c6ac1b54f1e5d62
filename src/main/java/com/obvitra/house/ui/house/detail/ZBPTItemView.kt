/*
 * One line of the facility list, with an icon on the left and a single-line description, centered
 * vertically in a horizontal row. updateUI takes a pair whose first value is a drawable resource
 * id and whose second is the text.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * @description: 项目配套
 */

internal class ZBPTItemView(context: Context) : LinearLayout(context) {

    private val ivLogo = ImageView(context)
    private val tvDesc = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13f
        setTextColor(Color.parseColor("#FF111C34"))
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        addView(ivLogo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Match-parent width gives the text the space left after the icon and the 6dp gap. Longer
        // text is cut there with an ellipsis.
        addView(tvDesc, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(6f)
        })

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(item: Pair<Int, String>) {
        ivLogo.setImageResource(item.first)
        tvDesc.text = item.second
    }


}
