/*
 * Paging adapter that makes a VHCommunity row for each item, binds items that may be null, and
 * reports taps with the tapped Community; both diff checks compare items by equality.
 */
package com.obvitra.house.ui.community

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.Community

class CommunityListAdapter(private val onItemClick: (Community) -> Unit) : PagingDataAdapter<Community, VHCommunity>(diffCallback) {

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCommunity {
      return VHCommunity(parent).apply {
         itemView.setLayoutParams(RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
         // The listener is set once per holder, so it reads the position at tap time; NO_POSITION
         // and null placeholder items are ignored.
         itemView.setOnClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) getItem(position)?.let {
               onItemClick(it)
            }
         }
      }
   }

   override fun onBindViewHolder(holder: VHCommunity, position: Int) {
      // getItem can return null for placeholders, and bind receives that null as is.
      holder.bind(getItem(position))
   }

   companion object {
      val diffCallback = object : DiffUtil.ItemCallback<Community>() {
         override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
            // Because identity uses equality, a changed item counts as a different item rather
            // than the same item with new contents.
            return oldItem == newItem
         }

         override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
            return oldItem == newItem
         }
      }
   }
}
