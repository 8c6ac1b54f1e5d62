/*
 * Holds one list entry with a nested RecyclerView that shows its items through a per-holder
 * SubAdapter, spaced by an IDSub decoration.
 */
package com.obvitra.house.ui.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.Item1228HouseListBinding
import jetpack.aac.remote_data_source.bean.Log1228

class VHItem(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_1228_house_list, parent, false
    )
) {
    private val binding: Item1228HouseListBinding = Item1228HouseListBinding.bind(
        itemView
    ).apply {
        // The decoration is added at construction, so rebinding the holder never stacks extra
        // decorations.
        recyclerView.addItemDecoration(IDSub())
    }

    private val subAdapter: SubAdapter = SubAdapter()

    fun bind(uri: Log1228?) {
        binding.apply {
            // Shows the holder's adapter position as text, which is RecyclerView.NO_POSITION (-1)
            // when the holder is unbound.
            tvYear.text = bindingAdapterPosition.toString()
            recyclerView.adapter = subAdapter
        }
    }
}
