/*
 * Shows a rounded, auto-looping image carousel whose height follows its width. updateUI swaps the
 * whole slide list into the adapter. The adapter's view holders build one full-size ImageView per
 * slide and load the item's httpUrl with Glide. A click on a slide with non-null data is passed to
 * the constructor's callback.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class BannerView(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit
) : ConstraintLayout(context) {

    /**
     * Created empty and attached to the banner in init, so updateUI only has to replace its data
     * list.
     */
    private val bannerAdapter = BannerAdapter()
    /**
     * Assigned in init, which runs after bannerAdapter is initialized, so setAdapter receives a
     * ready adapter.
     */
    private val banner: Banner<BannerInfo, BannerAdapter>

    fun updateUI(list: List<BannerInfo>) {
        bannerAdapter.setDatas(list)
    }

    private class BannerAdapter(datas: List<BannerInfo>? = null) :
        com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(datas) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHBanner {
            return VHBanner(parent).also {
                // -1 is MATCH_PARENT, so each slide's ImageView fills the whole banner page.
                it.itemView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
        }

        override fun onBindView(holder: VHBanner, data: BannerInfo, position: Int, size: Int) {
            holder.bind(data)
        }
    }

    private class VHBanner(parent: ViewGroup) : RecyclerView.ViewHolder(ImageView(parent.context)) {
        /**
         * One light grey drawable serves as placeholder, fallback and error image, so a missing or
         * failed image looks the same as one still loading.
         */
        private val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#F0F0F0"))
        }

        private val requestOptions =
            RequestOptions().placeholder(drawable).fallback(drawable).error(drawable)

        private val transitionOptions = DrawableTransitionOptions.withCrossFade()

        /**
         * CenterCrop comes first so the image is cropped to the view before RoundedCorners rounds
         * the visible corners with a 4dp radius.
         */
        private val transformations = arrayOf<BitmapTransformation>(
            CenterCrop(), RoundedCorners(itemView.dpToPxInt(4f))
        )

        private val ivBanner = itemView as ImageView
        /**
         * A null item starts no load and leaves the ImageView unchanged.
         */
        fun bind(bannerInfo: BannerInfo?) {
            if (bannerInfo != null) {
                val drawableBuilder = Glide.with(ivBanner).asDrawable().load(bannerInfo.httpUrl)
                    .apply(requestOptions).transition(transitionOptions)
                drawableBuilder.transform(*transformations).into(ivBanner)
            }
        }
    }

    init {
        banner = Banner<BannerInfo, BannerAdapter>(context).apply {
            id = View.generateViewId()
            setAdapter(bannerAdapter)
            isAutoLoop(true)
            setIndicatorGravity(1)
            setOnBannerListener { data, _ ->
                if (data != null) {
                    onBannerClick(data)
                }
            }
            setBannerRound(dpToPx(6f))
        }

        // A 0x0 size with all four parent edges constrained means the size comes from the
        // constraints. "H,351:72" derives the height from the width, so a 702px wide banner gets a
        // 144px height.
        addView(banner, ConstraintLayout.LayoutParams(0, 0).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            dimensionRatio = "H,351:72"
        })
    }
}
