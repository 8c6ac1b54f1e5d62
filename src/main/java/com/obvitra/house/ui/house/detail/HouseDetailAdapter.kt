/*
 * Shows rows of label, value and optional id Triples, the same shape HouseDetailHelper builds, in
 * VHHouseDetail holders. ListAdapter diffs each submitted list off the main thread, and one shared
 * click listener is attached to every row.
 */
package com.obvitra.house.ui.house.detail

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class HouseDetailAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<Triple<String, String, String?>, VHHouseDetail>(diffCallback) {

    companion object {
        /**
         * Both checks compare whole Triples, so a row whose value changes counts as removed and
         * re-added rather than updated in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Triple<String, String, String?>>() {
            override fun areItemsTheSame(
                oldItem: Triple<String, String, String?>,
                newItem: Triple<String, String, String?>
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Triple<String, String, String?>,
                newItem: Triple<String, String, String?>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHouseDetail {
        val vh = VHHouseDetail(parent)
        vh.itemView.setOnClickListener(onClickListener)
        return vh
    }

    override fun onBindViewHolder(holder: VHHouseDetail, position: Int) {
        holder.bind(getItem(position))
    }
}
