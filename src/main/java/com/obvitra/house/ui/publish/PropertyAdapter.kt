/*
 * Feeds paged H1228 listings into VHHousePage holders. Items match by id and contents by full
 * equality, so an edited listing with the same id is rebound in place. Click handling is wired
 * once per holder rather than on each bind: eight controls and the whole row all share the one
 * listener passed in, which receives the tapped view.
 */
package com.obvitra.house.ui.publish

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import jetpack.aac.remote_data_source.bean.H1228

class PropertyAdapter(private val onClickListener: View.OnClickListener) :
    PagingDataAdapter<H1228, VHHousePage>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<H1228>() {
            override fun areItemsTheSame(oldItem: H1228, newItem: H1228): Boolean {
                // Rows match by id alone; areContentsTheSame then decides whether a matched row
                // needs rebinding.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: H1228, newItem: H1228): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHousePage =
        VHHousePage(parent).apply {
            binding.apply {
                tvRemove.setOnClickListener(onClickListener)
                tvModify.setOnClickListener(onClickListener)
                tvSaleBtn.setOnClickListener(onClickListener)
                tvRentBtn.setOnClickListener(onClickListener)
                ivSaleBg.setOnClickListener(onClickListener)
                ivSaleDetail.setOnClickListener(onClickListener)
                ivRentBg.setOnClickListener(onClickListener)
                ivRentDetail.setOnClickListener(onClickListener)
            }
            itemView.setOnClickListener(onClickListener)
        }

    override fun onBindViewHolder(holder: VHHousePage, position: Int) {
        // getItem can return null for a placeholder, and bind receives it as is.
        holder.bind(getItem(position))
    }
}
