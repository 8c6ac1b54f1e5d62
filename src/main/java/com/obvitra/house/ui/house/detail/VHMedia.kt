/*
 * Wraps a MediaItemView built from the parent's context and hands it the first two parts of each
 * triple.
 */
package com.obvitra.house.ui.house.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Page of [MediaAdapter]: one picture or video cover ([MediaItemView]); a triple is (group, cover
 * url, media url).
 */
internal class VHMedia(parent: ViewGroup) : RecyclerView.ViewHolder(MediaItemView(parent.context)) {
    fun bind(triple: Triple<String, String, String>) {
        (itemView as MediaItemView).updateUI(triple.first, triple.second)
    }
}
