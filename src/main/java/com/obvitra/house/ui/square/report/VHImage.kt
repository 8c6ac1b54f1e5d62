/*
 * Binds one image cell, inflated from item_remarks, that shows either a chosen image or an empty
 * "add" slot. Callers build it with create(parent) and then call bind once per position. The
 * transformation and the rounded background are set up once per holder and reused whenever the
 * holder is recycled. bind loads the Uri with Glide, then shows the close icon or the add label
 * depending on whether the Uri is Uri.EMPTY.
 */
package com.obvitra.house.ui.square.report

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R

class VHImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivUrl: ImageView = itemView.findViewById(R.id.iv_url)
    val ivClose: ImageView = itemView.findViewById(R.id.iv_close)
    val tvAdd: TextView = itemView.findViewById(R.id.tv_add)
    /**
     * Built once and reused on every bind. CenterCrop runs before RoundedCorners, so the corners
     * are cut from the already cropped image; RoundedCorners takes its radius in pixels.
     */
    val transformation: MultiTransformation<Bitmap> =
        MultiTransformation(CenterCrop(), RoundedCorners(5))

    init {
        // Gives the image a rounded placeholder background with a 5dp radius, which stays visible
        // while Glide has not drawn anything into the view.
        val gd = GradientDrawable().apply {
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
            setColor(Color.parseColor("#f0f0f0"))
        }
        ivUrl.background = gd
    }

    companion object {
        fun create(parent: ViewGroup): VHImage {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_remarks, parent, false)
            return VHImage(view)
        }
    }

    fun bind(uri: Uri) {
        // into(ivUrl) replaces any earlier request on this recycled view, so a late load for a
        // previous position cannot overwrite this one.
        Glide.with(ivUrl).load(uri)
            .transform(transformation)
            .into(ivUrl)
        // An empty Uri marks the "add image" slot
        ivClose.visibility = if (Uri.EMPTY == uri) View.GONE else View.VISIBLE
        // This mirrors the line above, so for any uri exactly one of the close icon and the add
        // label is visible.
        tvAdd.visibility = if (Uri.EMPTY == uri) View.VISIBLE else View.GONE
    }
}
