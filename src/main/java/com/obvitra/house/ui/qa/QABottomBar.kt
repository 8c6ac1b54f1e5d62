/*
 * Builds a white bar that holds a rounded, clickable panel with a centred label and a leading
 * icon, and a tap anywhere in the panel runs the callback. Construction order matters. The label
 * property is initialised before the panel that adds it, and init then attaches the panel. If the
 * two property declarations were swapped, addView would get an uninitialised label.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class QABottomBar(context: Context, onQuestionClick: () -> Unit) : FrameLayout(context) {

    private val tvGoQuestion: MaterialTextView =
        MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 16F
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)

            val icon = ContextCompat.getDrawable(context, R.drawable.ic_qa_btn_go)?.let {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its intrinsic size here; a missing resource leaves icon null and the
                // label shows without one.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it
            }
            setCompoundDrawables(icon, null, null, null)
            compoundDrawablePadding = dpToPxInt(8F)
            gravity = Gravity.CENTER

            text = "去提问"

        }

    private val frameLayout: FrameLayout = FrameLayout(context).apply {
        val padding = dpToPxInt(12F)
        setPadding(padding, padding, padding, padding)

        background = GradientDrawable().apply {
            cornerRadius = dpToPx(4F)
            setColor(Color.parseColor("#FF3780FF"))
        }

        setOnClickListener {
            onQuestionClick()
        }
        addView(tvGoQuestion, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    init {
        addView(frameLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setPadding(
            dpToPxInt(12F),
            dpToPxInt(8F),
            dpToPxInt(12F),
            dpToPxInt(8F)
        )
        setBackgroundColor(Color.WHITE)
    }

}
