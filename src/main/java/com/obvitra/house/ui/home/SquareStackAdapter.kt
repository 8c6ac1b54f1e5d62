/*
 * Shows Circle items as stacked cards followed by a footer, diffed by id and by equals; the view
 * type decides which holder is built, and only stack holders are bound.
 */
package com.obvitra.house.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.Circle

class SquareStackAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Circle, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Circle>() {
            override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder =
            if (viewType == R.layout.item_home_square_stack)
                VHSquareStack(
                    parent
                )
            else VHSquareStackFooter(
                parent
            )
        viewHolder.itemView.setOnClickListener(onClickListener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VHSquareStack -> holder.bind(getItem(position))
        }
    }

    /**
     * The last position is the footer whatever Circle it holds, so the list's final item is never
     * bound: with five circles, positions 0 to 3 are stack cards and 4 is the footer, an empty
     * list shows nothing, and a single item shows only the footer.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == itemCount - 1) R.layout.item_home_square_stack_footer else R.layout.item_home_square_stack
}
