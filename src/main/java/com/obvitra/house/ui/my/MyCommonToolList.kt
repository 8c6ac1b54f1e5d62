/*
 * Shows a list of tool entries as a non-scrolling grid of four columns, each cell an icon with an
 * optional corner badge above a small label. The outer view owns one adapter; submitList hands
 * state lists to it, which diffs them and binds each item through its holder into a MyItemView.
 * The adapter position of a tapped cell is passed to the click callback given to the constructor.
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
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * The click callback receives the adapter position, not the item, so the caller must map it back
 * to the list it last submitted.
 */
class MyCommonToolList(context: Context, onItemClick: (Int) -> Unit) : RecyclerView(context) {
    private val myListAdapter =MyListAdapter(onItemClick)
    init {
        // Four spans per row, so positions 0 to 3 form the first row and each later group of four
        // starts a new row.
        layoutManager = GridLayoutManager(context, 4).apply {
            orientation = GridLayoutManager.VERTICAL
            reverseLayout = false
        }
        adapter = myListAdapter
        addItemDecoration(MyItemDecoration())
        overScrollMode = OVER_SCROLL_NEVER
        // With nested scrolling off, a scrolling parent handles all scrolling and the grid sizes
        // to its content.
        isNestedScrollingEnabled = false
    }

    /**
     * Adds vertical spacing between rows only; no horizontal spacing is added, so columns are
     * spaced only by how each cell centres its content.
     */
    private class MyItemDecoration() : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val dv = 12f
            val pos = parent.getChildAdapterPosition( view)
            val lm = parent.layoutManager
            // If the layout manager is not a grid, no offset is applied at all.
            val spanCount = if (lm is GridLayoutManager) lm.spanCount else return
            // Only cells below the first row get a 12dp top gap. With 4 spans, position 5 gets the
            // gap and position 2 does not. A view with no adapter position (-1) also gets none.
            if (pos >= spanCount)
                outRect.top = view.dpToPxInt(dv)
        }
    }

    fun submitList(list: List<MyViewModel.ItemUiState>) {
        myListAdapter.submitList(list)
    }

    private class MyListAdapter(private val onItemClick: (Int) -> Unit) : ListAdapter<MyViewModel.ItemUiState, VHMy> (diffCallback){
        companion object {
            /**
             * Both checks use full equality, so an item whose fields change counts as a different
             * item and is removed and inserted rather than updated in place.
             */
            val diffCallback  = object : DiffUtil.ItemCallback<MyViewModel.ItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: MyViewModel.ItemUiState,
                    newItem: MyViewModel.ItemUiState
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: MyViewModel.ItemUiState,
                    newItem: MyViewModel.ItemUiState
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VHMy {
            return VHMy(parent.context).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
                itemView.setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it follows
                    // later moves. It is passed on unchecked, even when it is -1.
                    onItemClick.invoke(bindingAdapterPosition)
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

    private class VHMy(context: Context) : RecyclerView.ViewHolder(FrameLayout(context)){
        /**
         * The item view fills the cell's width and is centred inside the FrameLayout root.
         */
        private val myItemView: MyItemView = MyItemView(itemView.context).also {
            (itemView as FrameLayout).addView(it, FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT , Gravity.CENTER))
        }
        fun bind(item: MyViewModel.ItemUiState) {
            myItemView.updateState(icon = item.iconResId, badge = item.badgeResId, label = item.label, showBadge = item.showBadge)
        }
    }

    /**
     * Stacks vertically a 42dp square holding a 32dp icon centred and a 10dp badge at the top end,
     * then a label 4dp below, all centred horizontally.
     */
    private class MyItemView(context: Context) : LinearLayout(context) {
        private val ivIcon = ImageView(context)
        private val ivBadge = ImageView(context)
        private val tvLabel: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            setTextSize(10f)
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF111C34"))
        }

        init {
            FrameLayout(context).also {
                it.addView(ivIcon,  FrameLayout.LayoutParams(
                    it.dpToPxInt(32f), it.dpToPxInt(32f), Gravity.CENTER))

                it.addView(ivBadge,  FrameLayout.LayoutParams(
                    it.dpToPxInt(10f), it.dpToPxInt(10f), Gravity.END))

                addView( it,  LinearLayout.LayoutParams(
                    dpToPxInt(42f), dpToPxInt(42f)
                ))
            }

            val lpTvLabel = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
                it.topMargin = dpToPxInt(4f)
                it
            }
            addView(tvLabel, lpTvLabel)
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        fun updateState(
            @DrawableRes icon: Int,
            @DrawableRes badge: Int,
            label: String,
            showBadge:Boolean,
            ) {
            // Icons are set as view backgrounds, so each drawable is stretched to the view's fixed
            // size.
            ivIcon.setBackgroundResource(icon)
            ivBadge.setBackgroundResource(badge)
            // GONE removes the badge from layout. The badge drawable is still set even when the
            // badge is hidden.
            ivBadge.visibility =  if (showBadge) VISIBLE else GONE
            tvLabel.text = label
        }
    }
}
