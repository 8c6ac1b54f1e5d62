/*
 * Shows an auto-looping carousel of BannerInfo items with a centered circle indicator, sized by a
 * fixed aspect ratio. The banner and its adapter are built once. updateUI swaps the adapter data
 * and sets loop on/off and interval from the first item. Taps pass the tapped item to
 * onBannerClick.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.util.dpToPx
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import jetpack.aac.remote_data_source.bean.BannerInfo

internal class BannerItemView(context: Context, onBannerClick: (BannerInfo) -> Unit) : ConstraintLayout(context) {

    private val bannerAdapter = PagerAdapter()
    private val banner = Banner<BannerInfo, PagerAdapter>(context).also { banner ->
        banner.setIndicator(CircleIndicator(context))
        banner.setIndicatorNormalColor(Color.parseColor("#33111C34"))
        banner.setIndicatorSelectedColor(Color.parseColor("#111C34"))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setBannerRound2(banner.dpToPx(6f))
        banner.isAutoLoop(true)
        banner.setStartPosition(1)
        banner.setAdapter(bannerAdapter)
    }

    init {
        addView(banner, LayoutParams(0, 0).also { layoutParams ->
            layoutParams.dimensionRatio = "H,171:214"
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID
            layoutParams.leftToLeft = LayoutParams.PARENT_ID
            layoutParams.rightToRight = LayoutParams.PARENT_ID
        })

        banner.setOnBannerListener { data, position -> onBannerClick(data) }
    }

    fun updateUI(datas: List<BannerInfo>?) {
        bannerAdapter.setDatas(datas)
        // The first item's aliveSeconds sets the loop interval (default 3s); "0" turns auto loop off.
        val seconds = datas?.firstOrNull()?.aliveSeconds
        // A null or empty list gives null here, which is not "0", so looping stays on.
        val isLoop = seconds != "0"
        // A non-numeric value such as "abc" falls back to 3 seconds; "5" becomes 5000 ms below.
        val loopTime = seconds?.toLongOrNull() ?: 3
        banner.isAutoLoop(isLoop)
        banner.setLoopTime(loopTime * 1_000)
    }
}
