/*
 * Binds paged Circle items to one of three holder types picked by each item's viewType. Items
 * count as the same when their id matches and as unchanged when they are equal, so a refresh only
 * redraws rows that changed. A single click listener is shared by every holder, and the clicked
 * item is found from the holder's position.
 */
package com.obvitra.house.ui.home.square

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Circle

class SquareAdapter(
    private val onClickListener: View.OnClickListener
) : PagingDataAdapter<Circle, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Circle>() {
            override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean =
                oldItem == newItem
        }
    }

    /**
     * A null placeholder falls back to the default type 0 and so gets a video holder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.viewType
        ?: super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> VHVideo(parent)
            1 -> VHImage(parent)
            2 -> VHText(parent)
            else -> throw Exception("")
        }
        // The listener is set once for each holder, so it must find the row's position when it is
        // clicked.
        holder.itemView.setOnClickListener(onClickListener)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders leave the holder showing what it showed before.
        val data = getItem(position) ?: return
        when (data.viewType) {
            // A holder of the wrong class is skipped by the safe cast instead of throwing.
            0 -> (holder as? VHVideo)?.bind(data)
            1 -> (holder as? VHImage)?.bind(data)
            2 -> (holder as? VHText)?.bind(data)
        }
    }

}
