/*
 * Displays CrowCodeInfo items as checkbox rows, keyed across list updates by infoCode and compared
 * by equality for content changes. It matches CheckBoxAdapter except that holders receive only the
 * item, with no street flag.
 */
package com.obvitra.house.ui.app.intention

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvitra.house.databinding.ItemCheckboxBinding
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class InfoAdapter(
    val onClickListener: View.OnClickListener
) :
    ListAdapter<CrowCodeInfo, VHInfo>(diffCallback) {


    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return oldItem.infoCode == newItem.infoCode
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: CrowCodeInfo,
                newItem: CrowCodeInfo
            ): Boolean {
                return oldItem == newItem
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHInfo {
        val binding = ItemCheckboxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is set once when the view is created rather than on each bind, so it stays
        // on the view as it is recycled across different items.
        binding.root.setOnClickListener(onClickListener)
        return VHInfo(binding)
    }

    override fun onBindViewHolder(holder: VHInfo, position: Int) {
        // getItem reads from the list most recently applied through submitList.
        holder.bind(getItem(position))
    }
}
