package com.obvitra.house.ui.house.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.HDBanner

class VHHDBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_house_details_banner,
        parent,
        false
    )
) {
    val ivUrl: ImageView = itemView.findViewById(R.id.iv_url)
    val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)

    /**
     * A null banner returns early, so the view keeps the image it showed before.
     */
    fun bind(hdBanner: HDBanner?) {
        hdBanner ?: return
        // Picks the first available image: the video cover when both cover and video are set, else
        // the image, else the house type; with none of these, an empty string is loaded.
        val url = if (hdBanner.videoCoverUrl != null && hdBanner.videoUrl != null) {
            hdBanner.videoCoverUrl
        } else if (hdBanner.imageUrl != null) {
            hdBanner.imageUrl
        } else if (hdBanner.houseTypeUrl != null) {
            hdBanner.houseTypeUrl
        } else {
            ""
        }
        Glide.with(ivUrl)
            .load(url)
            .centerCrop()
            .into(ivUrl)
        // The play icon shows under the same condition that chose the video cover, so the two stay
        // in step.
        ivVideo.visibility = if (hdBanner.videoCoverUrl != null && hdBanner.videoUrl != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
