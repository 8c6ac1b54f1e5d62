/*
 * Builds a rounded, auto-looping image carousel that sizes itself to a 351:140 width-to-height
 * ratio and passes the tapped item to the supplied callback. The constructor configures the Banner
 * once. updateUI later replaces the items and recomputes the loop settings from the first item.
 * banner and viewPager2 are exposed so a parent can reach the pager directly.
 */
package com.obvitra.house.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.R
import com.obvitra.house.util.BannerAdapter
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import jetpack.aac.remote_data_source.bean.BannerInfo

@SuppressLint("ViewConstructor")
class ForegroundBannerView(
    context: Context,
    onBannerClick: (data: BannerInfo) -> Unit
) : ConstraintLayout(context) {
    private val bannerAdapter = BannerAdapter()

    val banner = Banner<BannerInfo, BannerAdapter>(context)

    val viewPager2 = banner.viewPager2

    init {
        // A size of 0 by 0 means match-constraint, so the constraints and ratio set below decide
        // the real size; the later cast relies on these being ConstraintLayout params.
        addView(banner, LayoutParams(0, 0))
        banner.setIndicatorNormalColor(Color.parseColor("#66FFFFFF"))
        banner.setIndicatorNormalWidth(dpToPxInt(banner, 4f))
        banner.setIndicatorSelectedColor(Color.WHITE)
        banner.setIndicatorSelectedWidth(dpToPxInt(banner, 6f))
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner.setIndicator(CircleIndicator(context))
        val indicator = HomeIndicator(context).apply {
            setBackgroundResource(R.drawable.shape_banner_indicator_bg)
            // This is 2dp in pixels, and the horizontal padding is twice the vertical, so at
            // density 3 this gives 6px top and bottom and 12px left and right.
            val padding =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
            val verticalPadding = padding.toInt()
            val horizontalPadding = (padding * 2).toInt()
            setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }
        banner.setIndicator(indicator)
        banner.setBannerRound(dpToPx(banner, 6f))
        banner.isAutoLoop(true)
        banner.setStartPosition(1)
        banner.setAdapter(bannerAdapter)
        banner.setOnBannerListener { data, _ ->
            onBannerClick(data)
        }
        banner.layoutParams = (banner.layoutParams as LayoutParams).apply {
            // Height follows width, so a 351px-wide banner is 140px tall and a 1053px one is
            // 420px.
            dimensionRatio = "H,351:140"
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
    }

    fun updateUI(datas: List<BannerInfo>) {
        bannerAdapter.setDatas(datas)
        banner.apply {
            // Loop interval in seconds comes from the first item; "0" turns auto-loop off
            val second = datas.firstOrNull()?.aliveSeconds
            // For example, aliveSeconds "5" loops every 5000 ms, a missing or unparsable value (an
            // empty list included) falls back to 3000 ms, and "0" stops looping.
            setCurrentItem(1)
            isAutoLoop(second != "0")
            setLoopTime((second?.toLongOrNull() ?: 3) * 1000L)
        }
    }
}
