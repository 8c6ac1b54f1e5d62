/*
 * Builds a rounded, auto-looping image banner with a small overlay image in its top-left corner.
 * Item clicks and page changes are passed out through the two constructor callbacks. updateUI
 * swaps in the data, derives the loop timing from the first item's aliveSeconds, and then moves to
 * the requested page.
 */
package com.obvitra.house.ui.mall.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.updateLayoutParams
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.BannerInfo

@SuppressLint("ViewConstructor")
class BannerView(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onBannerSelected: (Int) -> Unit,
) : ConstraintLayout(context) {

    private val bannerAdapter = BannerAdapter()
    private val banner = Banner<BannerInfo, BannerAdapter>(context)
    private val ivMask = ImageView(context)

    init {
        // A size of 0 by 0 under ConstraintLayout means "match constraints", so the constraints
        // and ratio set below decide the banner's final size.
        addView(banner, LayoutParams(0, 0))
        addView(ivMask, LayoutParams(dpToPxInt(30f), dpToPxInt(27f)))
        ivMask.updateLayoutParams<LayoutParams> {
            topToTop = PARENT_ID
            leftToLeft = PARENT_ID
            topMargin = dpToPxInt(4f)
            leftMargin = dpToPxInt(4f)
        }

        banner.setStartPosition(1)
        banner.setIndicator(CustomIndicator(context))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setBannerRound2(banner.dpToPx(6f))
        banner.setAdapter(bannerAdapter)
        banner.updateLayoutParams<LayoutParams> {
            // "H" makes the height follow the width, so a banner 327 px wide gets a height of 182
            // px.
            dimensionRatio = "H,327:182"
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
        }
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageSelected(p0: Int) {
                onBannerSelected(p0)
            }
        })
        // A click that carries no data is dropped before it reaches onBannerClick.
        banner.setOnBannerListener(onBannerListener@{ data, _ ->
            data ?: return@onBannerListener
            onBannerClick(data)
        })
    }

    fun updateUI(list: List<BannerInfo>?, position: Int) {
        // The data is replaced before the position is applied, so setCurrentItem below works on
        // the new list.
        bannerAdapter.setDatas(list)
        val aliveSeconds = list?.firstOrNull()?.aliveSeconds
        // Only the exact string "0" turns auto-play off. A null list, an empty list or a missing
        // value leaves it on.
        val isAutoPlay = aliveSeconds != "0"
        // A null or non-numeric value falls back to 3 seconds. For example, "5" gives 5000 ms and
        // "abc" gives 3000 ms.
        val aliveSecond = aliveSeconds?.toLongOrNull() ?: 3L
        banner.isAutoLoop(isAutoPlay)
        banner.setLoopTime(aliveSecond * 1000)
        banner.setCurrentItem(position)
    }

}
