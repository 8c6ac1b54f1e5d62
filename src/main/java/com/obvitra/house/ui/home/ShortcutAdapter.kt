/*
 * Shows a list of BannerInfo shortcuts, diffing updates by id for identity and by equals for
 * content so only changed rows rebind.
 */
package com.obvitra.house.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class ShortcutAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<BannerInfo, VHShortcut>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<BannerInfo>() {
            override fun areItemsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHShortcut {
        return VHShortcut(parent).apply {
            // Every row shares the one listener passed in; it is attached once at creation, not on
            // each bind, so recycled views keep it.
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHShortcut, position: Int) {
        holder.bind(getItem(position))
    }
}
