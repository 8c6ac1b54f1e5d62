/*
 * Stacks a section title over a search field that starts the community choice. A tap on the field
 * calls onClick, and the chosen name comes back through updateUI. The field is pushed 12 dp below
 * the title by rewriting its margin after it has been attached.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * Suppressed because the only constructor takes a click lambda, so this view can only be built in
 * code, never inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class QACommunityPicker(context: Context, onClick: () -> Unit) : LinearLayout(context) {

    private val qaSection: QASection = QASection(context)
    private val qaSearch: QASearchTextView = QASearchTextView(context)

    init {
        addView(qaSection, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(qaSearch, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        qaSection.setText("关联小区：")
        qaSearch.setHint("请搜索小区名称")

        // This cast works because addView above attached the search view with LinearLayout params.
        val qaSearchLayoutParams = qaSearch.layoutParams as MarginLayoutParams
        qaSearchLayoutParams.topMargin = qaSearch.dpToPxInt(12f)
        // Assigning layoutParams again requests a new layout, which is what makes the changed
        // margin take effect.
        qaSearch.layoutParams = qaSearchLayoutParams

        // onClick takes no argument; the picker only reports the tap and leaves the choice to the
        // caller.
        qaSearch.setOnClickListener { onClick() }
        // The orientation is set after the children are added; the layout applies it at measure
        // time, so the order makes no difference.
        orientation = VERTICAL
    }

    fun updateUI(text: String?) {
        // The hint is shown whenever the text is null or empty.
        qaSearch.setText(text)
    }
}
