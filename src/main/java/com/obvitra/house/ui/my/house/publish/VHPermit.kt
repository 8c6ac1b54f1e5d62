/*
 * Binds a Step2Model to a cell inflated from item_step_2 that has a title, an example image and an
 * add image. bind writes the model to the item view's tag, shows its text and loads its asset's
 * httpUrl into ivAdd through Glide, or clears ivAdd when the model has no asset. ivExample is
 * never changed by bind.
 */
package com.obvitra.house.ui.my.house.publish

import android.graphics.Bitmap
import android.view.LayoutInflater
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

class VHPermit(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_step_2, parent, false)
    ) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val ivExample: ImageView = itemView.findViewById(R.id.iv_example)
    val ivAdd: ImageView = itemView.findViewById(R.id.iv_add)

    /**
     * Built once per holder: a center crop followed by 5dp rounded corners, converted to pixels
     * for the screen density.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    fun bind(model: Step2Model?) {
        itemView.tag = model
        // A null model only resets the tag; the title and image keep whatever a recycled holder
        // showed before.
        if (model == null) {
            return
        }
        tvTitle.text = model.text
        // Without assets the previous image is cleared from a recycled holder.
        model.houseAssets?.let {
            Glide.with(ivAdd).load(it.httpUrl)
                .transform(transformation)
                .into(ivAdd)
        } ?: Glide.with(ivAdd).clear(ivAdd)
    }

}
