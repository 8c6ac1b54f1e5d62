/*
 * Shows CrowCodeInfo entries as VHPrice rows, and ListAdapter diffs submitted lists by infoCode
 * for identity and by equals for content. One caller-supplied click listener is attached to every
 * row when the row is created, so it sees only the clicked view and has to resolve the position
 * itself.
 */
package com.obvitra.house.ui.house.filter.price

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class PriceAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<CrowCodeInfo, VHPrice>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(
                oldItem: CrowCodeInfo,
                newItem: CrowCodeInfo
            ): Boolean {
                return oldItem.infoCode == newItem.infoCode
            }

            override fun areContentsTheSame(
                oldItem: CrowCodeInfo,
                newItem: CrowCodeInfo
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPrice {
        val vh = VHPrice(parent)
        // The listener is attached at creation rather than in bind, so recycled rows keep it
        // without setting it again.
        vh.itemView.setOnClickListener(onClickListener)
        return vh
    }

    override fun onBindViewHolder(holder: VHPrice, position: Int) {
        holder.bind(getItem(position))
    }
}
