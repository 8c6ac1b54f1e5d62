/*
 * Shows an animated refresh indicator inflated from a layout; the frame animation is loaded and
 * started once, when the holder is created.
 */
package com.obvitra.house.ui.house.detail

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R

class VHLoadState(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * attachToRoot false lets RecyclerView add the view itself while the parent's layout
         * params still apply.
         */
        fun create(parent: ViewGroup): VHLoadState {
            return VHLoadState(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_refresh_header, parent, false)
            )
        }
    }

    val iv_refresh_header: ImageView = itemView.findViewById<ImageView>(R.id.iv_refresh_header)
    /**
     * The cast requires the resource to be an animation-list; any other drawable type throws
     * ClassCastException during construction.
     */
    val drawable = ContextCompat.getDrawable(
        itemView.context,
        R.drawable.animation_refresh_header
    ) as AnimationDrawable

    init {
        iv_refresh_header.setImageDrawable(drawable)
        // Starting the animation in init means it runs from creation, whatever LoadState bind
        // later receives.
        drawable.start()
    }

    fun bind(loadState: LoadState) {
        iv_refresh_header.animation
    }
}
