/*
 * Shows one section's options as a four-column grid of rounded labels and reports toggled
 * selections by position. The adapter holds the option list and the set of selected positions. A
 * tap computes the toggled set and hands it to onValueChange without changing the adapter, so the
 * highlight moves only once updateUiState is called with the new set. Item spacing comes from a
 * fixed per-side decoration plus horizontal padding on the grid.
 */
package com.obvitra.house.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
class MultipleChoice(context: Context, onValueChange: (Set<Int>) -> Unit) :
    RecyclerView(context) {
    private val moreListAdapter = MoreListAdapter(emptySet(), onValueChange)

    fun updateUiState(
        selectedIndex: Set<Int>,
        list: List<Pair<String, String>>
    ) {
        // The selection is set before submitting, so rebinding sees it. The explicit full refresh
        // is needed because the selection is not part of the Pair items: when only the selection
        // changes, the diff finds equal lists and would rebind nothing.
        moreListAdapter.selectedIndex = selectedIndex
        moreListAdapter.submitList(list)
        moreListAdapter.notifyDataSetChanged()
    }

    init {
        layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        adapter = moreListAdapter
        addItemDecoration(MoreItemDecoration())
        // Leaves scrolling to an enclosing scrolling parent instead of this grid.
        isNestedScrollingEnabled = false
        // Each item gets 4dp offsets on every side. The outer gap at the left and right edges is
        // therefore 10 + 4 = 14dp, while neighbouring items sit 4 + 4 = 8dp apart.
        updatePadding(left = dpToPxInt(10f), right = dpToPxInt(10f))
    }

    private class MoreItemDecoration :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.set(
                view.dpToPxInt(4f),
                view.dpToPxInt(4f),
                view.dpToPxInt(4f),
                view.dpToPxInt(4f)
            )
        }
    }

    /**
     * The cast in bind holds because each holder creates its itemView as a MoreItem.
     */
    private class MoreHolder(parent: ViewGroup) : RecyclerView.ViewHolder(MoreItem(parent.context)) {
        fun bind(text: String, selected: Boolean) {
            (itemView as MoreItem).updateUiState(text, selected)
        }
    }

    private class MoreItem(context: Context) : MaterialTextView(context) {
        /**
         * A new rounded background is created on every bind, with the fill and text colour both
         * chosen from the selected flag.
         */
        fun updateUiState(text: String, selected: Boolean) {
            this.text = text
            this.setTextColor(
                Color.parseColor(
                    if (selected) {
                        "#FF3780FF"
                    } else {
                        "#FF111C34"
                    }
                )
            )
            this.background = GradientDrawable().apply {
                cornerRadius = dpToPx(3f)
                setColor(
                    Color.parseColor(
                        if (selected) {
                            "#1A3780FF"
                        } else {
                            "#FFF3F4F5"
                        }
                    )
                )
            }
        }

        /**
         * Limiting labels to one line with an end ellipsis keeps long labels from wrapping onto
         * extra lines in the grid cells.
         */
        init {
            includeFontPadding = false
            textSize = 12f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            updatePadding(dpToPxInt(2f), dpToPxInt(8f), dpToPxInt(2f), dpToPxInt(8f))
        }
    }

    private class MoreListAdapter(
        @SuppressLint("NotifyDataSetChanged")
        var selectedIndex: Set<Int>,
        private val onValueChange: (Set<Int>) -> Unit
    ) :
        ListAdapter<Pair<String, String>, MoreHolder>(diffCallback) {
        companion object {
            val diffCallback = object : DiffUtil.ItemCallback<Pair<String, String>>() {
                // Identity is the whole pair, so a pair whose label changes counts as a removal
                // plus an insertion rather than an in-place update.
                override fun areItemsTheSame(
                    oldItem: Pair<String, String>,
                    newItem: Pair<String, String>
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: Pair<String, String>,
                    newItem: Pair<String, String>
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MoreHolder {
            return MoreHolder(parent).apply {
                // Full-width params make each label fill its grid column instead of wrapping its
                // text.
                itemView.layoutParams =
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                // Toggle this position in the selection and report the new set
                itemView.setOnClickListener {
                    // Example: with selection {1,3}, tapping position 3 reports {1} and tapping
                    // position 0 reports {0,1,3}.
                    val selected = selectedIndex.contains(bindingAdapterPosition)
                    onValueChange(
                        if (selected) {
                            selectedIndex - bindingAdapterPosition
                        } else {
                            selectedIndex + bindingAdapterPosition
                        }
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: MoreHolder, position: Int) {
            // Only the second string of the pair is shown; the first still counts in the diff's
            // equality check. Selection is looked up by adapter position, so selected entries
            // refer to positions, not to particular items.
            val item = getItem(position)
            holder.bind(item.second, selectedIndex.contains(position))
        }
    }
}
