/*
 * Shows RCache groups in a RecyclerView list through VHType holders, binding each holder to the
 * item at its position. ListAdapter diffs each submitted list off the main thread. It treats items
 * with the same setId as the same row and redraws that row only when equals reports a content
 * change.
 */
package com.obvitra.house.ui.house.filter.type

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.RCache

class TypeAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<RCache, VHType>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHType {

        return VHType(parent).run {

            return@run this
        }
    }

    override fun onBindViewHolder(holder: VHType, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<RCache> = object : DiffUtil.ItemCallback<RCache>() {
            override fun areItemsTheSame(oldItem: RCache, newItem: RCache): Boolean {
                return oldItem.setId == newItem.setId
            }

            override fun areContentsTheSame(oldItem: RCache, newItem: RCache): Boolean {
                return oldItem == newItem
            }

        }
    }
}
