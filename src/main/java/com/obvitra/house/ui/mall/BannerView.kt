/*
 * Builds the mall banner: a rounded, looping image carousel sized by a fixed aspect ratio, with
 * one image laid over its top-left corner. Page changes report their position through
 * onBannerSelected, and taps report the tapped BannerInfo through onBannerClick. Data arrives only
 * through updateUI, which also takes the loop settings from the first item and jumps to a given
 * page.
 */
package com.obvitra.house.ui.mall

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.BannerInfo

@SuppressLint("ViewConstructor")
internal class BannerView(context: Context, onBannerClick: (BannerInfo) -> Unit, onBannerSelected: (Int) -> Unit) :
    ConstraintLayout(context) {
    private val bannerAdapter = BannerAdapter()
    private val banner = Banner<BannerInfo, BannerAdapter>(context).also {
        addView(it, ConstraintLayout.LayoutParams(0, 0))
    }
    /**
     * The image is added after the banner, so it draws above it.
     */
    private val ivMask = ImageView(context).also {
        addView(
            it,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    init {
        ivMask.setImageResource(R.drawable.ic_mall_done_eg)
        ivMask.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        }
        banner.apply {
            setStartPosition(1)
            setIndicator(CustomIndicator(context))
            setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            // Corner radius is 4 dp, converted to pixels.
            setBannerRound2(banner.dpToPx(4f))
            setAdapter(bannerAdapter)
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Width spans the parent (0 means match constraint), and height follows from it: a
                // banner 327 px wide is 182 px tall.
                dimensionRatio = "H,327:182"
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            }
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    onBannerSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Taps that carry null data are ignored.
            setOnBannerListener { data, _ ->
                data?.let { onBannerClick(it) }
            }
        }
    }

    fun updateUI(list: MutableList<BannerInfo>?, position: Int) {
        bannerAdapter.setDatas(list)
        // "0" disables auto-loop; otherwise the value is the loop interval in seconds (default 3)
        val aliveSeconds = list?.firstOrNull()?.aliveSeconds
        banner.apply {
            // Example: "5" loops every 5000 ms, and null or non-numeric values (including an empty
            // list) loop every 3000 ms. "0" turns looping off.
            isAutoLoop(aliveSeconds != "0")
            setLoopTime((aliveSeconds?.toLongOrNull() ?: 3) * 1000)
            // This runs after setDatas, so the index is applied to the new list.
            setCurrentItem(position)
        }
    }
}
