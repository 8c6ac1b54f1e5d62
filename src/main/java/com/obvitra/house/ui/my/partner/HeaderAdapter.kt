/*
 * Supplies exactly one VHHeader row at position 0 and binds it with no data, so every bind shows
 * the same content.
 */
package com.obvitra.house.ui.my.partner

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderAdapter : RecyclerView.Adapter<VHHeader>() {
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHHeader {
        return VHHeader(parent)
    }

    override fun onBindViewHolder(holder: VHHeader, position: Int) {
        holder.bind()
    }
}
