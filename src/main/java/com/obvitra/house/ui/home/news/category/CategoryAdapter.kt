/*
 * Keeps a diffed list of CrowCodeInfo categories and binds each one to a VhCategory row created
 * per position.
 */
package com.obvitra.house.ui.home.news.category

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class CategoryAdapter(private val onClickListener: View.OnClickListener) :
    ListAdapter<CrowCodeInfo, VhCategory>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CrowCodeInfo>() {
            // Rows match by infoCode, so a refreshed entry with the same code is updated in place
            // rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean =
                oldItem.infoCode == newItem.infoCode

            // Relies on CrowCodeInfo's equals, and any difference it reports triggers a rebind of
            // that row.
            override fun areContentsTheSame(oldItem: CrowCodeInfo, newItem: CrowCodeInfo): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhCategory =
        VhCategory(parent)

    override fun onBindViewHolder(holder: VhCategory, position: Int) {
        holder.bind(getItem(position))
    }
}
