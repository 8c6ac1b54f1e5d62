/*
 * Styles a single-line text chip whose text colour and rounded background switch with the view's
 * selected state. The class never changes that state itself, so a caller must set isSelected. Text
 * longer than one line is cut with an ellipsis at the end.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.Gravity
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class QACheckBox(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12F
        typeface = Typeface.DEFAULT
        val color1 = Color.parseColor("#FF3780FF");
        val color2 = Color.parseColor("#FF111C34");
        setTextColor(
            ColorStateList(
                // states
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                // colors, must be one to one
                intArrayOf(color1, color2)
            )
        )
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        background = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                GradientDrawable().apply {
                    cornerRadius = dpToPx(3F)
                    setColor(Color.parseColor("#1A3780FF"))
                })
            // An empty state set matches every state, so it is added after the selected entry;
            // added first, it would hide that entry.
            addState(intArrayOf(), GradientDrawable().apply {
                cornerRadius = dpToPx(3F)
                setColor(Color.parseColor("#FFF3F4F5"))
            })
        }
        val padding = dpToPxInt(8F)
        setPadding(padding, padding, padding, padding)
    }

}
