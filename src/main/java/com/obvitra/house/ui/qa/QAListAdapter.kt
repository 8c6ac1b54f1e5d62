/*
 * Feeds paged Question items into list rows and wires each row's three tap actions to the
 * adapter's callbacks. Listeners are attached once per created holder and look up the item at tap
 * time, so a recycled holder reports the item it now shows.
 */
package com.obvitra.house.ui.qa

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Question

class QAListAdapter(
    private val onCommunityClick: (Question) -> Unit,
    private val onConsultClick: (Question) -> Unit,
    private val onThumbsUpClick:  (Question) -> Unit
) :
    PagingDataAdapter<Question, VHQAndA>(diffCallback) {
    override fun onBindViewHolder(holder: VHQAndA, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet, and bind receives
        // that null as is.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VHQAndA(parent).apply {
            itemView.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            val holder = this
            this.qaItemLayout.setOnCommunityClick {
                // Taps on a holder that is no longer bound to a position, or on a null placeholder
                // item, are ignored.
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.also {
                    onCommunityClick(it)
                }
            }
            this.qaItemLayout.setOnConsultClick {
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.also {
                    onConsultClick(it)
                }
            }
            this.qaItemLayout.setOnThumbsUpClick {
                holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }?.also {
                    onThumbsUpClick(it)
                }
            }
        }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Question>() {
            // Identity uses full equality, so an item whose fields change counts as a new item and
            // is removed and reinserted rather than updated in place.
            override fun areItemsTheSame(oldItem: Question, newItem: Question) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Question, newItem: Question) =
                oldItem == newItem
        }
    }

}
