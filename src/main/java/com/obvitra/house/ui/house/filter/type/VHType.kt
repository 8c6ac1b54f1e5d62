/*
 * Binds one filter group row: a title plus a nested list of sub-options whose selected flags
 * toggle on click. One SubTypeAdapter per holder is created once and reused, bind only swaps its
 * list, and clicks are traced back to their list item through the nested RecyclerView.
 */
package com.obvitra.house.ui.house.filter.type

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHouseFilterTypeBinding
import jetpack.aac.remote_data_source.bean.RCache

class VHType(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house_filter_type, parent, false)
) {
    private val binding = ItemHouseFilterTypeBinding.bind(itemView)

    /**
     * 用来响应点击事件
     */
    private val selectionAdapter = SubTypeAdapter {
        val rectView = it
        // 通过点击的view找到它的ViewHolder
        val parent = rectView.parent as RecyclerView
        parent.findContainingViewHolder(rectView)?.let {
            // A holder without a valid adapter position yields null, so the click is ignored.
            if (it.bindingAdapterPosition != RecyclerView.NO_POSITION) it
            else null
        }?.let {
            val position = it.bindingAdapterPosition
            val adapter = it.bindingAdapter as SubTypeAdapter
            val typeInfo = adapter.currentList[position]
            // The item is changed in place, so notifyItemChanged is what redraws the row.
            typeInfo.selected = !typeInfo.selected
            adapter.notifyItemChanged(position)
        }
    }

    init {
        binding.recyclerView.adapter = selectionAdapter
    }

    fun bind(data: RCache?) {
        // On null data the title and list keep what the last bind set.
        if (null != data) {
            binding.tvTitle.text = data.name
            selectionAdapter.submitList(data.listCrowCodeInfo)
        }
    }

}
