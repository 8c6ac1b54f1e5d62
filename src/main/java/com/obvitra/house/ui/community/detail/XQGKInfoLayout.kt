/*
 * Turns a list of key-value pairs into stacked rows, all rebuilt on every updateUI call, each with
 * a 10dp top margin. A row becomes a LinkPairLayout or a PairLayout depending on an exact match of
 * its key with PROPERTY_COMPANY and on whether the propertyId is non-empty.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt

/**
 * The rows of the community's basic attributes, one key-value row each. The property company row
 * is a link that reports the community's propertyId, when it has one; every other row is plain.
 */
@SuppressLint("ViewConstructor")
class XQGKInfoLayout(
    context: Context,
    private val onPropertyClick: (propertyId: String) -> Unit
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    /**
     * Rebuilds the rows from the list, so a shorter (collapsed) list leaves no rows behind.
     */
    fun updateUI(list: List<Pair<String, String>>, propertyId: String) {
        removeAllViews()
        list.forEach { pair ->
            val row = if (pair.first == PROPERTY_COMPANY && propertyId.isNotEmpty()) {
                LinkPairLayout(context, propertyId, onPropertyClick).apply { updateUI(pair) }
            } else {
                PairLayout(context).apply { updateUI(pair) }
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(10f)
            })
        }
    }

    private companion object {
        const val PROPERTY_COMPANY = "物业公司"
    }
}
