/*
 * Stacks a vertical list of favorites over a centered empty view inside a FrameLayout. The empty
 * view shows only while FavoriteAdapter has no items, and this is rechecked whenever the adapter
 * reports that its pages were updated.
 */
package com.obvitra.house.ui.my.favorite

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.EmptyView
import com.obvitra.house.util.dpToPxInt

internal class PageLayout(context: Context, private val favoriteAdapter: FavoriteAdapter) :
    FrameLayout(context) {
    val recyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = favoriteAdapter
        addItemDecoration(FavoriteItemDecoration())
        val padding = dpToPxInt(8f)
        setPadding(
            padding,
            padding,
            padding,
            padding
        )
        // With clipToPadding off, the 8dp padding becomes scroll space: items draw into it instead
        // of being cut off at its edge.
        clipToPadding = false
    }
    private val emptyLayout = EmptyView(context)

    init {
        addView(recyclerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(
            emptyLayout,
            LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /**
     * Reads itemCount directly: 0 items shows the empty view, and 3 items hide it with GONE so it
     * takes no space.
     */
    private val onPagesUpdated: () -> Unit = {
        emptyLayout.visibility = if (favoriteAdapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    // The adapter outlives this view: the listener is held only while the view is attached, and
    // the visibility caught up on each attach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        favoriteAdapter.addOnPagesUpdatedListener(onPagesUpdated)
        onPagesUpdated()
    }

    override fun onDetachedFromWindow() {
        favoriteAdapter.removeOnPagesUpdatedListener(onPagesUpdated)
        super.onDetachedFromWindow()
    }
}
