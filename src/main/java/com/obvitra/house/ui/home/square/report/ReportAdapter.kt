package com.obvitra.house.ui.home.square.report

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.obvitra.house.ui.square.report.VHReport
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class ReportAdapter(val onClickListener: View.OnClickListener) :
    ListAdapter<CrowCodeInfo, VHReport>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHReport {
        val vhSquare = VHReport(parent)
        vhSquare.itemView.setOnClickListener(onClickListener)
        return vhSquare
    }

    override fun onBindViewHolder(holder: VHReport, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Both checks return false, so every submitList treats all items as removed and reinserted
         * and rebinds the whole list.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return false
            }

            override fun areContentsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean {
                return false
            }
        }
    }
}
