/*
 * Lays out the bottom row of a QA item: time text on the left, and the consult, thumbs-up and
 * waiting labels on the right, all aligned to the bottom. Parent views forward click handlers and
 * state into it. setAnswered switches between the consult/thumbs-up pair and the waiting label.
 */
package com.obvitra.house.components

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPxInt

class QAFooterLayout(context: Context) : LinearLayout(context) {

    private val timeTextView = QATimeTextView(context)
    private val tvConsult = QAConsultTextView(context)
    private val tvThumbsUp = QAThumbsUpTextView(context)
    private val tvWaiting = QAWaitingTextView(context)

    init {
        addView(timeTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 lets the Space take all leftover width, pushing the later
        // labels to the right edge.
        addView(Space(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F))
        addView(tvConsult, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvThumbsUp, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The gap sits only before thumbs-up, so the waiting label, shown in place of both,
            // has no leading margin.
            leftMargin = dpToPxInt(24F)
        })
        addView(tvWaiting, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    fun setOnConsultClick(block: (View) -> Unit) {
        tvConsult.setOnClickListener(block)
    }

    fun setOnThumbsUpClick(block: (View) -> Unit) {
        tvThumbsUp.setOnClickListener(block)
    }

    /**
     * A null time shows empty text.
     */
    fun updateUI(time: String?, thumbsUp: Boolean) {
        timeTextView.text = time
        tvThumbsUp.isSelected = thumbsUp
        tvThumbsUp.setThumbsUp(thumbsUp)
    }

    fun setThumbsUp(thumbsUp: Boolean) {
        // Selected state and setThumbsUp are set together here and in updateUI; changing one path
        // without the other lets them disagree.
        tvThumbsUp.isSelected = thumbsUp
        tvThumbsUp.setThumbsUp(thumbsUp)
    }

    /**
     * init sets no visibility, so all three labels show until this is first called.
     */
    fun setAnswered(answered: Boolean) {
        tvThumbsUp.isVisible = answered
        tvConsult.isVisible = answered

        tvWaiting.isVisible = !answered
    }

}
