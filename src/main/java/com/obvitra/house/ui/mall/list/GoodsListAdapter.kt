/*
 * Shows Goods rows through ListAdapter, which compares each newly submitted list with the current
 * one using diffCallback and updates only the rows that changed. A tap on a row hands that row's
 * current item to the callback passed in.
 */
package com.obvitra.house.ui.mall.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Goods

class GoodsListAdapter(private val onItemClick: (item: Goods) -> Unit) :
    ListAdapter<Goods, VHGoods>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHGoods {
        return VHGoods(parent).apply {
            itemView.setOnClickListener {
                val position = this.bindingAdapterPosition
                // The position is NO_POSITION while the row is being removed or before it is laid
                // out, so those taps are dropped instead of reading an invalid index.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: VHGoods, position: Int) {
        holder.bind(getItem(position))
    }


    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Goods>() {
            override fun areItemsTheSame(
                oldItem: Goods,
                newItem: Goods
            ): Boolean {
                // Rows match by id, so a changed item keeps its row and is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Goods,
                newItem: Goods
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
