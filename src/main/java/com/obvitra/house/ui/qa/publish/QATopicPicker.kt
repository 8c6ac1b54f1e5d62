/*
 * Stacks the topic section title over a search field whose taps call onClick, and updateUI writes
 * the picked topic name into that field.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * Built in code only, with no XML constructor; the topic click is forwarded unchanged to onClick
 * on every tap of the search field.
 */
@SuppressLint("ViewConstructor")
internal class QATopicPicker(context: Context, onClick: () -> Unit) : LinearLayout(context) {
    val qaSection = QASection(context)
    val qaSearch = QASearchTextView(context)

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(qaSection, LinearLayout.LayoutParams(-1, -2))
        // The 12dp top margin set here is set again below through qaSearch; both give the same
        // value, so the gap stays 12dp.
        addView(qaSearch, LinearLayout.LayoutParams(-1, -2).also {
            it.topMargin = dpToPxInt(12f)
        })
        qaSection.text = "添加话题："
        qaSearch.hint = "选择你想添加的##话题"
        (qaSearch.layoutParams as MarginLayoutParams).also {
            it.topMargin = qaSearch.dpToPxInt(12f)
        }.let(qaSearch::setLayoutParams)
        // Set once in init; each tap calls onClick with no arguments, leaving the topic choice to
        // the caller.
        qaSearch.setOnClickListener {
            onClick()
        }
        orientation = VERTICAL
    }

    /**
     * A null topicName clears the text, which shows the hint again.
     */
    fun updateUI(topicName: String?) {
        qaSearch.text = topicName
    }
}
