/*
 * Shows one RCache group as a title and a nested list of its CrowCodeInfo options, and tapping an
 * option flips its selected flag. The nested adapter is attached once in init, and each bind
 * submits the group's options to it.
 */
package com.obvitra.house.ui.house.filter.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterMoreBinding

import jetpack.aac.remote_data_source.bean.RCache

class VHMore(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house_filter_more, parent, false)
) {
    private val binding = ItemHouseFilterMoreBinding.bind(itemView)

    private val selectionAdapter = SubMoreAdapter(onClickListener = View.OnClickListener {
        val rv = it.parent as RecyclerView
        var vh = rv.findContainingViewHolder(it)
        // A row that is being removed or is not yet laid out reports -1, and indexing currentList
        // with that would throw.
        vh = if (vh?.bindingAdapterPosition != -1) vh else null
        vh?.let {
            val pos = it.bindingAdapterPosition
            val adapter = it.bindingAdapter as SubMoreAdapter
            val cache = adapter.currentList[pos]
            cache.selected = !cache.selected
            // The item is flipped in place and no new list is submitted, so the row has to be
            // redrawn explicitly.
            adapter.notifyItemChanged(pos)
        }
    })

    init {
        with(binding) {
            recyclerView.adapter = selectionAdapter
        }
    }

    fun bind(t: RCache?) {
        binding.apply {
            t?.let {
                tvTitle.text = it.name
                selectionAdapter.submitList(it.listCrowCodeInfo)
            }
        }
    }

}
