/*
 * Shows a looping image carousel with a dot indicator at a fixed width-to-height ratio, built on
 * the youth Banner library. Page changes and clicks go to the two constructor callbacks with the
 * position the library reports. updateUiState pushes a banner list and a selected index, and it
 * does work only when the list differs from the one remembered in the view's tag. The private
 * adapter and holder turn each BannerInfo into a Glide image load with rounded corners.
 */
package com.obvitra.house.ui.mall.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.util.DotIndicator
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.BannerInfo

class BannerView(context: Context, onBannerPageSelected: (Int) -> Unit, onBannerClick: (Int) -> Unit) : ConstraintLayout(context) {

    private val bannerAdapter: BannerAdapter = BannerAdapter()
    private val banner: Banner<BannerInfo, BannerAdapter>
    private val dotIndicator: DotIndicator = DotIndicator(context)

    init {
        banner = Banner<BannerInfo, BannerAdapter>(context)
            .apply {
                setIndicator(dotIndicator, true)
                setBannerRound(dpToPx(6f))
                isAutoLoop(true)
                // The carousel starts at page 1, and updateUiState adds 1 to the selected index to
                // keep the same offset.
                setStartPosition(1)
                addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        onBannerPageSelected(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                setAdapter(bannerAdapter)
                // Click positions go to onBannerClick exactly as the listener gives them, and the
                // data argument is ignored.
                setOnBannerListener{ _, position ->
                    onBannerClick(position)
                }
                indicatorConfig
                    .apply {
                        setGravity(IndicatorConfig.Direction.CENTER)
                        setIndicatorSpace(dpToPxInt(4f))
                        setNormalWidth(dpToPxInt(4f))
                        setSelectedWidth(dpToPxInt(6f))
                        setNormalColor(Color.parseColor("#66FFFFFF"))
                        setSelectedColor(Color.WHITE)
                        setRadius(dpToPxInt(3f))
                        setHeight(dpToPxInt(6f))
                        setMargins(IndicatorConfig.Margins(dpToPxInt(6f)))
                    }
            }
        val layoutParams = ConstraintLayout.LayoutParams(0,0)
            .apply {
                // The H prefix derives the height from the width: a view 351px wide gets 351 * 140
                // / 351 = 140px of height.
                dimensionRatio = "H,351:140"
                topToTop = 0
                bottomToBottom = 0
                leftToLeft = 0
                rightToRight = 0
            }
        addView(banner, layoutParams)
    }

    fun updateUiState(selectedIndex: Int, list: List<BannerInfo>) {
        // The view's tag holds the last list, and an equal list returns early, so a new
        // selectedIndex on its own does not move the banner.
        if (tag != list) {
            tag = list

            // Auto-loop stays on unless the first item's aliveSeconds is exactly "0". An empty
            // list or a null field also keeps it on.
            val autoPlaySecond = list.firstOrNull()?.aliveSeconds?.takeIf { it == "0" } == null
            // Only the first item sets the timing: "5" gives a 5000 ms loop, a missing or
            // unparsable value falls back to 3 s, and "0" gives 0 ms with looping switched off.
            val bannerTime = list.firstOrNull()?.aliveSeconds?.toLongOrNull()?:3L

            banner.isAutoLoop(autoPlaySecond)
            banner.setLoopTime(bannerTime * 1000)

            bannerAdapter.setDatas(list)
            banner.setCurrentItem(selectedIndex+1, true)
            // The indicator is hidden when there are zero banners or one.
            dotIndicator.indicatorView.visibility = if (list.size > 1) VISIBLE else GONE
        }
    }

    /**
     * The adapter starts with null data; items arrive later through setDatas.
     */
    private class BannerAdapter: com.youth.banner.adapter.BannerAdapter<BannerInfo, VHBanner>(null) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHBanner {
            return VHBanner(parent)
                .apply {
                    // Forces each page to fill the pager in both directions.
                    itemView.layoutParams = RecyclerView.LayoutParams(-1, -1)
                }
        }

        override fun onBindView(
            holder: VHBanner?,
            data: BannerInfo?,
            position: Int,
            size: Int
        ) {
            holder?.apply {
                // Only the URL is passed on, and a null data item becomes a null load, which Glide
                // serves with the fallback drawable.
                bind(data?.httpUrl)
            }
        }
    }

    private class VHBanner(parent: ViewGroup): RecyclerView.ViewHolder(FrameLayout(parent.context)) {

        private val ivCover = ImageView(itemView.context)
        /**
         * The 6dp corner radius in pixels is shared by the placeholder shape and the
         * RoundedCorners transformation, so both match.
         */
        private val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, metrics)
        private val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#0F3780FF"))
            cornerRadius = corner
        }
        private val requestOptions = RequestOptions()
            .placeholder(drawable)
            .fallback(drawable)
            .error(drawable)
        private val transitionOptions = DrawableTransitionOptions.withCrossFade()
        private val transformations = arrayOf(
            CenterCrop(),
            RoundedCorners(corner.toInt()))

        /**
         * metrics is a getter with no backing field, so the corner initializer above can use it
         * even though it is declared later.
         */
        private val metrics get() = itemView.context.resources.displayMetrics

        init {
            (itemView as FrameLayout).addView(ivCover, ConstraintLayout.LayoutParams(-1,-1))
        }

        fun bind(thumbnail: String?) {
            Glide
                .with(ivCover)
                .asDrawable()
                .load(thumbnail)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivCover)
        }
    }
}
