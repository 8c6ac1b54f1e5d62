/*
 * Shows a list of label pairs as a four-column grid of single-line chips and highlights at most
 * one chosen index. The grid never moves its own highlight when a chip is tapped. Instead the
 * adapter reports the tapped position through onValueChange, or -1 when the highlighted chip is
 * tapped again. The owner must then call updateUiState with the new index and list before the
 * highlight changes. Only the second string of each pair is displayed; the first travels with the
 * list but is not read here.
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

@SuppressLint("SetTextI18n", "ClickableViewAccessibility")
class SingleChoice(
    context: Context,
    onValueChange: (Int) -> Unit,
) : RecyclerView(context) {

    /**
     * Starts with no selection (-1), so nothing is highlighted until updateUiState supplies an
     * index.
     */
    private val moreListAdapter = MoreListAdapter(-1, onValueChange)

    init {
        // Four columns; with the 10dp side padding below and the 4dp item offsets, the outer chips
        // sit 14dp from each edge and neighbouring chips are 8dp apart.
        layoutManager = GridLayoutManager(context, 4, VERTICAL, false)
        adapter = moreListAdapter
        addItemDecoration(MoreItemDecoration())
        isNestedScrollingEnabled = false
        updatePadding(
            left = dpToPxInt(10f),
            right = dpToPxInt(10f),
        )
    }

    fun updateUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        moreListAdapter.selectedIndex = selectedIndex
        moreListAdapter.submitList(list)
        // A full rebind is needed because the diff callback compares only the pairs, so if the
        // list is unchanged and only the index moved, submitList would rebind nothing and the old
        // highlight would stay.
        moreListAdapter.notifyDataSetChanged()
    }

    private class MoreItemDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The same 4dp on every side of every item, so the gap between two cells adds up to
            // 8dp.
            outRect.set(
                view.dpToPxInt(4f),
                view.dpToPxInt(4f),
                view.dpToPxInt(4f),
                view.dpToPxInt(4f)
            )
        }
    }

    private class MoreListAdapter(
        var selectedIndex: Int,
        private val onValueChange: (Int) -> Unit,
    ) : ListAdapter<Pair<String, String>, MoreHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreHolder {
            return MoreHolder(parent).also { holder ->
                holder.itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // Reads bindingAdapterPosition when the click happens rather than capturing a
                // position, because the holder is reused for different rows.
                holder.itemView.setOnClickListener {
                    // Tapping the already selected item clears the selection
                    onValueChange(
                        if (holder.bindingAdapterPosition == selectedIndex) {
                            -1
                        } else {
                            holder.bindingAdapterPosition
                        }
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: MoreHolder, position: Int) {
            // Example: with selectedIndex 2, only the third chip is drawn as selected; with -1,
            // none is.
            holder.bind(getItem(position).second, position == selectedIndex)
        }

        companion object {
            val diffCallback: DiffUtil.ItemCallback<Pair<String, String>> =
                object : DiffUtil.ItemCallback<Pair<String, String>>() {
                    override fun areItemsTheSame(
                        oldItem: Pair<String, String>,
                        newItem: Pair<String, String>
                    ): Boolean {
                        // An item's identity is the whole pair, so a pair whose label changes
                        // counts as one removed item plus one new item rather than an update.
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

    }

    /**
     * Each holder creates its own MoreItem as its item view, so bind can cast itemView back to
     * MoreItem.
     */
    private class MoreHolder(parent: ViewGroup) : ViewHolder(MoreItem(parent.context)) {
        fun bind(text: String, selected: Boolean) {
            (itemView as MoreItem).updateUiState(text, selected)
        }
    }

    private class MoreItem(context: Context) : MaterialTextView(context) {
        init {
            includeFontPadding = false
            textSize = 12f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            updatePadding(
                left = dpToPxInt(2f),
                right = dpToPxInt(2f),
                top = dpToPxInt(8f),
                bottom = dpToPxInt(8f),
            )
        }

        fun updateUiState(text: String, selected: Boolean) {
            this.text = text
            // The text colour and fill colour are each picked from two fixed values, one for the
            // selected state and one for every other chip.
            setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
            // Builds a new rounded drawable on each bind, so recycled chips never share one
            // background object.
            background = GradientDrawable().apply {
                cornerRadius = this@MoreItem.dpToPx(3f)
                setColor(Color.parseColor(if (selected) "#1A3780FF" else "#FFF3F4F5"))
            }
        }
    }

}
