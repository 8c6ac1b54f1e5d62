/*
 * Places XQGKLayout and an ExpandableLayout in a vertical LinearLayout inside a white card with
 * 6dp corners, no stroke and no elevation. The card holds no expand state of its own; what it
 * shows comes entirely from updateUI's arguments. Both the inner layout and the expand button
 * report through the same onExpandChanged callback.
 */
package com.obvitra.house.ui.community.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * White rounded card of the community's basic attributes (小区概况). Collapsed it shows the short
 * list and an expand button; expanded, the full list and XQGKLayout's own collapse button.
 */
@SuppressLint("ViewConstructor")
class XQGKCardView(
    context: Context,
    onPropertyClick: (propertyId: String) -> Unit,
    onExpandChanged: (expand: Boolean) -> Unit
) : MaterialCardView(context) {

    private val xqgkLayout = XQGKLayout(context, onPropertyClick, onExpandChanged)

    /**
     * A click only reports true. The button's own visibility changes only on the next updateUI
     * call.
     */
    private val expandableLayout = ExpandableLayout(context) {
        onExpandChanged(true)
    }.apply {
        gravity = Gravity.CENTER
        dpToPxInt(12f).let { setPadding(it, it, it, it) }
    }

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(xqgkLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(expandableLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
                bottomMargin = dpToPxInt(16f)
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        strokeWidth = 0
        cardElevation = 0f
    }

    /**
     * Expanded shows expandList, collapsed collapseList; the expand button shows only while
     * collapsed and there is more to show.
     */
    fun updateUI(
        expandList: List<Pair<String, String>>,
        collapseList: List<Pair<String, String>>,
        propertyId: String,
        expand: Boolean
    ) {
        // Suppose the expanded list has 12 items and the collapsed list has 6. With expand false,
        // 6 rows show and the button is visible. With expand true, 12 rows show and the button is
        // hidden. If both lists have the same size, the button stays hidden even while collapsed.
        xqgkLayout.updateUI(if (expand) expandList else collapseList, propertyId, expand)
        expandableLayout.isVisible = !expand && expandList.size > collapseList.size
    }
}
