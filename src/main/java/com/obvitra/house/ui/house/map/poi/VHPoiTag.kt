/*
 * View holder for one point tag row: it inflates its own item layout from the parent and shows the
 * given tag string as the row title.
 */
package com.obvitra.house.ui.house.map.poi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPoiTagBinding

class VHPoiTag(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_poi_tag, parent, false)) {

    private val binding = ItemPoiTagBinding.bind(itemView)

    fun bind(tag: String) {
        binding.tvTitle.text = tag
    }
}
