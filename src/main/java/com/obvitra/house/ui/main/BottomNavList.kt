/*
 * Renders the bottom tab bar as a RecyclerView grid with five columns and one cell per
 * ItemUiState. Callers hand a new list and a selected position to submitList. The adapter diffs
 * the list and binds each VhNav, which passes the item's fields to its NavItem view. The selected
 * position is kept only in the adapter and compared with each bound position. Taps report the
 * adapter position through onItemClick and do not change the highlight themselves.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.main.BottomNavigationViewModel.ItemUiState
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class BottomNavList(context: Context, onItemClick: (Int) -> Unit) : RecyclerView(context) {

    /**
     * Starts at -1 so no cell is drawn as selected until the first submitList.
     */
    private val navListAdapter = NavListAdapter(-1, onItemClick)

    init {
        // Five spans per row: five items fill one row, and a sixth wraps onto a second row.
        layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
        adapter = navListAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun submitList(selectedIndex: Int, list: List<ItemUiState>) {
        navListAdapter.selectedIndex = selectedIndex
        // Selection is stored before the list is handed over. The full rebind after the commit is
        // needed because DiffUtil only rebinds rows whose item changed, so moving the selection
        // across an identical list would otherwise keep the old highlight.
        navListAdapter.submitList(list) {
            navListAdapter.notifyDataSetChanged()
        }
    }

    private class NavListAdapter(var selectedIndex: Int, private val onItemClick: (Int) -> Unit) :
        ListAdapter<ItemUiState, VhNav>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhNav {
            val context = parent.context
            val nav = VhNav(context)
            // -1 is MATCH_PARENT, so each cell fills its grid span in both directions.
            nav.itemView.layoutParams = RecyclerView.LayoutParams(-1, -1)
            nav.itemView.setOnClickListener {
                // Position is read at tap time; a holder not bound to a position yields
                // RecyclerView.NO_POSITION, which is passed on unchanged.
                onItemClick.invoke(nav.bindingAdapterPosition)
            }
            return nav
        }

        override fun onBindViewHolder(holder: VhNav, position: Int) {
            holder.bind(getItem(position), position == selectedIndex)
        }

        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<ItemUiState>() {
                override fun areItemsTheSame(oldItem: ItemUiState, newItem: ItemUiState): Boolean {
                    // Items are matched by label alone, so two items that share a label count as
                    // the same row.
                    return oldItem.label == newItem.label
                }

                override fun areContentsTheSame(
                    oldItem: ItemUiState,
                    newItem: ItemUiState
                ): Boolean {
                    return oldItem == newItem
                }
            }

        }
    }

    private class VhNav(context: Context) : RecyclerView.ViewHolder(NavItem(context)) {
        fun bind(item: ItemUiState?, selected: Boolean) {
            // A null item leaves the cell showing whatever it last displayed.
            if (item != null) {
                (itemView!! as NavItem).updateUiState(
                    item.icon,
                    item.iconS,
                    item.label,
                    item.cover,
                    item.badge,
                    selected,
                    item.offset
                )
            }
        }
    }

    private class NavItem(context: Context) : FrameLayout(context) {

        private val ivIcon: ImageView = ImageView(context)
        private val tvLabel: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 10f
            typeface = Typeface.DEFAULT
        }
        private val ivCover: ImageView = ImageView(context)
        private val ivBadge: ImageView = ImageView(context)

        init {
            // Stacks the 22dp icon above the label, centred horizontally.
            val vertical = LinearLayout(context).apply {
                addView(ivIcon, LinearLayout.LayoutParams(dpToPxInt(22f), dpToPxInt(22f)))
                addView(tvLabel, LinearLayout.LayoutParams(-2, -2).apply {
                    topMargin = dpToPxInt(2f)
                })

                orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL
            }
            addView(FrameLayout(context).apply {
                addView(vertical, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                // The 36dp cover sits at the top-start of the wrapping frame, over the icon area.
                // The 10dp badge goes to the top-end corner.
                addView(ivCover, FrameLayout.LayoutParams(dpToPxInt(36f), dpToPxInt(36f)))
                addView(
                    ivBadge,
                    FrameLayout.LayoutParams(
                        dpToPxInt(10f),
                        dpToPxInt(10f),
                        Gravity.END
                    )
                )
            }, LayoutParams(-2, -2, Gravity.CENTER))

        }

        fun updateUiState(
            icon: Drawable?, iconS: Drawable?, label: String,
            cover: Drawable?, badge: Drawable?,
            selected: Boolean, offset: Boolean
        ) {

            // For example, selected true shows iconS and the darker label colour; false shows icon
            // and the grey one.
            ivIcon.background = if (selected) iconS else icon
            tvLabel.text = label
            tvLabel.setTextColor(if (selected) "#111C34".toColorInt() else "#858C9C".toColorInt())

            ivCover.background = cover
            ivBadge.background = badge
            // The cover replaces the icon only on the selected, offset home tab
            ivCover.visibility = if (label == "首页" && selected && offset) VISIBLE else GONE
            // Icon and cover are never both visible: the icon hides exactly when the cover is
            // shown.
            ivIcon.visibility = if (ivCover.visibility == VISIBLE) GONE else VISIBLE
        }

    }
}
