/*
 * Lays out one horizontal row of equal-width checkboxes from key/label pairs and reports clicks as
 * keys. The row never changes its own selection; the caller must call updateUI again with the new
 * tag to redraw it.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

@SuppressLint("ViewConstructor")
internal class QARowLayout(context: Context, private val onItemClick: (String?) -> Unit) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun updateUI(tagList: List<Pair<String, String>>, tag: String?) {
        // Each call rebuilds the row from scratch, so repeated calls don't pile up views.
        removeAllViews()
        tagList.forEachIndexed { index, pair ->
            QACheckBox(context).let { view ->
                view.setOnClickListener {
                    // Clicking the already selected item clears the selection
                    onItemClick(if (pair.first == tag) null else pair.first)
                }
                view.text = pair.second
                view.isSelected = pair.first == tag
                // For example, with [("a","A"),("b","B"),("","")] and tag "a", there are three
                // equal cells with 8dp gaps. The first is selected and the third is blank.
                // Clicking "A" sends null and clicking "B" sends "b".
                val leftMargin = if (index == 0) 0 else dpToPxInt(8f)
                LayoutParams(0, -2, 1f).also {
                    it.leftMargin = leftMargin
                }.let {
                    addView(view, it)
                }
                // A blank key still takes its weight, so it fills an empty column without being
                // clickable.
                view.isEnabled = pair.first.isNotBlank()
                view.visibility = if (pair.first.isNotBlank()) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
