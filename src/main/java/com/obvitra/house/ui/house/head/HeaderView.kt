/*
 * Builds the house list header as one vertical LinearLayout whose children are made as fields and
 * added once, in screen order, in init. The three updateUI overloads each feed one part: banner
 * lists go to the three banner views, tab names to the category view, and hot tags are rebuilt
 * from scratch on every call. switch only restyles the 户型图 button. Tapping that button just
 * reports the click, so the owner must call switch to show the new state.
 */
package com.obvitra.house.ui.house.head

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.obvitra.house.ui.filter.FilterCategoryView
import com.obvitra.house.ui.house.head.h1.BannerView
import com.obvitra.house.ui.house.head.h2.DdvView
import com.obvitra.house.ui.house.head.h3.ImageListView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.viewmodel.HotTagUiState
import jetpack.aac.viewmodel.HouseCenterUiState

/**
 * Header of the house centre list: the banner, the entry icons, the picture strip and the 户型图
 * switch, then the filter tabs and the hot tags, which stay pinned when the list collapses the
 * header ([categoryHeight] + [hotTagHeight]).
 */
@SuppressLint("ViewConstructor")
class HeaderView(
    context: Context,
    onBannerClick: (BannerInfo) -> Unit,
    onCategoryClick: (Int) -> Unit,
    private val onHotTagClick: (Int) -> Unit,
    onPanoramaClick: () -> Unit,
) : LinearLayout(context) {
    /**
     * All three banner views share the one onBannerClick callback that was passed in.
     */
    private val bannerView = BannerView(context, onBannerClick)
    private val ddvView = DdvView(context, onBannerClick)
    private val imageListView = ImageListView(context, onBannerClick)
    private val tvSwitch = TextView(context).apply {
        textSize = 13f
        text = "户型图"
        gravity = Gravity.CENTER
        // Padding is the 6dp value at top and bottom and twice that value at left and right.
        dpToPxInt(6f).let { setPadding(it * 2, it, it * 2, it) }
        setOnClickListener { onPanoramaClick() }
    }
    private val categoryView = FilterCategoryView(context, onCategoryClick)
    private val hotTagLayout = FlexboxLayout(context).apply {
        flexWrap = FlexWrap.NOWRAP
        dpToPxInt(12f).let { setPadding(it, dpToPxInt(4f), it, dpToPxInt(8f)) }
    }

    /**
     * Both values are the views' laid-out heights, so they read 0 until the first layout pass has
     * run.
     */
    val categoryHeight: Int get() = categoryView.height
    val hotTagHeight: Int get() = hotTagLayout.height

    init {
        orientation = VERTICAL
        // Views are added in the order they stand on screen. categoryView and hotTagLayout must
        // stay last so that they form the bottom part of the header.
        addView(bannerView, LayoutParams(MATCH, dpToPxInt(150f)))
        addView(ddvView, LayoutParams(MATCH, WRAP).apply { topMargin = dpToPxInt(12f) })
        addView(imageListView, LayoutParams(MATCH, dpToPxInt(76f)).apply { topMargin = dpToPxInt(12f) })
        addView(tvSwitch, LayoutParams(WRAP, WRAP).apply {
            gravity = Gravity.END
            topMargin = dpToPxInt(8f)
            rightMargin = dpToPxInt(12f)
        })
        addView(categoryView, LayoutParams(MATCH, dpToPxInt(44f)))
        addView(hotTagLayout, LayoutParams(MATCH, WRAP))
        // tvSwitch gets its text colour and background only from switch, so this call gives it the
        // off look before any state arrives.
        switch(false)
    }

    fun updateUI(houseCenterUiState: HouseCenterUiState) {
        with(houseCenterUiState) {
            // Each banner view is hidden when its list is empty, but it is still handed that list.
            bannerView.isVisible = banner1UiState.isNotEmpty()
            bannerView.updateUI(banner1UiState)
            ddvView.isVisible = banner2UiState.isNotEmpty()
            ddvView.updateUI(banner2UiState)
            imageListView.isVisible = banner3UiState.isNotEmpty()
            imageListView.updateUI(banner3UiState)
        }
    }

    /** Each pair is (tab name, label shown); a tab whose label differs from its name is set. */
    fun updateUI(categories: List<Pair<String, String>>, selectedIndex: Int) {
        categoryView.updateUI(categories, selectedIndex)
    }

    fun updateUI(hotTagUiState: HotTagUiState) {
        // Every call drops and recreates all tag views, because each view's colours and click
        // value are fixed from selectedIndex when it is made. For example, with selectedIndex 1,
        // tapping tag 1 reports -1 and tapping tag 2 reports 2.
        hotTagLayout.removeAllViews()
        hotTagUiState.hotTagList.forEachIndexed { index, (_, label) ->
            val selected = index == hotTagUiState.selectedIndex
            // Only the second part of each hot tag pair is shown; the first part is ignored here.
            hotTagLayout.addView(TextView(context).apply {
                text = label
                textSize = 12f
                setTextColor(if (selected) Color.parseColor("#FF3780FF") else Color.parseColor("#FF333333"))
                background = GradientDrawable().apply {
                    cornerRadius = dpToPxInt(2f).toFloat()
                    setColor(if (selected) Color.parseColor("#FFEBF2FF") else Color.parseColor("#FFF5F6F7"))
                }
                dpToPxInt(8f).let { setPadding(it, dpToPxInt(4f), it, dpToPxInt(4f)) }
                // Tapping the selected tag again clears it.
                setOnClickListener { onHotTagClick(if (selected) -1 else index) }
            }, FlexboxLayout.LayoutParams(WRAP, WRAP).apply { rightMargin = dpToPxInt(8f) })
        }
    }

    /** On: the house cards show their floor plans; the 户型图 switch shows it. */
    fun switch(switchOn: Boolean) {
        // isSelected is kept in step with the colours so that the view's selected state matches
        // what is drawn.
        tvSwitch.isSelected = switchOn
        tvSwitch.setTextColor(if (switchOn) Color.WHITE else Color.parseColor("#FF333333"))
        // A fresh drawable is made on each call instead of changing the previous one.
        tvSwitch.background = GradientDrawable().apply {
            cornerRadius = dpToPxInt(14f).toFloat()
            setColor(if (switchOn) Color.parseColor("#FF3780FF") else Color.parseColor("#FFF5F6F7"))
        }
    }

    /**
     * Short aliases for the layout parameter sizes used above.
     */
    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
