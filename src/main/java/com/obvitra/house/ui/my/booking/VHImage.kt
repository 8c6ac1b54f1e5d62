/*
 * Creates fixed-size image cells in code and loads a URL into each with Glide, center-cropped
 * first and then given rounded corners.
 */
package com.obvitra.house.ui.my.booking

import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

private fun createImageView(parent: ViewGroup): ImageView {
    val ivImage = ImageView(parent.context)
    val metrics: DisplayMetrics = ivImage.context.resources.displayMetrics
    // dp values are scaled by screen density and truncated to whole pixels; for example, at
    // density 2.0 the cell is 136 by 100 px.
    ivImage.layoutParams = RecyclerView.LayoutParams(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            68f,
            metrics
        ).toInt(),
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f,
            metrics
        ).toInt()
    )
    return ivImage
}

class VHImage(parent: ViewGroup) : RecyclerView.ViewHolder(createImageView(parent)) {

    val ivImage: ImageView = itemView as ImageView

    val metrics: DisplayMetrics = itemView.context.resources.displayMetrics
    val roundingRadius = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        metrics
    ).toInt()
    /**
     * Built once per holder and reused on every bind. CenterCrop runs first so the 5 dp corners
     * round the cropped image, for example a 10 px radius at density 2.0.
     */
    val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(roundingRadius)
    )

    fun bind(url: String) {
        // Because Glide is bound to this view, a new load replaces any earlier request still
        // pending on the recycled view.
        Glide.with(ivImage).load(url).transform(transformation).into(ivImage)
    }

}
