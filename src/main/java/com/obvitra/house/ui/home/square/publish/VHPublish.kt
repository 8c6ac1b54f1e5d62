/*
 * Inflates one cell of the publish grid and switches it between an add-picture slot and a loaded
 * thumbnail. The init block gives the image a grey rounded background that shows while the cell is
 * empty or loading. bind then either clears the image or loads the Uri through Glide with the
 * holder's crop-and-round transformation.
 */
package com.obvitra.house.ui.home.square.publish

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSquarePublishBinding

class VHPublish(parent: ViewGroup) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.item_square_publish,
                        parent,
                        false
                )
        ) {
    val binding = ItemSquarePublishBinding.bind(itemView)

    /**
     * Center crop runs first, so the 5dp corners are cut from the cropped image and match the
     * radius of the background set in init.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    fun bind(uri: Uri?) {
        when (uri) {
            // Uri.EMPTY marks the "add picture" slot
            Uri.EMPTY -> {
                // Clearing the drawable stops a recycled holder from still showing an earlier
                // picture in the add slot.
                binding.ivUrl.setImageDrawable(null)
                binding.ivClose.visibility = View.GONE
                binding.tvAdd.visibility = View.VISIBLE
            }
            else -> {
                Glide.with(binding.ivUrl).load(uri).transform(transformation).into(binding.ivUrl)
                binding.ivClose.visibility = View.VISIBLE
                binding.tvAdd.visibility = View.GONE
            }
        }
    }

    init {
        binding.ivUrl.background = GradientDrawable().apply {
            setColor(Color.parseColor("#EEEFF0"))
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
        }
    }
}
