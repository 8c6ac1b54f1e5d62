/*
 * Feeds house assets, with null as the add slot, into VHVideo holders and sends add and delete
 * taps to one listener from the owner.
 */
package com.obvitra.house.ui.my.house.edit.images

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.HouseAssets

class VideoAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<HouseAssets, VHVideo>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HouseAssets>() {

            // Rows with the same id are the same item; contents are compared with equals.
            override fun areItemsTheSame(oldItem: HouseAssets, newItem: HouseAssets): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HouseAssets, newItem: HouseAssets): Boolean =
                oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHVideo =
        VHVideo(parent).apply {
            // Attached once per created holder, so the listener has to work out the item from the
            // tapped view.
            ivAdd.setOnClickListener(onClickListener)
            ivDelete.setOnClickListener(onClickListener)
        }

    override fun onBindViewHolder(holder: VHVideo, position: Int) =
        holder.bind(getItem(position))

}
