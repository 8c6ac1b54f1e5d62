/*
 * Shows a scrollable street picker: a fixed '不限' row above a list of street names, with this
 * NestedScrollView scrolling both together. Selection is a set of list positions, and the empty
 * set means the '不限' row is chosen. A click never changes how a row looks by itself; it only
 * reports the wanted new set through onValueChange. Nothing changes on screen until the caller
 * hands that set back through updateState.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.graphics.toColorInt
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class StreetList(context: Context, onValueChange: (Set<Int>) -> Unit) :
    NestedScrollView(context) {
    private val streetListItem: StreetListItem
    private val streetRecyclerView: StreetRecyclerView

    init {
        streetListItem = StreetListItem(context)
        streetRecyclerView = StreetRecyclerView(context) { onValueChange(it) }
        streetListItem.setOnClickListener {
            // Choosing the '不限' row clears every street, which is reported as the empty set.
            onValueChange(emptySet<Int>())
        }

        val container = LinearLayout(context)
        container.addView(streetListItem, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        container.addView(streetRecyclerView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        container.orientation = LinearLayout.VERTICAL
        addView(container, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    fun updateState(selectedIndex: Set<Int>, list: List<Pair<String, String>>) {
        // The '不限' row shows as selected exactly when no street position is selected.
        streetListItem.updateState("不限", selectedIndex.isEmpty())
        streetRecyclerView.updateState(selectedIndex, list)
    }

    private class StreetListItem(context: Context) : LinearLayout(context) {
        private val tvLabel: MaterialTextView
        private val ivState: ImageView

        init {
            tvLabel = MaterialTextView(context)
            ivState = ImageView(context)
            addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(
                Space(context), LayoutParams(0, 0).apply {
                    // The weighted empty Space pushes the state icon to the right edge of the row.
                    weight = 1f
                })
            addView(
                ivState, LayoutParams(
                    dpToPxInt(12f), dpToPxInt(12f)
                )

            )
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f))
        }

        /**
         * The row is restyled on every call, because a recycled view may arrive styled for the
         * other state. Selected rows get bold blue text and the checked icon.
         */
        fun updateState(street: String, selected: Boolean) {
            isSelected = selected
            tvLabel.includeFontPadding = false
            tvLabel.text = street
            tvLabel.textSize = 14f
            tvLabel.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tvLabel.setTextColor((if (selected) "#FF3780FF" else "#FF111C34").toColorInt())

            ivState.setBackgroundResource(if (selected) R.drawable.ic_street_checked else R.drawable.ic_street_uncheck)
        }
    }

    private class StreetRecyclerView(
        context: Context, onValueChange: (Set<Int>) -> Unit
    ) : RecyclerView(context) {
        private val streetListAdapter: StreetListAdapter

        init {
            streetListAdapter = StreetListAdapter(emptySet(), onValueChange)
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            adapter = streetListAdapter
            // With its own nested scrolling turned off, the outer NestedScrollView does the
            // scrolling, so the header row and the streets move as one.
            isNestedScrollingEnabled = false
        }

        fun updateState(selectedIndex: Set<Int>, list: List<Pair<String, String>>) {
            // The set is stored before submitList, so rows bound during the update read the new
            // selection.
            streetListAdapter.selectedIndex = selectedIndex
            streetListAdapter.submitList(list)
            // A full rebind is needed because the diff compares only the pairs. A change in
            // selection alone leaves every pair equal, so otherwise no row would be redrawn.
            streetListAdapter.notifyDataSetChanged()
        }

        private class StreetHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(StreetListItem(parent.context)) {
            fun updateState(street: String, selected: Boolean) {
                // The cast holds because each holder is built around a StreetListItem.
                with(itemView as StreetListItem) {
                    updateState(street, selected)
                }
            }
        }

        private class StreetListAdapter(
            var selectedIndex: Set<Int>, private val onValueChange: (Set<Int>) -> Unit
        ) : ListAdapter<Pair<String, String>, StreetHolder>(diffCallback) {
            companion object {
                /**
                 * Items are matched by whole-pair equality, so an edited pair counts as one row
                 * removed and one inserted, not as a changed row.
                 */
                val diffCallback = object : DiffUtil.ItemCallback<Pair<String, String>>() {
                    override fun areItemsTheSame(
                        oldItem: Pair<String, String>, newItem: Pair<String, String>
                    ): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(
                        oldItem: Pair<String, String>, newItem: Pair<String, String>
                    ): Boolean {
                        return oldItem == newItem
                    }
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): StreetHolder {
                val holder = StreetHolder(parent)
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    MATCH_PARENT, WRAP_CONTENT
                )
                // The position is read at click time, so a recycled holder reports the row it
                // shows now. The click toggles that position: with {1, 3} selected, clicking row 3
                // reports {1} and clicking row 0 reports {0, 1, 3}.
                holder.itemView.setOnClickListener {
                    onValueChange(if (selectedIndex.contains(holder.bindingAdapterPosition)) selectedIndex - holder.bindingAdapterPosition else selectedIndex + holder.bindingAdapterPosition)
                }
                return holder
            }

            override fun onBindViewHolder(holder: StreetHolder, position: Int) {
                // Only the pair's second value is shown. A row counts as selected when its
                // position is in the set, so selection follows position, not street content.
                holder.updateState(getItem(position).second, selectedIndex.contains(position))
            }
        }
    }
}
