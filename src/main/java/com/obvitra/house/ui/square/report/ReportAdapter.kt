/*
 * Lists CrowCodeInfo entries through VHReport rows and routes every row's click to one shared
 * listener.
 */
package com.obvitra.house.ui.square.report

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class ReportAdapter(val onClickListener: View.OnClickListener) :
    ListAdapter<CrowCodeInfo, VHReport>(diffCallback) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            // Both checks return false, so DiffUtil treats each item of a newly submitted list as
            // removed and re-inserted. Every submit rebinds all rows, and no row is kept by
            // identity.
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo) =
                false

            override fun areContentsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo) =
                false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VHReport(parent).apply { itemView.setOnClickListener(onClickListener) }

    override fun onBindViewHolder(holder: VHReport, position: Int) {
        holder.bind(getItem(position))
    }
}
