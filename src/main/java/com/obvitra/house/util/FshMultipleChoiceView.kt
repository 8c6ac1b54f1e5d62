/*
 * A four-column grid of single-line text chips in which the user toggles any number of positions
 * on or off. The caller pushes both the labels and the selected positions in through
 * updateUiState, and the adapter holds that set. A tap does not change the set itself; it reports
 * the proposed new set through onValueChange. The highlight therefore only moves once the caller
 * calls updateUiState again with that set.
 */
package com.obvitra.house.util

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView

class FshMultipleChoiceView(context: Context, onValueChange: (Set<Int>) -> Unit) : RecyclerView(context) {
    private val moreListAdapter = MoreListAdapter(emptySet(), onValueChange)

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = moreListAdapter
        addItemDecoration(MoreItemDecoration())
    }

    fun updateUiState(selectedIndex: Set<Int>, list: List<String>) {
        // Selection must be assigned before the list is submitted, so that every bind reads the
        // new set.
        moreListAdapter.selectedIndex = selectedIndex
        moreListAdapter.submitList(list)
        // The diff callback compares only the label strings, so a change to the selection alone
        // would not rebind any chip; a full refresh forces each chip to re-read selectedIndex.
        moreListAdapter.notifyDataSetChanged()
    }

    private class MoreItem(context: Context) : MaterialTextView(context) {
        init {
            includeFontPadding = false
            textSize = 12f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setPadding(
                    dpToPxInt(2f), dpToPxInt(8f),
                    dpToPxInt(2f), dpToPxInt(8f)
            )
        }

        fun updateUiState(text: String, selected: Boolean) {
            this.text = text
            // Bold weight, text colour and background together mark the selected state. Each bind
            // sets all three, so a reused chip never keeps the look of its earlier position.
            setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
            // A new rounded drawable with 4dp corners is built on every bind rather than shared
            // between chips.
            background = GradientDrawable().apply {
                cornerRadius = this@MoreItem.dpToPx(4f)
                setColor(Color.parseColor(if (selected) "#FFEBF2FF" else "#FFEDEFF2"))
            }
        }
    }

    private class MoreHolder(parent: ViewGroup) : ViewHolder(MoreItem(parent.context)) {
        fun bind(text: String, selected: Boolean) {
            (itemView as MoreItem).updateUiState(text, selected)
        }
    }

    private class MoreItemDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Each item gets 4dp on all sides, so neighbouring chips end up 8dp apart and the grid
            // edges 4dp in. This replaces whatever offsets the super call set.
            outRect.set(view.dpToPxInt(4f), view.dpToPxInt(4f), view.dpToPxInt(4f), view.dpToPxInt(4f))
        }
    }

    private class MoreListAdapter(
            var selectedIndex: Set<Int>,
            private val onValueChange: (Set<Int>) -> Unit
    ) : ListAdapter<String, MoreHolder>(diffCallback) {
        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                    // Items are matched only by text, so two equal labels count as the same item
                    // to DiffUtil.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreHolder {
            val holder = MoreHolder(parent)
            holder.itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            holder.itemView.setOnClickListener {
                // The position is read at click time, not captured at creation, because the holder
                // is recycled across positions.
                val adapterPosition = holder.bindingAdapterPosition
                // Toggles the tapped position. For example, with {1, 3} selected, tapping 3
                // reports {1} and tapping 0 reports {0, 1, 3}.
                onValueChange(if (selectedIndex.contains(adapterPosition)) selectedIndex - adapterPosition else selectedIndex + adapterPosition)
            }
            return holder
        }

        override fun onBindViewHolder(holder: MoreHolder, position: Int) {
            // Selection is keyed by position, not by label, so reordering the list keeps the same
            // positions highlighted.
            holder.bind(getItem(position), selectedIndex.contains(position))
        }
    }
}
