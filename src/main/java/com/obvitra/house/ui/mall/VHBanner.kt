/*
 * Binds a banner image into a holder whose whole item view is a plain ImageView. Glide loads
 * BannerInfo.httpUrl with a cross-fade, then center-crops the image and rounds it with 4dp
 * corners. The request options, transition and transformations are built once per holder and
 * reused on every bind, so rebinding only starts a new load.
 */
package com.obvitra.house.ui.mall

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class VHBanner(
  parent: ViewGroup,
) : RecyclerView.ViewHolder(ImageView(parent.context)) {
  private val ivThumbnail = itemView as ImageView
  /**
   * A single light grey drawable serves as the placeholder, the fallback for a null URL and the
   * error image, so all three states look the same.
   */
  private val drawable = GradientDrawable().apply {
    setColor(Color.parseColor("#F0F0F0"))
  }
  private val requestOptions = RequestOptions()
    .placeholder(drawable)
    .fallback(drawable)
    .error(drawable)
  private val transitionOptions = DrawableTransitionOptions.withCrossFade()

  /**
   * The order matters: CenterCrop first fills the view bounds, then RoundedCorners rounds that
   * cropped bitmap. Reversed, the crop would cut off the rounded corners.
   */
  private val transformations =
    arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(itemView.dpToPxInt(4F)))

  fun bind(bannerInfo: BannerInfo?) {
    // A null banner starts no load, and the view keeps whatever it last showed.
    bannerInfo ?: return
    // into() on the same ImageView cancels any earlier request for it, so a recycled holder does
    // not receive a stale image from its previous item.
    Glide.with(ivThumbnail)
      .asDrawable()
      .load(bannerInfo.httpUrl)
      .apply(requestOptions)
      .transition(transitionOptions)
      .transform(*transformations)
      .into(ivThumbnail)
  }
}
