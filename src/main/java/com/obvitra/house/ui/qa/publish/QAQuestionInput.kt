/*
 * Stacks a section title over the question input, passes each text change from the input to
 * onTextChanged, and builds the title as styled text in code. The input sits 12 dp below the
 * title.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * Suppressed because the only constructor takes a callback, so this view is built in code and
 * never inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class QAQuestionInput(context: Context, onTextChanged: (String) -> Unit) : LinearLayout(context) {
    val qaSection = QASection(context)
    val qaInput = QAInput(context, onTextChanged)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(qaSection, LinearLayout.LayoutParams(-1, -2))
        addView(qaInput, LinearLayout.LayoutParams(-1, -2))
        orientation = VERTICAL
        // Each piece gets its colour and bold spans over the same start-to-end range, so "✽" is
        // red and "问题：" dark, both bold.
        SpannableStringBuilder().also {
            // The builder is still empty here, so start1 and start2 are both 0; start3 and start4
            // below are both 1, the length after "✽".
            val start1 = it.length
            val start2 = it.length
            it.append("✽")
            // The builder is wrapped in a SpannedString once all spans are set, so the text is
            // fixed and the inclusive/exclusive flags never come into play.
            it.setSpan(ForegroundColorSpan(Color.parseColor("#FFE6452C")), start2, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            it.setSpan(StyleSpan(Typeface.BOLD), start1, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            val start3 = it.length
            val start4 = it.length
            it.append("问题：")
            it.setSpan(ForegroundColorSpan(Color.parseColor("#FF111C34")), start4, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            it.setSpan(StyleSpan(Typeface.BOLD), start3, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let(::SpannedString).also(qaSection::setText)
        (qaInput.layoutParams as MarginLayoutParams).also {
            // The cast holds because addView gave qaInput LinearLayout params, which extend
            // MarginLayoutParams; handing them back through setLayoutParams applies the margin.
            it.topMargin = dpToPxInt(12f)
        }.let(qaInput::setLayoutParams)
    }

    /**
     * A null question empties the input; see QAInput.updateUI.
     */
    fun updateUI(question: String?) {
        qaInput.updateUI(question)
    }
}
