/*
 * Shows the tappable community row under a question: the community name in blue with the
 * ic_qa_q_community icon before it and an arrow icon at the end, on a background drawable with 8dp
 * horizontal and 6dp vertical padding. updateUI only sets the name; visibility and the click
 * listener are controlled from QAQuestionLayout.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class QAQuestionCommunityLayout(context: Context) : LinearLayout(context) {
    private val tvCommunityName = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 13F
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF3780FF"))
        // Bounds must be set before setCompoundDrawables or the icon has no size; if the drawable
        // is missing the name shows without an icon.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_qa_q_community)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        setCompoundDrawables(drawable, null, null, null)
        compoundDrawablePadding = dpToPxInt(6F)
        gravity = Gravity.CENTER_VERTICAL
    }
    private val space = Space(context)
    private val ivArrow = ImageView(context).apply {
        setImageResource(R.drawable.ic_qa_q_arrow)
    }

    init {
        addView(tvCommunityName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 fills the gap, which is what places the arrow at the far end.
        addView(space, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
        addView(ivArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        })
        setBackgroundResource(R.drawable.ic_qa_q_community_bg)
        // Vertically centres the name and arrow, whose heights may differ.
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dpToPxInt(8F), dpToPxInt(6F), dpToPxInt(8F), dpToPxInt(6F))
    }

    fun updateUI(communityName: String?) {
        // A null name shows empty text; the row stays visible unless the parent hides it.
        tvCommunityName.text = communityName
    }

}
