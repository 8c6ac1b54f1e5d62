/*
 * Holds one cell of an image grid, inflated from item_remarks. Uri.EMPTY marks the "add" cell: it
 * shows tvAdd and hides ivClose, while any other Uri shows the image with ivClose. create inflates
 * the cell and bind switches between the two states.
 */
package com.calteza.view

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
import com.blankj.utilcode.util.SizeUtils.dp2px
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class VHImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivUrl: ImageView = itemView.findViewById(R.id.iv_url)
    val ivClose: ImageView = itemView.findViewById(R.id.iv_close)
    val tvAdd: TextView = itemView.findViewById(R.id.tv_add)
    /**
     * The image is cropped first and then rounded, so the corners apply to the final frame.
     * RoundedCorners takes pixels, whereas the background radius is 5dp.
     */
    val transformation: MultiTransformation<Bitmap> =
        MultiTransformation(CenterCrop(), RoundedCorners(5))

    init {
        // A grey rounded background shows behind the image and in empty cells.
        ivUrl.background = GradientDrawable().apply {
            cornerRadius = dp2px(5f).toFloat()
            setColor(
                Color.parseColor("#f0f0f0")
            )
        }
    }

    fun bind(uri: Uri) {
        Glide.with(ivUrl)
            .load(uri)
            .transform(transformation)
            .into(ivUrl)

        // Both visibilities are set on every bind, so a recycled holder never keeps the previous
        // cell's state.
        ivClose.visibility = if (Uri.EMPTY == uri) View.GONE else View.VISIBLE
        tvAdd.visibility = if (Uri.EMPTY == uri) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): VHImage {
            return VHImage(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_remarks, parent, false)
            )
        }
    }
}
