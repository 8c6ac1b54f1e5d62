/*
 * Shows a list of image Uris as thumbnail cells built by VHRemark, and sends every click on a cell
 * body or its close button to the single listener passed in. The cell's itemView carries its Uri
 * as a tag, so that listener can tell which item was hit.
 */
package com.obvitra.house.ui.my.booking.remark

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class RemarkAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<Uri, VHRemark>(diffCallback) {


    companion object {
        /**
         * Both checks use plain Uri equality, so two equal Uris in the list are treated as the
         * same item.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHRemark = VHRemark(parent)
        .apply {
            // Listeners are attached once when the holder is created, not on each bind.
            itemView.setOnClickListener(onClickListener)
            ivClose.setOnClickListener(onClickListener)
        }


    override fun onBindViewHolder(holder: VHRemark, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
