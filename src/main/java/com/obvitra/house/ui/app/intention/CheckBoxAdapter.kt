/*
 * Displays CrowCodeInfo items as checkbox rows in a RecyclerView and diffs each submitted list
 * against the previous one with diffCallback. Every row shares the one click listener passed in.
 * The isStreet flag, fixed at construction, goes to each holder on every bind.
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

class CheckBoxAdapter(
    private val isStreet: Boolean,
    val onClickListener: View.OnClickListener
) :
    ListAdapter<CrowCodeInfo, VHCheckBox>(diffCallback) {


    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                // Two entries with equal infoCode count as the same row, so an edited field shows
                // up as a change instead of a removal plus an insertion.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHCheckBox {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies its layout params.
        val binding = ItemCheckboxBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.root.setOnClickListener(onClickListener)
        return VHCheckBox(binding)
    }

    override fun onBindViewHolder(holder: VHCheckBox, position: Int) {
        holder.bind(getItem(position), isStreet)
    }
}
