/*
 * Shows recommended BannerInfo shortcuts with one click listener on every row and updates diffed
 * by id for identity and by equals for content.
 */
package com.obvitra.house.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.BannerInfo

class ShortcutRecommendAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<BannerInfo, VHShortcutRecommend>(diffCallback) {

    companion object {
        /**
         * Items with the same id count as the same row, so a changed field rebinds that row in
         * place instead of removing and inserting it.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BannerInfo>() {
            override fun areItemsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BannerInfo, newItem: BannerInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHShortcutRecommend {
        return VHShortcutRecommend(parent).apply {
            itemView.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHShortcutRecommend, position: Int) {
        holder.bind(getItem(position))
    }
}
