/*
 * Builds a vertical card with a bold fixed title, then an XQGKInfoLayout, then a
 * CollapsibleLayout, with 12dp side and 16dp top and bottom padding. Property clicks reach
 * onPropertyClick through the info layout, and expand changes reach onExpandChanged through the
 * collapsible layout. updateUI hands the rows and propertyId to the info layout and shows or hides
 * the collapsible part.
 */
package com.obvitra.house.ui.community.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class XQGKLayout(context: Context, onPropertyClick: (clickUrl: String) -> Unit, onExpandChanged: (isExpand: Boolean) -> Unit) : LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF111C34"))
        text = "基础属性"
    }
    private val infoLayout = XQGKInfoLayout(context, onPropertyClick)
    private val collapsibleLayout = CollapsibleLayout(context, onExpandChanged)

    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(infoLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = this.dpToPxInt(6f)
        })
        addView(collapsibleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = this.dpToPxInt(16f)
        })
        orientation = VERTICAL
        setPadding(this.dpToPxInt(12f), this.dpToPxInt(16f), this.dpToPxInt(12f), this.dpToPxInt(16f))
    }

    fun updateUI(list: List<Pair<String, String>>, propertyId: String, expand: Boolean) {
        // Only visibility is switched here; with expand false the collapsible part is GONE and
        // takes no space, so the card ends at the info layout.
        collapsibleLayout.visibility = if (expand) VISIBLE else GONE
        infoLayout.updateUI(list, propertyId)
    }
}
