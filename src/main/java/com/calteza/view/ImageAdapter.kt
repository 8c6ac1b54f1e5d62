/*
 * Shows a list of image Uris and sends clicks on a whole row and on that row's ivClose to one
 * listener, which must tell the two apart by the clicked view.
 */
package com.calteza.view

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ImageAdapter(val listener: View.OnClickListener) : RecyclerView.Adapter<VHImage>() {

    /**
     * The list starts with one Uri.EMPTY entry rather than empty; VHImage.bind decides how it is
     * shown.
     */
    val dataSet = mutableListOf<Uri>().apply {
        add(Uri.EMPTY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VHImage.create(parent).apply {
        itemView.setOnClickListener(listener)
        ivClose.setOnClickListener(listener)
    }

    override fun onBindViewHolder(holder: VHImage, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size
}
