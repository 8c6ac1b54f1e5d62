/*
 * Shows a four-column grid of icon tiles, each with an optional badge and a label below it, and
 * reports taps by adapter position. submitList hands new states to a ListAdapter, which diffs them
 * and binds each ItemUiState into a MyItem through VHMy. MyItemDecoration puts a bottom gap under
 * every cell except the final one.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class MyList1(
    context: Context,
    onItemClick: (position: Int) -> Unit,
) : RecyclerView(context) {
    private val myListAdapter = MyListAdapter(
        onItemClick = onItemClick,
    )

    init {
        // Four columns in vertical orientation fill rows left to right, so nine items give rows of
        // 4, 4 and 1.
        layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        adapter = myListAdapter
        addItemDecoration(MyItemDecoration())
        // With nested scrolling off, the grid does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        isNestedScrollingEnabled = false
    }

    fun submitList(
        list: List<MyViewModel.ItemUiState>,
    ) {
        // ListAdapter diffs the new list against the current one off the main thread before
        // dispatching updates, and passing the same list instance again is ignored.
        myListAdapter.submitList(list)
    }

    private class MyListAdapter(
        private val onItemClick: (position: Int) -> Unit,
    ) : ListAdapter<MyViewModel.ItemUiState, VHMy>(diffCallback) {
        companion object {
            /**
             * Both callbacks use equals, so an item whose value changes counts as a removal plus
             * an insertion rather than an in-place change, and areContentsTheSame only runs for
             * pairs already found equal.
             */
            val diffCallback =
                object : DiffUtil.ItemCallback<MyViewModel.ItemUiState>() {
                    override fun areItemsTheSame(
                        oldItem: MyViewModel.ItemUiState,
                        newItem: MyViewModel.ItemUiState,
                    ): Boolean {
                        return oldItem == newItem
                    }

                    override fun areContentsTheSame(
                        oldItem: MyViewModel.ItemUiState,
                        newItem: MyViewModel.ItemUiState,
                    ): Boolean {
                        return oldItem == newItem
                    }
                }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): VHMy {
            return VHMy(parent.context).also {
                // LayoutParams resolves to RecyclerView.LayoutParams here because this class is
                // nested in a RecyclerView subclass, and the MATCH_PARENT width makes each tile
                // span its whole grid column.
                it.itemView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                )
                // The position is read at click time rather than captured here, so it follows
                // moves. It can be NO_POSITION (-1) while the holder is being removed, and that
                // value reaches onItemClick unchanged.
                it.itemView.setOnClickListener { _ ->
                    onItemClick(it.bindingAdapterPosition)
                }
            }
        }

        override fun onBindViewHolder(
            holder: VHMy,
            position: Int,
        ) {
            holder.bind(getItem(position))
        }
    }

    private class VHMy(context: Context) : RecyclerView.ViewHolder(MyItem(context)) {
        /**
         * The cast always holds because the constructor passes a MyItem as the item view.
         */
        fun bind(
            item: MyViewModel.ItemUiState,
        ) {
            (itemView as MyItem).updateUState(
                item.iconResId,
                item.badgeResId,
                item.label,
                item.showBadge,
            )
        }
    }

    private class MyItem(context: Context) : LinearLayout(context) {
        private val ivIcon = ImageView(context)
        private val ivBadge = ImageView(context)
        private val tvLabel: TextView = MaterialTextView(context).also {
            it.includeFontPadding = false
            it.textSize = 10f
            it.typeface = Typeface.DEFAULT
            it.setTextColor(Color.parseColor("#FF111C34"))
        }

        init {
            // A 42dp frame centres the 32dp icon and puts the 10dp badge in its top end corner,
            // where it overlaps the icon's corner.
            addView(
                FrameLayout(context).also {
                    it.addView(
                        ivIcon,
                        FrameLayout.LayoutParams(
                            it.dpToPxInt(32f),
                            it.dpToPxInt(32f),
                            Gravity.CENTER,
                        ),
                    )
                    it.addView(
                        ivBadge,
                        FrameLayout.LayoutParams(
                            it.dpToPxInt(10f),
                            it.dpToPxInt(10f),
                            Gravity.END,
                        ),
                    )
                },
                LayoutParams(
                    dpToPxInt(42f),
                    dpToPxInt(42f),
                ),
            )

            addView(
                tvLabel,
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    topMargin = this@MyItem.dpToPxInt(8f)
                },
            )

            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        fun updateUState(
            icon: Int,
            badge: Int,
            label: String,
            showBadge: Boolean,
        ) {
            ivIcon.setImageResource(icon)
            ivBadge.setImageResource(badge)
            // When showBadge is false the badge becomes GONE, though its image is still replaced
            // on each bind.
            ivBadge.isVisible = showBadge
            tvLabel.text = label
        }
    }

    private class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildLayoutPosition(view)
            // With 8 items, positions 0 to 6 get an 11dp bottom gap and position 7 gets none, so
            // cells 4 to 6 in the last row still get the gap.
            val count = parent.adapter?.itemCount ?: 0
            // Bottom spacing for every item except the last one
            outRect.bottom = if (position != NO_POSITION && count > 0 && position != count - 1) {
                view.dpToPxInt(11f)
            } else {
                0
            }
        }
    }
}
