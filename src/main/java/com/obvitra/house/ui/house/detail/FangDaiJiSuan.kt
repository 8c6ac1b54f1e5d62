/*
 * A white rounded card layers a top-aligned mask image under a vertical panel that holds a title,
 * a grid of key/value pairs and a button that calls onLoanClick. Data flows downward: updateUI
 * hands the list to FDJSView, which passes it to FDJSLayout. FDJSLayout builds one FDJSRowLayout
 * for every two entries, and each row fills two FDJSItemView cells. FDJSItemView shows a pair's
 * first and second strings side by side. Rows are rebuilt on every call, so no list state is kept
 * between updates.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView

class FangDaiJiSuan(context: Context, onLoanClick: () -> Unit) : MaterialCardView(context) {
    private val ivMask: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_tjfy_mask)
    }
    private val fdjsView: FDJSView = FDJSView(context, onLoanClick)

    init {
        // The mask is added before the panel, so the FrameLayout draws it underneath. A width of
        // -1 matches the parent and a height of -2 wraps the content.
        addView(ivMask, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        addView(fdjsView, FrameLayout.LayoutParams(-1, -2))
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)
        // A zero stroke removes the card's outline, leaving only the white fill and 6dp corners.
        strokeWidth = 0
    }

    fun updateUI(list: List<Pair<String, String>>) {
        fdjsView.updateUI(list)
    }

    private class FDJSView(context: Context, onCustomClick: () -> Unit) : LinearLayout(context) {
        private val tvTitle: HDTitleTextView = HDTitleTextView(context).apply {
            setText("房贷计算")
        }
        private val fdjsLayout = FDJSLayout(context)
        /**
         * A tap on this button runs the onLoanClick callback that the card received and passed in
         * as onCustomClick.
         */
        private val tvMore: HDButtonTextView = HDButtonTextView(context, onCustomClick).apply {
            setText("自定义计算")
        }

        init {
            addView(tvTitle, LayoutParams(-1, -2))
            addView(fdjsLayout, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(6f)
            })
            addView(tvMore, LayoutParams(-1, -2).apply {
                topMargin = dpToPxInt(16f)
            })
            orientation = VERTICAL
            setPadding(dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f))
        }

        fun updateUI(list: List<Pair<String, String>>) {
            fdjsLayout.updateUI(list)
        }
    }

    private class FDJSLayout(context: Context) : LinearLayout(context) {
        init {
            orientation = VERTICAL
        }

        fun updateUI(list: List<Pair<String, String>>) {
            // Clearing first makes repeated calls replace the old rows instead of appending to
            // them. An empty list leaves the panel with no rows.
            removeAllViews()
            // Two items per row
            for (i in 0 until list.size step 2) {
                // Here i steps 0, 2, 4. For five entries that makes three rows, and the last row
                // gets list[4] plus getOrNull(5), which is null, so its right cell is blank. Every
                // row, including the first, has a 14dp top margin.
                FDJSRowLayout(context).also {
                    addView(it, LayoutParams(-1, -2).apply {
                        topMargin = dpToPxInt(14f)
                    })
                }.updateUI(
                    list[i],
                    list.getOrNull(i + 1)
                )
            }
        }
    }

    private class FDJSRowLayout(context: Context) : LinearLayout(context) {
        private val leftItemView = FDJSItemView(context)
        private val rightItemView = FDJSItemView(context)

        init {
            // A zero width with weight 1 gives both cells half the row. This keeps the columns
            // aligned from row to row, even when the right cell is empty.
            addView(leftItemView, LayoutParams(0, -2, 1f))
            addView(rightItemView, LayoutParams(0, -2, 1f))
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUI(left: Pair<String, String>, right: Pair<String, String>?) {
            leftItemView.updateUI(left)
            rightItemView.updateUI(right)
        }
    }

    private class FDJSItemView(context: Context) : LinearLayout(context) {
        private val tvKey = HDKeyTextView(context)
        private val tvValue = HDValueTextView(context)

        init {
            addView(tvKey, LayoutParams(-2, -2))
            addView(tvValue, LayoutParams(-2, -2).apply {
                leftMargin = dpToPxInt(10f)
            })
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * A null pair sets both texts to null, which clears the cell. It does not hide the cell.
         */
        fun updateUI(pair: Pair<String, String>?) {
            tvKey.text = pair?.first
            tvValue.text = pair?.second
        }
    }
}
