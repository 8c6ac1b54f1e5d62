/*
 * Shows a list of Street rows, letting ListAdapter diff each submitted list and binding rows
 * through VHStreet. Every row's root view gets the single click listener passed in.
 */
package com.obvitra.house.ui.app.intention

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.databinding.ItemCheckbox2Binding
import jetpack.aac.remote_data_source.bean.Street

class StreetAdapter(val onClickListener: View.OnClickListener) :
    ListAdapter<Street, VHStreet>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Street>() {
            override fun areItemsTheSame(oldItem: Street, newItem: Street): Boolean {
                // A new item whose id is "不限" never matches an old one, so each submitList treats
                // it as removed and reinserted, and that row is rebound.
                return if (newItem.id == "不限") false else oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Street, newItem: Street): Boolean {
                // Relies on Street's equals to tell whether a matched row needs rebinding.
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHStreet {
        val binding = ItemCheckbox2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The same listener is set on every row root, so it receives the clicked view, not a
        // position.
        binding.root.setOnClickListener(onClickListener)
        return VHStreet(binding)
    }

    override fun onBindViewHolder(holder: VHStreet, position: Int) {
        holder.bind(getItem(position))
    }
}
