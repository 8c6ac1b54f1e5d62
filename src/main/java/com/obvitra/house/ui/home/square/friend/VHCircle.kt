/*
 * Renders one feed entry in a RecyclerView row whose inflated layout holds three alternative
 * sections, one per entry type code. bind stores the entry as the item tag and shows only the
 * section that matches the type code. It then hands the entry to the matching private binder,
 * which fills that section's views and loads images through Glide. Video and image covers share
 * one transformation, while avatars are only center-cropped.
 */
package com.obvitra.house.ui.home.square.friend

import android.graphics.Bitmap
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
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.obvitra.house.R

import jetpack.aac.remote_data_source.bean.Circle

class VHCircle(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_circle, parent, false)
) {
    /**
     * Corner radius in pixels for the cover images; at a density of 3, 5 dp gives 15 px.
     */
    val dp5 = SizeUtils.dp2px(5F).toFloat()
    /**
     * Built once per holder and reused for every cover load. CenterCrop fills the view first, then
     * GranularRoundedCorners rounds only the top-left and top-right corners, leaving the bottom
     * edge square.
     */
    val transformation = MultiTransformation<Bitmap>(
        CenterCrop(), GranularRoundedCorners(dp5, dp5, 0F, 0F)
    )

    /**
     * The three sections sit in one inflated layout, and bind shows exactly one of them for a
     * known type code.
     */
    val layoutVideo: View = itemView.findViewById<View>(R.id.layout_video)
    val layoutImage: View = itemView.findViewById<View>(R.id.layout_image)
    val layoutText: View = itemView.findViewById<View>(R.id.layout_text)

    /**
     * Each view is looked up inside its own section rather than on itemView, because the sections
     * reuse ids such as iv_cover_url and tv_describe, and a lookup on itemView would return only
     * the first match.
     */
    val videoIvCoverUrl: ImageView = layoutVideo.findViewById<ImageView>(R.id.iv_cover_url)
    val videoTvDuration: TextView = layoutVideo.findViewById<TextView>(R.id.tv_duration)
    val videoTvDescribe: TextView = layoutVideo.findViewById<TextView>(R.id.tv_describe)
    val videoIvAvatar: ImageView = layoutVideo.findViewById<ImageView>(R.id.iv_avatar)
    val videoIvVstate: ImageView = layoutVideo.findViewById<ImageView>(R.id.iv_vstate)
    val videoTvName: TextView = layoutVideo.findViewById<TextView>(R.id.tv_name)
    val videoTvViews: TextView = layoutVideo.findViewById<TextView>(R.id.tv_views)


    val imageIvCoverUrl: ImageView = layoutImage.findViewById<ImageView>(R.id.iv_cover_url)
    val imageTvImageSize: TextView = layoutImage.findViewById<TextView>(R.id.tv_image_size)
    val imageTvDescribe: TextView = layoutImage.findViewById<TextView>(R.id.tv_describe)
    val imageIvAvatar: ImageView = layoutImage.findViewById<ImageView>(R.id.iv_avatar)
    val imageIvVstate: ImageView = layoutImage.findViewById<ImageView>(R.id.iv_vstate)
    val imageTvName: TextView = layoutImage.findViewById<TextView>(R.id.tv_name)
    val imageTvViews: TextView = layoutImage.findViewById<TextView>(R.id.tv_views)

    val textTvText: TextView = layoutText.findViewById<TextView>(R.id.tv_text)
    val textIvAvatar: ImageView = layoutText.findViewById<ImageView>(R.id.iv_avatar)
    val textIvVstate: ImageView = layoutText.findViewById<ImageView>(R.id.iv_vstate)
    val textTvName: TextView = layoutText.findViewById<TextView>(R.id.tv_name)
    val textTvViews: TextView = layoutText.findViewById<TextView>(R.id.tv_views)
    /**
     * A null entry only clears the tag, so the views keep whatever an earlier bind of this
     * recycled holder left in them. A type other than "0", "1" or "2" likewise changes neither
     * visibility nor content.
     */
    fun bind(circle: Circle?) {
        itemView.tag = circle
        circle?.run {
            when (type) {
                "0" -> {//视频
                    layoutVideo.visibility = View.VISIBLE
                    layoutImage.visibility = View.GONE
                    layoutText.visibility = View.GONE
                }
                "1" -> {//图片
                    layoutVideo.visibility = View.GONE
                    layoutImage.visibility = View.VISIBLE
                    layoutText.visibility = View.GONE
                }
                "2" -> {
                    layoutVideo.visibility = View.GONE
                    layoutImage.visibility = View.GONE
                    layoutText.visibility = View.VISIBLE
                }
            }
            // This runs after the visibility switch and uses the same codes, so each binder only
            // fills the section that is now visible.
            when (type) {
                "0" -> bindToVideo(this)
                "1" -> bindToImage(this)
                "2" -> bindToText(this)
            }
        }
    }

    private fun bindToVideo(circle: Circle) {
        // The cover comes from url and gets the shared top-rounded transformation; the avatar
        // further down comes from imageUrl instead.
        Glide.with(videoIvCoverUrl).load(circle.url).transform(transformation).into(videoIvCoverUrl)
        try {
            videoTvDuration.text = circle.duration
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoTvDescribe.text = circle.content
        Glide.with(videoIvAvatar).load(circle.imageUrl).centerCrop().into(videoIvAvatar)
        // Only the exact string "1" shows the badge. INVISIBLE rather than GONE keeps the badge's
        // space in the layout.
        videoIvVstate.visibility = if ("1" == circle.vstate) View.VISIBLE else View.INVISIBLE
        videoTvName.text = circle.masterName
        videoTvViews.text = circle.browseNum
    }

    private fun bindToImage(circle: Circle) {
        Glide.with(imageIvCoverUrl).load(circle.url).transform(transformation).into(imageIvCoverUrl)
        // imageNum fills the label that the layout names tv_image_size.
        imageTvImageSize.text = circle.imageNum
        imageTvDescribe.text = circle.content
        Glide.with(imageIvAvatar).load(circle.imageUrl).centerCrop().into(imageIvAvatar)
        imageIvVstate.visibility = if ("1" == circle.vstate) View.VISIBLE else View.INVISIBLE
        imageTvName.text = circle.masterName
        imageTvViews.text = circle.browseNum
    }

    /**
     * Text entries have no cover, so the avatar is the only image loaded through Glide.
     */
    private fun bindToText(circle: Circle) {
        textTvText.text = circle.content
        Glide.with(textIvAvatar).load(circle.imageUrl).centerCrop().into(textIvAvatar)
        textIvVstate.visibility = if ("1" == circle.vstate) View.VISIBLE else View.INVISIBLE
        textTvName.text = circle.masterName
        textTvViews.text = circle.browseNum
    }
}
