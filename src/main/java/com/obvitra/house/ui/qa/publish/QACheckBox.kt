/*
 * Defines a small single-line, centred, end-ellipsized text chip. Its text colour and rounded
 * background both follow the view's selected state, so setting isSelected is enough to switch it
 * between chosen and plain looks.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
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

@SuppressLint("ViewConstructor")
internal class QACheckBox(context: Context) : MaterialTextView(context) {
    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        // The selected state comes first because ColorStateList uses the first matching state set,
        // and the empty set matches every state.
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#FF3780FF"), Color.parseColor("#FF111C34"))
            )
        )
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER

        val drawable = StateListDrawable()

        drawable.addState(
            intArrayOf(android.R.attr.state_selected),
            GradientDrawable().apply {
                cornerRadius = this@QACheckBox.dpToPx(3f)
                setColor(Color.parseColor("#1A3780FF"))
            })

        // This default is added after the selected entry for the same reason: StateListDrawable
        // picks the first entry that matches, and an empty array matches anything.
        drawable.addState(
            intArrayOf(),
            GradientDrawable().apply {
                cornerRadius = this@QACheckBox.dpToPx(3f)
                setColor(Color.parseColor("#FFF3F4F5"))
            })
        background = drawable

        val padding = dpToPxInt(8f)
        setPadding(padding, padding, padding, padding)
    }
}
