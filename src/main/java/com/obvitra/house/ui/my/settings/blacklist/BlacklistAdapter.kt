/*
 * Feeds blacklist entries to a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one using diffCallback. Every holder's remove button shares the single
 * listener passed in, and the caller works out which row was clicked.
 */
package com.obvitra.house.ui.my.settings.blacklist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.BlacklistApiModel

class BlacklistAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<BlacklistApiModel, VHBlacklist>(
    diffCallback
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VHBlacklist {
        return VHBlacklist(parent).apply {
            // The listener is attached once per created holder rather than on each bind, so
            // recycled holders keep it.
            tvRemove.setOnClickListener(onClickListener)
        }
    }

    override fun onBindViewHolder(holder: VHBlacklist, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<BlacklistApiModel> = object : DiffUtil.ItemCallback<BlacklistApiModel>() {
            override fun areItemsTheSame(oldItem: BlacklistApiModel, newItem: BlacklistApiModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BlacklistApiModel, newItem: BlacklistApiModel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
