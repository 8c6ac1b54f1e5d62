/*
 * Builds an answer card on a rounded, filled background. A header row holds the avatar block, a
 * stretching gap and a fixed icon, with the answer text below it. updateUI forwards the avatar,
 * name and position to QAAnswerAvatarLayout and sets the answer text.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * 回答layout
 */
class QAAnswerLayout(context: Context) : LinearLayout(context) {

    private val avatarLayout = QAAnswerAvatarLayout(context)
    private val ivA = ImageView(context).apply {
        setImageResource(R.drawable.ic_qa_a)
    }
    private val linearLayout = LinearLayout(context).apply {
        addView(avatarLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The weight-1 Space takes all remaining width, which pushes ivA to the right edge of the
        // row.
        addView(Space(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ivA, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val tvA = MaterialTextView(context).apply {
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF515A6B"))
        setLineSpacing(dpToPx(this, 4f), 1f)
    }

    init {
        addView(linearLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The 12f top margin separates the answer text from the header row.
        addView(tvA, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dpToPxInt(this@QAAnswerLayout, 12f) })
        orientation = VERTICAL
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(this@QAAnswerLayout, 4f)
            setColor(Color.parseColor("#FFF7FAFF"))
        }
        // Bottom padding is 16f while the other sides are 8f, which leaves more room under the
        // answer text.
        setPadding(dpToPxInt(this, 8f), dpToPxInt(this, 8f), dpToPxInt(this, 8f), dpToPxInt(this, 16f))
    }

    fun updateUI(avatar: String?, name: String?, position: Int, answer: String?) {
        avatarLayout.updateUI(avatar, name, position)
        tvA.text = answer
    }
}
