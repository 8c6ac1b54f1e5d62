/*
 * List adapter for the bottom navigation bar. navList gives five fixed entries, with only the
 * first marked true, and every item view gets the single click listener passed in. Items are
 * diffed through diffCallback.
 */
package com.obvitra.house.util

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.R

class BottomNavAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<Nav, VHBottomNav>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Nav>() {
            override fun areItemsTheSame(oldItem: Nav, newItem: Nav): Boolean {
                // Items and contents are both compared with ==, so a changed Nav counts as a
                // different item, removed and inserted, not updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Nav, newItem: Nav): Boolean {
                return oldItem == newItem
            }

        }
        /**
         * This is a getter, so each read builds a new list of new Nav objects.
         */
        val navList: List<Nav>
            get() = listOf(
                Nav(R.drawable.selector_bottom_nav_home, "首页", true),
                Nav(R.drawable.selector_bottom_nav_mall, "服务", false),
                Nav(R.drawable.ic_bottom_nav_center, "选房卡", false),
                Nav(R.drawable.selector_bottom_nav_house, "二手房", false),
                Nav(R.drawable.selector_bottom_nav_my, "我的", false)
            )


    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHBottomNav {
        return VHBottomNav(parent).apply {
            // The listener is set once per created holder, not on each bind.
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHBottomNav, position: Int) {
        holder.bind(getItem(position))
    }
}
