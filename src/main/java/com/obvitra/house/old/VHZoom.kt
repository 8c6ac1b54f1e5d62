/*
 * Holds one gallery page: it inflates item_hd_gallery and loads an image URL into the PhotoView
 * with Glide, so the page supports pinch zoom.
 */
package com.obvitra.house.old

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.github.chrisbanes.photoview.PhotoView

class VHZoom(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_hd_gallery, parent, false)
) {
    val ivUrl: PhotoView = itemView.findViewById(R.id.iv_url)
    fun bind(uri: String?) {
        // Re-tagging on every bind replaces the URL left by an earlier bind when the holder is
        // recycled.
        itemView.tag = uri
        // Only exceptions thrown while the load is being started are caught here.
        try {
            Glide.with(ivUrl).load(uri).into(ivUrl)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
