/*
 * Shows paged Goods through the mall's VHGoods holder and passes taps to onItemClick with the
 * Goods at the tapped position. The listener is attached once per holder, and the position is read
 * at tap time. Rows are matched by goods id when pages change.
 */
package com.obvitra.house.ui.search.page

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.mall.VHGoods
import jetpack.aac.remote_data_source.bean.Goods

/**
 * The paged goods list of the search's goods page: each row is the mall's goods card (VHGoods),
 * a click hands the row's goods to onItemClick.
 */
class GoodsPagingAdapter(
    private val onItemClick: (Goods) -> Unit
) : PagingDataAdapter<Goods, VHGoods>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHGoods {
        return VHGoods(parent).also { vh ->
            vh.itemView.setOnClickListener {
                // A holder no longer bound (NO_POSITION) or a placeholder item ends the click.
                val position = vh.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(getItem(position) ?: return@setOnClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: VHGoods, position: Int) {
        // getItem may return null when placeholders are enabled, and that null goes to
        // VHGoods.bind unchanged; the call also marks the position as accessed, which is what
        // drives loading of further pages.
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Goods>() {
            // Rows are the same goods when their ids match; any other change rebinds the row.
            override fun areItemsTheSame(oldItem: Goods, newItem: Goods): Boolean = oldItem.id == newItem.id

            // Relies on Goods' own equals; any difference it reports redraws the row in place.
            override fun areContentsTheSame(oldItem: Goods, newItem: Goods): Boolean = oldItem == newItem
        }
    }
}
