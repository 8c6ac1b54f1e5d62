/*
 * Feeds a list of image Uris into VHAdd holders through ListAdapter, which computes diffs off the
 * main thread. Equal Uris count as the same item with unchanged contents, so an existing Uri is
 * moved rather than rebound. One shared click listener is attached to the image, add and delete
 * views of every holder.
 */
package com.obvitra.house.ui.my.partner

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.databinding.ItemPartnerTaskAddBinding

class AddAdapter(private val onClickListener: View.OnClickListener) : ListAdapter<Uri, VHAdd>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Uri>() {
            override fun areItemsTheSame(
                oldItem: Uri,
                newItem: Uri
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Uri,
                newItem: Uri
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHAdd {
        val binding = ItemPartnerTaskAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is set once when the holder is created, not on each bind, so it must work
        // out the row and the button from the clicked view itself.
        binding.ivUrl.setOnClickListener(onClickListener)
        binding.ivAdd.setOnClickListener(onClickListener)
        binding.ivDelete.setOnClickListener(onClickListener)
        return VHAdd(binding)
    }

    override fun onBindViewHolder(holder: VHAdd, position: Int) {
        holder.bind(getItem(position))
    }
}
