package com.obvitra.house.ui.home.square.report

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.square.report.VHImage

/**
 * One listener serves both the whole item and its close button, so it must tell them apart by the
 * clicked view.
 */
class ImageAdapter(val listener: View.OnClickListener) :
    RecyclerView.Adapter<VHImage>() {
    val dataSet: MutableList<Uri> = mutableListOf()

    /**
     * The list always starts with Uri.EMPTY as a placeholder item, so the count is one even with
     * no images.
     */
    init {
        // 添加一个空项
        dataSet.add(Uri.EMPTY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHImage {
        val vhImage = VHImage.create(parent)
        vhImage.itemView.setOnClickListener(listener)
        vhImage.ivClose.setOnClickListener(listener)
        return vhImage
    }

    override fun onBindViewHolder(holder: VHImage, position: Int) {
        holder.bind(dataSet[position])
    }

    override fun getItemCount(): Int = dataSet.size


}
