/*
 * Binds one BannerInfo into a page inflated from item_house_details_banner: Glide loads httpUrl
 * into the picture, and the play mark shows only for type "video".
 */
package com.obvitra.house.ui.house.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * Page of the community banner: the picture, or for the "video" page its first frame with the play
 * mark.
 */
class VHCommunityBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_house_details_banner, parent, false)
) {
    private val ivUrl: ImageView = itemView.findViewById(R.id.iv_url)
    private val ivVideo: ImageView = itemView.findViewById(R.id.iv_video)

    fun bind(bannerInfo: BannerInfo?) {
        // A null item returns early, so the page keeps its previous picture and play mark.
        bannerInfo ?: return
        Glide.with(ivUrl)
            .load(bannerInfo.httpUrl)
            .centerCrop()
            .into(ivUrl)
        ivVideo.visibility = if (bannerInfo.type == "video") View.VISIBLE else View.GONE
    }
}
