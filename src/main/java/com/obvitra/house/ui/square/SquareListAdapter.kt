/*
 * A paged RecyclerView adapter that binds PostsApiModel items into VHSquare holders and passes
 * taps on loaded items to onItemClick.
 */
package com.obvitra.house.ui.square

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.PostsApiModel

class SquareListAdapter(private val onItemClick: (PostsApiModel) -> Unit) :
    PagingDataAdapter<PostsApiModel, VHSquare>(diffCallback) {

    /**
     * getItem can return null for a placeholder, and that null is passed to bind unchanged.
     */
    override fun onBindViewHolder(holder: VHSquare, position: Int) =
        holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSquare =
        VHSquare(parent).apply {
            // The listener is set once per holder and reads the position at tap time, so a
            // recycled holder reports the item it is showing now.
            itemView.setOnClickListener {
                // Null covers an unloaded placeholder; a holder no longer bound (position -1) is
                // skipped before getItem.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) getItem(position)?.let(onItemClick)
            }
        }

    companion object {
        /**
         * Both checks compare whole models, so an item whose fields change is treated as removed
         * and re-inserted, not updated in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PostsApiModel>() {

            override fun areItemsTheSame(
                oldItem: PostsApiModel,
                newItem: PostsApiModel
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: PostsApiModel,
                newItem: PostsApiModel
            ): Boolean = oldItem == newItem
        }
    }
}
