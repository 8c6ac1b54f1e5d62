/*
 * Feeds the house-photo grid through ListAdapter, which compares each submitted list with
 * diffCallback and rebinds only the rows that changed. The picture and delete views share the one
 * listener, and it is attached once per holder in onCreateViewHolder rather than on every bind, so
 * the listener has to find the row from the tapped view itself.
 */
package com.obvitra.house.ui.my.house.edit.images

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.HouseAssets

/**
 * The photos of one room category; a null item is the trailing add tile. Taps on a tile's picture
 * and on its delete icon all go to the one listener, which tells them apart by view id.
 */
class ImageAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<HouseAssets?, VHImage>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HouseAssets?>() {
            // Photos are the same item when their ids match; the add tile (null, no id) matches
            // only another add tile.
            override fun areItemsTheSame(oldItem: HouseAssets, newItem: HouseAssets): Boolean =
                oldItem.id == newItem.id

            // A false result rebinds the tile where it stands; areItemsTheSame alone decides
            // whether a tile is treated as moved, added or removed.
            override fun areContentsTheSame(oldItem: HouseAssets, newItem: HouseAssets): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHImage =
        VHImage(parent).apply {
            ivAdd.setOnClickListener(onClickListener)
            ivDelete.setOnClickListener(onClickListener)
        }

    override fun onBindViewHolder(holder: VHImage, position: Int) =
        holder.bind(getItem(position))
}
