/*
 * Shows BannerInfo shortcuts in rows given a minimum width, with updates diffed by id for identity
 * and by equals for content.
 */
package com.obvitra.house.ui.home

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class ShortcutDdvAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<BannerInfo, VHShortcutDdv>(diffCallback) {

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHShortcutDdv {
        return VHShortcutDdv(parent).apply {
            itemView.setOnClickListener(onClickListener)
            // Minimum width is a quarter of the display width from Resources.getSystem(), not the
            // parent's context; with 1080 pixels that is 1080 / 4 = 270 pixels, so no more than
            // four full items fit across that width.
            itemView.minimumWidth = Resources.getSystem().displayMetrics.widthPixels / 4
        }
    }

    override fun onBindViewHolder(holder: VHShortcutDdv, position: Int) {
        holder.bind(getItem(position))
    }
}
