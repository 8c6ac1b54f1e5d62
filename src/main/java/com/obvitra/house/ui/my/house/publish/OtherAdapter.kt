/*
 * Lists HouseAssets items in a RecyclerView. The diff treats rows with the same id as the same
 * item and rebinds them only when the items are unequal. The caller's single click listener is
 * attached to every row's ivAdd at holder creation, so the listener itself must tell the rows
 * apart.
 */
package com.obvitra.house.ui.my.house.publish

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.HouseAssets

class OtherAdapter(
    private val onClickListener: View.OnClickListener
) : ListAdapter<HouseAssets, VHOther>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<HouseAssets>() {
            override fun areItemsTheSame(oldItem: HouseAssets, newItem: HouseAssets): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HouseAssets, newItem: HouseAssets): Boolean =
                oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHOther {
        return VHOther(parent).apply {
            ivAdd.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHOther, position: Int) {
        holder.bind(getItem(position))
    }

}
