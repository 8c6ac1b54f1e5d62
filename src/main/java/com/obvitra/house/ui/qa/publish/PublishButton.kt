/*
 * Builds the bottom publish bar: a white, padded frame holding one centred bold label with a
 * rounded filled background, which forwards taps to the supplied callback.
 */
package com.obvitra.house.ui.qa.publish

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class PublishButton(context: Context, onPublishClick: () -> Unit) : FrameLayout(context) {
    private val tvGoQuestion = MaterialTextView(context)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the label spans the bar's width and the
        // bar takes the label's height plus its own padding.
        addView(tvGoQuestion, LayoutParams(-1, -2, Gravity.CENTER))

        tvGoQuestion.includeFontPadding = false
        tvGoQuestion.textSize = 16f
        tvGoQuestion.typeface = Typeface.DEFAULT_BOLD
        tvGoQuestion.setTextColor(Color.WHITE)
        val sp12 = tvGoQuestion.dpToPxInt(12f)
        tvGoQuestion.setPadding(sp12, sp12, sp12, sp12)

        val background = GradientDrawable()
        background.cornerRadius = tvGoQuestion.dpToPx(4f)
        background.setColor(Color.parseColor("#FF3780FF"))
        tvGoQuestion.background = background

        tvGoQuestion.gravity = Gravity.CENTER
        tvGoQuestion.text = "发布"
        // Only the label has a click listener, so taps on the frame's 8dp and 12dp padding around
        // it are not forwarded.
        tvGoQuestion.setOnClickListener { onPublishClick() }

        val padding = dpToPxInt(8f)
        setPadding(dpToPxInt(12f), padding, dpToPxInt(12f), padding)
        setBackgroundColor(Color.WHITE)
    }
}
