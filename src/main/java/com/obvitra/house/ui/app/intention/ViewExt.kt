/*
 * Small View helpers for list rows: a lookup from a row's root view to its holder, and shorthands
 * that set GONE or VISIBLE.
 */
package com.obvitra.house.ui.app.intention

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of a list row, for the row's own root view (the view the adapters' click listeners are
 * set on, whose direct parent is the RecyclerView); null when the view is not in a list (any more).
 */
internal val View.directParentItemViewHolder: RecyclerView.ViewHolder?
    get() = (parent as? RecyclerView)?.findContainingViewHolder(this)

/** Hides the view and frees its space. */
internal fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
internal fun View.visible() {
    visibility = View.VISIBLE
}
