/*
 * Builds one bottom navigation cell in code. It is a vertical, centred LinearLayout whose child 0
 * is a 22dp icon and child 1 a 10sp label 2dp below it. The label colour follows the selected
 * state, and BottomNavBar's holder reads the icon and label back by this child order.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

fun BottomNavItem(context: Context): LinearLayout {
    val ivIcon = ImageView(context)
    val tvText = MaterialTextView(context)

    return LinearLayout(context).apply {
        addView(ivIcon)
        addView(tvText)
        tvText.includeFontPadding = false
        tvText.textSize = 10f
        tvText.typeface = Typeface.DEFAULT
        // The selected state comes first because ColorStateList uses the first matching entry, and
        // the empty state set matches every state.
        tvText.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(
                    Color.parseColor("#111C34"),
                    Color.parseColor("#858C9C"),
                )
            )
        )
        // -2 is WRAP_CONTENT.
        tvText.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            topMargin = tvText.dpToPxInt(2F)
        }
        ivIcon.layoutParams = LinearLayout.LayoutParams(dpToPxInt(22F), dpToPxInt(22F))
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }
}
