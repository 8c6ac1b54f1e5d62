package com.obvitra.house.ui.house

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemPlaceHolderBinding

/**
 * Row of [PlaceHolderAdapter]: the grey skeleton of a house card (item_place_holder), shown while
 * the real rows load; it binds no data.
 */
class VHPlaceHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ItemPlaceHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
)
