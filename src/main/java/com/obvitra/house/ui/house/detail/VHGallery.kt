/*
 * Holds one gallery page: it inflates item_hd_gallery and loads the banner image into a zoomable
 * PhotoView with Glide.
 */
package com.obvitra.house.ui.house.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.github.chrisbanes.photoview.PhotoView
import jetpack.aac.remote_data_source.bean.HDBanner

class VHGallery(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_hd_gallery, parent, false)
) {
    val ivUrl: PhotoView = itemView.findViewById(R.id.iv_url)

    /**
     * The tag is set before the null check, so a null model also clears the tag; imageUrl is used
     * first and houseTypeUrl is the fallback, and load errors are printed rather than thrown.
     */
    fun bind(model: HDBanner?) {
        itemView.tag = model
        model ?: return
        try {
            Glide.with(ivUrl)
                .load(model.imageUrl ?: model.houseTypeUrl)
                .into(
                    ivUrl
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
