/*
 * Shows CrowCodeBean items from a list the caller fills and notifies about, and sends every row
 * tap to the one shared listener. That listener must work out the row from the clicked view.
 */
package com.calteza.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calteza.model.bean.response.CrowCodeBean

class TipOffsAdapter(val listener: View.OnClickListener) : RecyclerView.Adapter<VHTipOffs>() {

    val dataSet: MutableList<CrowCodeBean> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VHTipOffs.create(parent).also {
        it.itemView.setOnClickListener(listener)
    }

    override fun onBindViewHolder(holder: VHTipOffs, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size
}
