/*
 * Stacks a title above a four-column grid of small items, with 16dp padding above and below the
 * whole block and 16dp side margins on the title only. updateUI sets the title and submits the
 * list to SmallListAdapter, whose clicks go to the constructor callback.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt

internal class SmallView(
    context: Context,
    onItemClick: (position: Int) -> Unit,
) : LinearLayout(context) {
    private val smallListAdapter = SmallListAdapter(
        onItemClick = onItemClick,
    )
    private val tvTitle = TitleTextView(context)
    private val recyclerView = RecyclerView(context).also {
        it.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        it.adapter = smallListAdapter
        // OVER_SCROLL_NEVER removes the overscroll glow when the grid is dragged past its ends.
        it.overScrollMode = OVER_SCROLL_NEVER
    }

    init {
        addView(
            tvTitle,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )

        addView(
            recyclerView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ),
        )

        // This runs after addView, so the title already has MarginLayoutParams to update.
        tvTitle.updateLayoutParams<MarginLayoutParams> {
            leftMargin = this@SmallView.dpToPxInt(16f)
            rightMargin = this@SmallView.dpToPxInt(16f)
        }

        orientation = VERTICAL
        setPadding(
            paddingLeft,
            dpToPxInt(16f),
            paddingRight,
            dpToPxInt(16f),
        )
    }

    fun updateUI(
        title: String,
        list: List<Pair<Int, String>>,
    ) {
        tvTitle.text = title
        // The adapter diffs the new list against the previous one, and submitting the same list
        // instance again is ignored.
        smallListAdapter.submitList(list)
    }
}
