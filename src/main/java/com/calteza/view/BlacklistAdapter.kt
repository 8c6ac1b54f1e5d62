/*
 * Shows Blacklist entries from a list the caller fills, and sends taps on each row's tvRemove view
 * to the one listener passed in.
 */
package com.calteza.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calteza.model.Blacklist

class BlacklistAdapter(private val listener: View.OnClickListener) : RecyclerView.Adapter<VHBlacklist>() {

    /**
     * Callers edit this list directly and must notify the adapter afterwards, because the adapter
     * does not watch it.
     */
    val dataSet: MutableList<Blacklist> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VHBlacklist.create(parent).also {
        it.tvRemove.setOnClickListener(listener)
    }

    override fun onBindViewHolder(holder: VHBlacklist, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size
}
