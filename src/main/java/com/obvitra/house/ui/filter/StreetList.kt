/*
 * Presents a street picker: a fixed header row above a RecyclerView of streets, both stacked
 * inside one NestedScrollView. Selection is a set of list positions that these views never change
 * on their own. The header reports an empty set, and a street row reports the set with its own
 * position toggled. The owner must then call updateState to redraw. An empty set marks the header
 * as selected, while each street row is checked by whether its position is in the set.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class StreetList(context: Context, onValueChange: (Set<Int>) -> Unit) : NestedScrollView(context) {

    private val streetListItem = StreetListItem(context)
    /**
     * Row callbacks go straight to onValueChange, and nothing is stored here until updateState
     * comes back.
     */
    private val streetRecyclerView = StreetRecyclerView(context) {
        onValueChange(it)
    }

    init {
        // Tapping the header row clears the whole selection, whatever was chosen before.
        streetListItem.setOnClickListener { onValueChange(emptySet()) }
        addView(LinearLayout(context).apply {
            addView(streetListItem, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(streetRecyclerView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            orientation = LinearLayout.VERTICAL
        }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    fun updateState(selectedIndex: Set<Int>, list: List<Pair<String, String>>) {
        // The header counts as selected only when no street position is in the set.
        streetListItem.updateState("不限", selectedIndex.isEmpty())
        streetRecyclerView.updateState(selectedIndex, list)
    }


    @SuppressLint("ViewConstructor")
    private class StreetListItem(context: Context) : LinearLayout(context) {

        private val tvLabel = MaterialTextView(context)
        private val ivState = ImageView(context)

        init {
            addView(tvLabel, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // The weighted Space pushes the 12dp state icon to the far end of the row.
            addView(Space(context), LinearLayout.LayoutParams(0, 0, 1f))
            addView(ivState, LinearLayout.LayoutParams(dpToPxInt(12f), dpToPxInt(12f)))
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f), dpToPxInt(12f))
        }

        /**
         * All styling is reapplied on every call, so a recycled row carries nothing over from its
         * previous binding.
         */
        fun updateState(street: String, selected: Boolean) {
            isSelected = selected
            tvLabel.includeFontPadding = false
            tvLabel.text = street
            tvLabel.textSize = 14f
            tvLabel.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tvLabel.setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
            ivState.setBackgroundResource(if (selected) R.drawable.ic_street_checked else R.drawable.ic_street_uncheck)
        }

    }

    private class StreetRecyclerView(context: Context, onValueChange: (Set<Int>) -> Unit) : RecyclerView(context) {

        private val streetListAdapter = StreetListAdapter(emptySet(), onValueChange)

        init {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = streetListAdapter
            // Turning off nested scrolling leaves scrolling to the outer NestedScrollView.
            isNestedScrollingEnabled = false
        }

        fun updateState(index: Set<Int>, list: List<Pair<String, String>>) {
            // The set is stored before submitting, so rows bound during the list update already
            // see the new selection.
            streetListAdapter.selectedIndex = index
            streetListAdapter.submitList(list)
            // Rows are compared only by their pairs, and ListAdapter ignores a resubmitted
            // identical list instance. A change that touches only the selection therefore produces
            // no rebind by itself. notifyDataSetChanged forces every row to rebind against the new
            // set.
            streetListAdapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        private class StreetListAdapter(var selectedIndex: Set<Int>, private val onValueChange: (Set<Int>) -> Unit) : ListAdapter<Pair<String, String>, StreetHolder>(diffCallback) {
            companion object {
                val diffCallback = object : DiffUtil.ItemCallback<Pair<String, String>>() {
                    // Both checks use pair equality, so a changed pair is treated as one row
                    // removed and another inserted.
                    override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
                    override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreetHolder {
                // The listener reads bindingAdapterPosition at tap time. With {0,2} selected,
                // tapping row 2 sends {0}, and tapping row 1 sends {0,1,2}.
                return StreetHolder(parent).apply {
                    itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    // Toggle this position in the selection set
                    itemView.setOnClickListener { onValueChange(if (selectedIndex.contains(bindingAdapterPosition)) selectedIndex - bindingAdapterPosition else selectedIndex + bindingAdapterPosition) }
                }
            }

            override fun onBindViewHolder(holder: StreetHolder, position: Int) {
                // Checked state follows the position rather than the pair. A street moved to
                // another index shows whatever the set holds for that new index.
                holder.updateState(getItem(position).second, selectedIndex.contains(position))
            }
        }

        /**
         * Each holder wraps a newly created StreetListItem, which updateState casts back out of
         * itemView.
         */
        private class StreetHolder(parent: ViewGroup) : RecyclerView.ViewHolder(StreetListItem(parent.context)) {

            fun updateState(street: String, selected: Boolean) {
                (itemView as StreetListItem).updateState(street, selected)
            }

        }

    }

}
