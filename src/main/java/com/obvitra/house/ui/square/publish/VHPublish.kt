/*
 * Inflates and binds one image tile. At creation the image view gets a rounded grey fill as its
 * background. bind shows the add state for Uri.EMPTY, or else loads the Uri with Glide through a
 * crop-and-round transformation. It toggles the close icon and the add label to match.
 */
package com.obvitra.house.ui.square.publish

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
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_square_publish, parent, false)
    ) {
    val binding = ItemSquarePublishBinding.bind(itemView)

    init {
        binding.ivUrl.background = GradientDrawable().apply {
            setColor(Color.parseColor("#EEEFF0"))
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
        }
    }

    /**
     * Built once per holder; CenterCrop runs before RoundedCorners, so corners are cut on the
     * cropped bitmap and match the 5dp background radius.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(), RoundedCorners(SizeUtils.dp2px(5f))
    )

    // Uri.EMPTY stands for the "add image" slot
    fun bind(uri: Uri?) {
        binding.apply {
            if (uri == Uri.EMPTY) {
                // Clearing the drawable removes any image left from an earlier use of this
                // recycled holder.
                ivUrl.setImageDrawable(null)
                ivClose.visibility = View.GONE
                tvAdd.visibility = View.VISIBLE
            } else {
                Glide.with(ivUrl).load(uri).transform(transformation).into(ivUrl)
                ivClose.visibility = View.VISIBLE
                tvAdd.visibility = View.GONE
            }
        }
    }
}
