/*
 * Shows a fixed number of empty rows through VHPlaceHolder and binds no data to them. Use create
 * to get an adapter that already holds its rows.
 */
package com.obvitra.house.ui.house

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PlaceHolderAdapter : ListAdapter<Uri, VHPlaceHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            // Every Uri.EMPTY entry equals every other, so DiffUtil treats each entry as the same
            // item.
            override fun areItemsTheSame(oldItem: Uri, newItem: Uri): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: Uri, newItem: Uri): Boolean =
                oldItem == newItem
        }

        fun create(): PlaceHolderAdapter {
            return PlaceHolderAdapter().apply {
                // Ten Uri.EMPTY entries produce ten rows. The values only set the row count,
                // because onBindViewHolder ignores them.
                submitList(MutableList(10) { Uri.EMPTY })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHPlaceHolder =
        VHPlaceHolder(parent)

    override fun onBindViewHolder(holder: VHPlaceHolder, position: Int) {
        // Placeholders carry no data to bind.
    }
}
