/*
 * GalleryAdapter feeds HDBanner items to a banner widget. It creates one VHGallery holder per view
 * and forwards each item to that holder's bind method.
 */
package com.obvitra.house.ui.house.detail

import android.view.View
import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import jetpack.aac.remote_data_source.bean.HDBanner

class GalleryAdapter(
    list: List<HDBanner>,
    private val onLongClickListener: View.OnLongClickListener
) : BannerAdapter<HDBanner, VHGallery>(list) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHGallery {
        // A non-null parent is required, because a null one throws NullPointerException here.
        return VHGallery(parent!!).also {
            // The listener is attached once, when the holder is created. It is not attached on
            // each bind, so every recycled holder shares the same listener.
            it.ivUrl.setOnLongClickListener(onLongClickListener)
        }
    }

    override fun onBindView(holder: VHGallery?, data: HDBanner?, position: Int, size: Int) {
        holder?.bind(data)
    }
}
