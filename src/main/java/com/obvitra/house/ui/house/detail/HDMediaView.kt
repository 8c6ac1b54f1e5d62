/*
 * Shows media items in a non-looping banner with a numeric page indicator, plus a row of group
 * tabs over its bottom edge. Each item's first element names its group. Paging the banner
 * highlights that group's tab, and tapping a tab jumps to the first item of that group. Page and
 * click events go out through the constructor callbacks, with positions given as list indices.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obvitra.house.R
import com.obvitra.house.util.NumIndicator
import com.obvitra.house.util.dpToPxInt
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener

class HDMediaView(
    context: Context,
    onMediaPageSelected: (index: Int) -> Unit,
    onMediaClick: (list: List<Triple<String, String, String>>, selectedIndex: Int) -> Unit
) : ConstraintLayout(context) {

    private val mediaAdapter = MediaAdapter()
    private var list: List<Triple<String, String, String>> = emptyList()
    private var groupList: List<String> = emptyList()
    private val banner: Banner<*, *> = Banner<Triple<String, String, String>, MediaAdapter>(context)
        .also { it.setAdapter(mediaAdapter) }
        .isAutoLoop(false)
        .setIndicator(NumIndicator(context))
        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        .also {
            // The 36 dp indicator margins equal the tab row's bottom margin, so both sit the same
            // distance above the bottom edge.
            val margin = it.dpToPxInt(36f)
            it.setIndicatorMargins(IndicatorConfig.Margins(margin, margin, margin, margin))
        }
        .addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val type = list.getOrNull(position)?.first
                // An item whose type is not in groupList yields index -1, which is passed on as
                // is.
                val index = groupList.indexOfFirst { it == type }
                tabLayout.updateUI(groupList, index)
                onMediaPageSelected(position)
            }
        })
        .setOnBannerListener { _, position ->
            onMediaClick(list, position)
        }
    private val ivTopMask = ImageView(context)
        .also { it.setBackgroundResource(R.drawable.ic_hd_media_mask) }
        .also { it.visibility = View.GONE }
    private val ivBottomMask = ImageView(context)
        .also { it.setBackgroundResource(R.drawable.ic_house_detail_vm_mask) }
    /**
     * A tapped group jumps to its first item, one past the list index because the banner's
     * positions start at 1.
     */
    private val tabLayout = VITabLayout(context) { type ->
        val index = list.indexOfFirst { it.first == type }
        banner.setCurrentItem(index + 1)
    }

    fun updateUI(list: List<Triple<String, String, String>>, groupList: List<String>, selectedIndex: Int) {
        mediaAdapter.setDatas(list)
        // This runs before list and groupList are replaced, so any page callback fired by this
        // call still sees the old lists. The tab row is set explicitly below from the new ones.
        banner.setCurrentItem(selectedIndex + 1)
        val index = groupList.indexOfFirst { it == list.getOrNull(selectedIndex)?.first }
        tabLayout.updateUI(groupList, index)
        this.list = list
        this.groupList = groupList
    }

    init {
        addView(banner, LayoutParams(0, 0).also {
            it.leftToLeft = LayoutParams.PARENT_ID
            it.rightToRight = LayoutParams.PARENT_ID
            it.topToTop = LayoutParams.PARENT_ID
            it.bottomToBottom = LayoutParams.PARENT_ID
            // Height follows width at 281:375, so a view 375 dp wide gets a banner 281 dp tall.
            it.dimensionRatio = "H,375:281"
        })
        addView(tabLayout, LayoutParams(-2, -2).also {
            it.leftToLeft = LayoutParams.PARENT_ID
            it.rightToRight = LayoutParams.PARENT_ID
            it.bottomToBottom = LayoutParams.PARENT_ID
            it.bottomMargin = dpToPxInt(36f)
        })
        // The masks are added after the banner and the tab row, so they draw over both; the top
        // mask starts hidden.
        addView(ivTopMask, LayoutParams(0, 0).also {
            it.leftToLeft = LayoutParams.PARENT_ID
            it.rightToRight = LayoutParams.PARENT_ID
            it.topToTop = LayoutParams.PARENT_ID
            it.dimensionRatio = "H,375:120"
        })
        addView(ivBottomMask, LayoutParams(0, 0).also {
            it.leftToLeft = LayoutParams.PARENT_ID
            it.rightToRight = LayoutParams.PARENT_ID
            it.bottomToBottom = LayoutParams.PARENT_ID
            it.dimensionRatio = "H,375:24"
        })
    }
}
