/*
 * Feeds PersonalData rows into a RecyclerView through ListAdapter diffing, and sends every row's
 * click to one shared listener.
 */
package com.obvitra.house.ui.my.user

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PersonalDataAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<PersonalData, VHPersonalData>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PersonalData>() {
            // Rows are matched by title alone, so two rows with the same title count as one item
            // when lists are diffed.
            override fun areItemsTheSame(oldItem: PersonalData, newItem: PersonalData) =
                oldItem.title == newItem.title

            // Data class equality compares both title and subTitle, so a subTitle change alone
            // rebinds the matched row.
            override fun areContentsTheSame(oldItem: PersonalData, newItem: PersonalData) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VHPersonalData(parent).apply {
            // Set once per created holder rather than on each bind, so recycled views keep the
            // same listener.
            itemView.setOnClickListener(onClickListener)
        }

    override fun onBindViewHolder(holder: VHPersonalData, position: Int) {
        holder.bind(getItem(position))
    }
}
