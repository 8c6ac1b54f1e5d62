package com.obvitra.house.ui.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class TypeCellMoreView(context: Context) : FrameLayout(context) {
    private val tvBox = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 12F
        maxLines = 1
        // Long labels are cut to one line with a trailing ellipsis so every cell in a row keeps
        // the same height.
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER

        // Both background states use the same corner radius, so selecting a cell changes only its
        // fill color.
        background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                cornerRadius = dpToPx(3F)
                setColor(Color.parseColor("#1A3780FF"))
            })
            addState(intArrayOf(), GradientDrawable().apply {
                cornerRadius = dpToPx(3F)
                setColor(Color.parseColor("#FFF3F4F5"))
            })
        }
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(
                    Color.parseColor("#FF3780FF"),
                    Color.parseColor("#FF111C34")
                )
            ))
        setPadding(dpToPxInt(6F), dpToPxInt(10F), dpToPxInt(6F), dpToPxInt(10F))
    }
    init {
        // The 4dp side margins leave an 8dp gap between neighbouring cells in a row. The 5dp top
        // and bottom margins leave a 10dp gap between rows.
        addView(tvBox, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            leftMargin = dpToPxInt(4F)
            rightMargin = dpToPxInt(4F)
            topMargin = dpToPxInt(5F)
            bottomMargin = dpToPxInt(5F)
        })
    }

    fun updateUI(text: String, selected: Boolean) {
        tvBox.text = text
        // The selected state is set on tvBox, not on the frame, because tvBox owns the state-list
        // background and colors.
        tvBox.isSelected = selected
    }

}
