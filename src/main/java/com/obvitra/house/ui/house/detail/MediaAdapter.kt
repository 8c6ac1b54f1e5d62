/*
 * Binds Triple items to VHMedia holders for a banner, skips a bind when the holder or item is
 * null, and makes every item view fill its parent.
 */
package com.obvitra.house.ui.house.detail

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner的Adapter
 */
internal class MediaAdapter(
    list: List<Triple<String, String, String>>? = null
) : BannerAdapter<Triple<String, String, String>, VHMedia>(list) {

    override fun onBindView(
        holder: VHMedia?,
        data: Triple<String, String, String>?,
        position: Int,
        size: Int
    ) {
        if (holder == null) return
        if (data == null) return
        holder.bind(data)
    }

    /**
     * parent!! throws if the banner passes a null parent.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VHMedia =
        VHMedia(parent!!).apply {
            itemView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
}
