/*
 * Displays District items in a RecyclerView using the same checkbox row layout. Rows are matched
 * across submitted lists by id and rebound only when the old and new District are not equal. Every
 * row shares the listener passed in at construction.
 */
package com.obvitra.house.ui.app.intention

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.databinding.ItemCheckboxBinding
import jetpack.aac.remote_data_source.bean.District

class DistrictAdapter(val onClickListener: View.OnClickListener) :
    ListAdapter<District, VHDistrict>(diffCallback) {


    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<District>() {
            override fun areItemsTheSame(oldItem: District, newItem: District): Boolean {
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: District, newItem: District): Boolean {
                // This uses District's equals; if that is identity-based, every freshly built
                // object counts as changed and its row rebinds.
                return oldItem == newItem
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDistrict {
        val binding = ItemCheckboxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.root.setOnClickListener(onClickListener)
        return VHDistrict(binding)
    }

    override fun onBindViewHolder(holder: VHDistrict, position: Int) {
        holder.bind(getItem(position))
    }
}
