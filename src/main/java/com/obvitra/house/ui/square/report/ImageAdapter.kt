/*
 * Holds a mutable list of image Uris shown through VHImage, seeded with Uri.EMPTY as its first
 * entry. Callers edit dataSet directly and must notify the adapter themselves. One listener
 * handles taps on a row and on its close icon.
 */
package com.obvitra.house.ui.square.report

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ImageAdapter(val listener: View.OnClickListener) :
    RecyclerView.Adapter<VHImage>() {

    val dataSet = mutableListOf<Uri>()

    init {
        dataSet.add(Uri.EMPTY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VHImage.create(parent).apply {
            itemView.setOnClickListener(listener)
            ivClose.setOnClickListener(listener)
        }

    override fun onBindViewHolder(holder: VHImage, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount() = dataSet.size
}
