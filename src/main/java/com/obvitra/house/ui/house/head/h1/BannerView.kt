/*
 * Wraps a looping Banner in a FrameLayout that shows wide, side-padded pages with neighbours
 * peeking in, a custom indicator, and click forwarding of the tapped BannerInfo. The constructor
 * sets up the pager once, and updateUI then supplies the data and the loop timing taken from the
 * first entry.
 */
package com.obvitra.house.ui.house.head.h1

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import jetpack.aac.remote_data_source.bean.BannerInfo

class BannerView(context: Context, onBannerClick: (BannerInfo) -> Unit) : FrameLayout(context) {

    private val banner = Banner<BannerInfo, BannerAdapter>(context)
    private val bannerAdapter = BannerAdapter()

    init {
        banner.id = View.generateViewId()
        (banner.viewPager2.getChildAt(0) as RecyclerView).apply {
            id = android.R.id.icon1
            clipToPadding = false
            // Side padding is 99/750 of the screen width, so a 1080 px screen gets 1080*99/750 =
            // 142 px on each side; with clipToPadding off, neighbouring pages show in that gap.
            val measureW = context.resources
                .displayMetrics
                .widthPixels * 99 / 750
            setPadding(measureW, paddingTop, measureW, paddingBottom)
        }

        banner.apply {
            viewPager2.apply {
                offscreenPageLimit = 3
                setPageTransformer(MarginPageTransformer(banner.dpToPxInt(12f)))
            }
            setStartPosition(1)
            setIndicator(CustomIndicator(context))
            // centered indicator
            setIndicatorGravity(1)
            setAdapter(bannerAdapter)
            setOnBannerListener { data, _ ->
                data?.let(onBannerClick)
            }
        }
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun updateUI(list: List<BannerInfo>?) {
        // Only the first entry sets the timing: null or non-numeric gives 3 s, "5" gives 5000 ms,
        // and "0" turns auto-loop off.
        val aliveSeconds = list?.firstOrNull()?.aliveSeconds
        val auto = aliveSeconds != "0"
        val seconds = aliveSeconds?.toLongOrNull() ?: 3L
        banner.isAutoLoop(auto)
        banner.setLoopTime(seconds * 1000L)
        bannerAdapter.setDatas(list)
        banner.setCurrentItem(1)
    }
}
