/*
 * Shows settings rows in a RecyclerView list, where each row is a pair of a title and an optional
 * subtitle. VHSettings fills in each row's views. A tap on a row passes that row's pair to the
 * callback the owner supplied. DiffUtil matches rows by title, so titles should be unique within
 * one submitted list.
 */
package com.obvitra.house.ui.my.settings

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

class SettingsAdapter(private val onItemClick: (Pair<String, String?>) -> Unit) : ListAdapter<Pair<String, String?>, VHSettings>(diffCallback) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<Pair<String, String?>> =
            object : DiffUtil.ItemCallback<Pair<String, String?>>() {
                override fun areItemsTheSame(
                    oldItem: Pair<String, String?>,
                    newItem: Pair<String, String?>
                ): Boolean {
                    // Rows are matched by title alone. If a subtitle changes under the same title,
                    // the row is updated in place instead of being removed and inserted again.
                    return oldItem.first == newItem.first
                }

                override fun areContentsTheSame(
                    oldItem: Pair<String, String?>,
                    newItem: Pair<String, String?>
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSettings {
        val vh = VHSettings(parent)
        vh.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the holder is created, because
            // holders get reused. NO_POSITION means the row is being removed or is not laid out
            // yet, and such taps are ignored.
            val position = vh.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
        }
        return vh
    }

    override fun onBindViewHolder(holder: VHSettings, position: Int) {
        holder.bind(getItem(position))
    }
}
