/*
 * Shows one video slot: a rounded, center-cropped Glide cover, a delete button and a status badge.
 * A null asset makes the slot the add placeholder, with delete and status hidden.
 */
package com.obvitra.house.ui.my.house.edit.images

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.HouseAssets

class VHVideo(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_house_video, parent, false
        )
    ) {

    companion object {
        /**
         * Asset state codes mapped to badge drawables; any other code gets no badge.
         */
        private val statusCache = mapOf(
            "077001" to R.drawable.ic_house_img_checking,
            "077002" to R.drawable.ic_house_img_failture,
            "077003" to R.drawable.ic_house_img_success
        )
    }

    /**
     * Built once per holder and reused on every bind; the corner radius is 5dp converted to
     * pixels.
     */
    private val transformation = MultiTransformation(
        CenterCrop(),
        RoundedCorners(SizeUtils.dp2px(5f))
    )

    val ivAdd: ImageView = itemView.findViewById(R.id.iv_add)
    val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    val ivStatus: ImageView = itemView.findViewById(R.id.iv_status)

    fun bind(houseAssets: HouseAssets?) {
        itemView.tag = houseAssets

        Glide.with(ivAdd)
            .load(houseAssets?.videoCoverUrl)
            .transform(transformation)
            .into(ivAdd)

        // A null or unlisted state finds no entry and clears the background, so a recycled holder
        // never keeps an old badge.
        statusCache[houseAssets?.state ?: ""]?.also {
            ivStatus.setBackgroundResource(it)
        } ?: run {
            ivStatus.background = null
        }

        // Status follows delete, so both show only for a real asset.
        ivDelete.isVisible = houseAssets != null
        ivStatus.isVisible = ivDelete.isVisible
    }
}
