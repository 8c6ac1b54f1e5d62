/*
 * Wraps ForegroundBannerView and forwards two of its inner banner's events by position: clicks to
 * onBannerClick and page selections to onBannerPageSelected. setDataSet keeps the last list in the
 * view's tag, so only a list that differs by equals resets the banner. The starting page is fixed
 * at construction and applied again after every new list.
 */
package com.obvitra.house.ui.home.component

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.obvitra.house.ui.home.ForegroundBannerView
import com.youth.banner.listener.OnPageChangeListener
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * The home header's banner: ForegroundBannerView's rounded, auto-looping banner, reporting clicks
 * and page changes by index. It opens on [selectedBannerPage] (the page the view model remembers,
 * -1 before any) each time a new list is set.
 */
@SuppressLint("ViewConstructor")
class BannerView(
    context: Context,
    private val selectedBannerPage: Int,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
) : FrameLayout(context) {

    /**
     * Its own callback is an empty lambda. Clicks are handled through the banner's listener set
     * below.
     */
    private val foregroundBannerView = ForegroundBannerView(context) {}

    init {
        foregroundBannerView.banner.setOnBannerListener { _, position ->
            onBannerClick(position)
        }
        foregroundBannerView.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                onBannerPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        addView(foregroundBannerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setDataSet(list: List<BannerInfo>) {
        // An equal list keeps the current page and loop.
        if (tag == list) return
        // Stored before updateUI, so an equal list arriving later returns early.
        tag = list
        foregroundBannerView.updateUI(list)
        // With selectedBannerPage 2 and 5 items, the banner jumps to item 3 without animation. A
        // value of -1 or 0, or one not below the list size, leaves the banner where updateUI put
        // it.
        if (selectedBannerPage in 1 until list.size) {
            // Page 1 is the first real item of the looping banner.
            foregroundBannerView.banner.setCurrentItem(selectedBannerPage + 1, false)
        }
    }
}
