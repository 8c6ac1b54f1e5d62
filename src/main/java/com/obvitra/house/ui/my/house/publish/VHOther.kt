/*
 * Shows a single image cell inflated from item_step_2x. bind stores the given HouseAssets in the
 * item view's tag so code holding only the view can read it back. It then loads the asset's
 * httpUrl through Glide with crop and rounding, or clears the image when there is no asset.
 */
package com.obvitra.house.ui.my.house.publish

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.HouseAssets

class VHOther(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_step_2x, parent, false)
    ) {

    val ivAdd: ImageView = itemView.findViewById(R.id.iv_add)

    /**
     * Built once per holder and reused on every bind. The crop runs before the corner rounding,
     * and 5dp becomes 15px on a density-3 screen.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    fun bind(houseAssets: HouseAssets?) {
        // The tag is written before the null check, so a null bind also replaces a stale tag left
        // by a recycled holder.
        itemView.tag = houseAssets
        if (houseAssets == null) {
            // Clears the previous image from a recycled holder.
            Glide.with(ivAdd).clear(ivAdd)
            return
        }
        Glide.with(ivAdd).load(houseAssets.httpUrl)
            .transform(transformation)
            .into(ivAdd)
    }

}
