/*
 * Builds a tab-style view: a label stacked above a thin indicator bar, centered in this frame.
 * Both children style themselves from the selected state, so selecting this view switches the
 * label from grey #999999 to dark #333333 and shows a blue left-to-right gradient bar instead of a
 * transparent one. Android's ViewGroup passes setSelected down to its children, which is how the
 * state reaches them. updateUI only changes the label text; the look comes entirely from the
 * selected state.
 */
package com.obvitra.house.ui.my.favorite

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class CustomView(context: Context) : FrameLayout(context) {
    private val linearLayout: LinearLayout
    private val tvLabel: MaterialTextView
    private val ivIndicator: ImageView

    init {
        tvLabel = MaterialTextView(context).apply {
            id = View.generateViewId()
            includeFontPadding = false
            textSize = 13f
            // ColorStateList uses the first state set that matches, so the empty set must come
            // last as the catch-all.
            setTextColor(ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ), intArrayOf(Color.parseColor("#333333"), Color.parseColor("#999999"))))
        }
        ivIndicator = ImageView(context).apply {
            id = View.generateViewId()
            // The unselected state uses a transparent drawable rather than none, so the bar keeps
            // its 2dp height and selecting the view does not shift the layout.
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected),
                    GradientDrawable().apply {
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        gradientRadius = dpToPx(0.5f)
                        colors = intArrayOf(Color.parseColor("#49B6FC"),
                            Color.parseColor("#256DBE"))
                        shape = GradientDrawable.RECTANGLE
                    })
                // This empty state set is the fallback and must stay after the selected entry, or
                // it would match first every time.
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
        }
        linearLayout = LinearLayout(context) .apply {
            addView(tvLabel, FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ))
            // With MATCH_PARENT width inside a wrap_content column, the bar grows to the widest
            // child, which here is the label.
            addView(ivIndicator, FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPxInt(2f)
            ).apply {
                topMargin = dpToPxInt(5f)
            })
            setPadding(dpToPxInt(10f), dpToPxInt(13f), dpToPxInt(10f), dpToPxInt(6f))
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // Inside a FrameLayout subclass, LayoutParams means FrameLayout.LayoutParams, so the
        // gravity below centers the column in this view.
        addView(linearLayout, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })
    }

    fun updateUI(label: String) {
        tvLabel.text = label
    }
}
