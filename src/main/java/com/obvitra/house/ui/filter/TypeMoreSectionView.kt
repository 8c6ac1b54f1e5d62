package com.obvitra.house.ui.filter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class TypeMoreSectionView(
    context: Context,
    onItemClick: (selectedIndex: Set<String>) -> Unit
): LinearLayout(context) {
    private val tvTitle = MaterialTextView(context).apply {
        id = generateViewId()
        includeFontPadding = false
        textSize = 18F
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextColor(Color.parseColor("#FF111C34"))
        setPadding(dpToPxInt(16F), dpToPxInt(19F), dpToPxInt(16F), dpToPxInt(11F))
    }
    private val listView = TypeMoreCellListView(context, onItemClick).apply {
        // The 12dp side padding plus each cell's 4dp margin places the outer cell edges 16dp in,
        // which lines them up with the title's 16dp padding.
        setPadding(dpToPxInt(12F),paddingTop,dpToPxInt(12F),paddingBottom)
    }
    init {
        addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
    }

    fun updateUI(text: String, payload: List<Pair<String, String>>, selectedIndex: MutableSet<String>) {
        tvTitle.text = text
        // The set is passed on, not copied, so grid clicks change the caller's set in place.
        listView.updateUI(payload, selectedIndex)
    }
}
