/*
 * Shows navigation items as a RecyclerView in a five-column grid. updateUI copies the selected
 * index into the adapter and submits the item list. A click looks up the holder's current adapter
 * position and hands that item to onClick. Each holder wraps a BottomNavItem and an overlay image
 * in a FrameLayout.
 */
package com.obvitra.house.ui.main

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.ui.main.BottomNavViewModel.ItemUiState
import com.obvitra.house.ui.main.BottomNavViewModel.UiState

internal class BottomNavBar(context: Context, onClick: (ItemUiState) -> Unit) : RecyclerView(context) {
    private val bottomNavAdapter = BottomNavAdapter(onClick)

    init {
        adapter = bottomNavAdapter
        // With the default span size of 1, each row holds five items.
        layoutManager = GridLayoutManager(context, 5)
    }

    fun updateUI(uiState: UiState) {
        bottomNavAdapter.selectedIndex = uiState.selectedIndex
        bottomNavAdapter.submitList(uiState.list)
        // Needed because selectedIndex is not part of ItemUiState, so submitList alone would not
        // rebind items when only the selection changes.
        bottomNavAdapter.notifyDataSetChanged()
    }

    private class BottomNavAdapter(
        private val onClick: (ItemUiState) -> Unit
    ) : ListAdapter<ItemUiState, VHBottomNav>(diffCallback) {
        /**
         * -1 matches no position, so nothing is highlighted until updateUI runs.
         */
        var selectedIndex = -1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBottomNav {
            return VHBottomNav(parent).apply {
                itemView.setOnClickListener {
                    // The position is read at click time because holders are reused; NO_POSITION
                    // during pending updates is ignored.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onClick(getItem(position))
                }
            }
        }

        override fun onBindViewHolder(holder: VHBottomNav, position: Int) {
            holder.bind(getItem(position), position == selectedIndex)
        }

        companion object {
            /**
             * Both checks use full equality, so an item with any changed field is treated as a
             * different item rather than updated in place.
             */
            val diffCallback = object : DiffUtil.ItemCallback<ItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: ItemUiState,
                    newItem: ItemUiState
                ): Boolean {
                    return oldItem == newItem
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

    private class VHBottomNav(parent: ViewGroup) :
        ViewHolder(FrameLayout(parent.context)) {
        private val bottomNavItem = BottomNavItem(itemView.context)
        private val ivCover = ImageView(itemView.context)

        /**
         * Relies on BottomNavItem adding the icon first and the label second.
         */
        private val ivIcon: ImageView
            get() = bottomNavItem.getChildAt(0) as ImageView

        private val tvText: TextView
            get() = bottomNavItem.getChildAt(1) as TextView

        init {
            // -1 is MATCH_PARENT, so the cell fills its span; the cover is added last and draws
            // over the item, both centred.
            itemView.layoutParams = LayoutParams(-1, -1)
            (itemView as FrameLayout).run {
                addView(bottomNavItem, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                addView(ivCover, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                ivCover.setImageResource(R.drawable.ic_scroll_to_home_top)
            }
        }

        fun bind(item: ItemUiState, isSelected: Boolean) {
            // An item with this exact text stays in the adapter but is not shown.
            itemView.isVisible = item.text != "选房卡"
            ivIcon.setImageResource(item.icon)
            tvText.setText(item.text)
            itemView.isSelected = isSelected
            // The cover appears only on the selected item with this text, and only when its offset
            // flag is true.
            ivCover.isVisible = item.text == "首页" && isSelected && item.offset
        }
    }
}
