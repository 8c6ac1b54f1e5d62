/*
 * Shows a swipeable gallery of media items grouped by type, with a pill-shaped row of type tabs
 * over its lower edge that follows the current page. Each item is a Triple whose first value is
 * its type and second its cover image address. updateUI gives the list to the banner adapter,
 * jumps to a page and marks the tab for that page's type. Swiping reselects the tab and reports
 * the position, tapping a tab jumps to the first page of that type, and tapping a page passes the
 * list and position outward.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.NumIndicator
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener

/**
 * 媒体展示
 */
class Media(
    context: Context,
    onMediaPageSelected: (Int) -> Unit,
    onMediaClick: (List<Triple<String, String, String>>, Int) -> Unit
) :
    ConstraintLayout(context) {

    /**
     * These fields hold the last data given to updateUI, and the page, click and tab callbacks all
     * read them.
     */
    private var list = emptyList<Triple<String, String, String>>()
    private var groupList = emptyList<String>()

    private val mediaAdapter = MediaAdapter()

    /**
     * Auto-paging is turned off, so pages change only by swiping or through the setCurrentItem
     * calls below.
     */
    private val banner = Banner<Triple<String, String, String>, MediaAdapter>(context).apply {
        setAdapter(mediaAdapter)
        isAutoLoop(false)
        setIndicator(NumIndicator(context))
        setIndicatorGravity(2)
        dpToPxInt(36f).apply { setIndicatorMargins(IndicatorConfig.Margins(this, this, this, this)) }
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Maps the page to its type and then to that type's tab. If the position has no
                // item, or the type is not in groupList, index is -1 and no tab is shown as
                // selected.
                val type = list.getOrNull(position)?.first
                val index = groupList.indexOfFirst { item -> item == type }
                tabLayout.updateUI(groupList, index)
                onMediaPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        setOnBannerListener { _, position ->
            onMediaClick(list, position)
        }
    }

    private val ivTopMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_hd_media_mask)
        visibility = GONE
    }

    private val ivBottomMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_vm_mask)
    }

    private val tabLayout: VITabLayout =
        VITabLayout(context) { type ->
            val index = list.indexOfFirst { it.first == type } + 1
            banner.setCurrentItem(index)
        }

    init {
        // The banner's 0×0 size is set by constraints: it spans the parent's width and its height
        // follows a 375:281 width-to-height ratio, so a 375dp-wide view is 281dp tall.
        addView(banner, LayoutParams(0, 0).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            dimensionRatio = "H,375:281"
        })
        addView(tabLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID
            bottomMargin = dpToPxInt(36f)
        })
        addView(ivTopMask, LayoutParams(0, 0).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topToTop = PARENT_ID
            dimensionRatio = "H,375:120"
        })
        addView(ivBottomMask, LayoutParams(0, 0).apply {
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID
            dimensionRatio = "H,375:24"
        })
    }

    /**
     * selectedIndex is an index into list. The banner moves to that index plus one, and the tab
     * for that item's type is selected. No tab is selected if the index is out of range or its
     * type is missing from groupList.
     */
    fun updateUI(
        list: List<Triple<String, String, String>>,
        groupList: List<String>,
        selectedIndex: Int
    ) {
        mediaAdapter.setDatas(list)
        banner.setCurrentItem(selectedIndex + 1)
        val type = list.getOrNull(selectedIndex)?.first
        val index = groupList.indexOfFirst { it == type }
        tabLayout.updateUI(groupList, index)
        this.list = list
        this.groupList = groupList
    }

    private class MediaAdapter(datas: List<Triple<String, String, String>>? = null) :
        BannerAdapter<Triple<String, String, String>, VHMedia>(datas) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHMedia {
            return VHMedia(parent).apply {
                itemView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
        }

        override fun onBindView(
            holder: VHMedia?,
            data: Triple<String, String, String>?,
            position: Int,
            size: Int
        ) {
            holder ?: return
            data ?: return
            holder.bind(data)
        }

    }

    private class VHMedia(parent: ViewGroup) :
        RecyclerView.ViewHolder(MediaItemView(parent.context)) {
        fun bind(triple: Triple<String, String, String>) {
            (itemView as MediaItemView).updateUI(triple.first, triple.second)
        }
    }

    private class MediaItemView(context: Context) : FrameLayout(context) {

        private val ivCover = ImageView(context)
        private val ivVideoLogo = ImageView(context)

        init {
            addView(ivCover, LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(ivVideoLogo, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }

        fun updateUI(type: String, cover: String) {
            // Glide loads the cover from its address and crops it to fill the view; ivCover is
            // both the lifecycle anchor passed to with and the load target.
            Glide.with(ivCover).load(cover).centerCrop().into(ivCover)
            // The logo is shown only when the type string equals "视频" exactly; any other type
            // hides it.
            ivVideoLogo.visibility = if (type == "视频") VISIBLE else GONE
        }
    }

    private class VITabLayout(context: Context, private val onTabSelected: (String) -> Unit) :
        LinearLayout(context) {

        init {
            orientation = HORIZONTAL
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(28f)
                setColor(Color.parseColor("#B3FFFFFF"))
            }
        }

        /**
         * Rebuilds every tab on each call, so the selection is whatever selectedIndex says; -1 or
         * an index past the end leaves all tabs unselected.
         */
        fun updateUI(list: List<String>, selectedIndex: Int) {
            removeAllViews()
            list.forEachIndexed { index, item ->
                val tv = createTab().apply {
                    // A tap first redraws the row with this tab selected and then reports its
                    // type. item and index are captured per tab, so each listener refers to its
                    // own tab.
                    setOnClickListener {
                        updateUI(list, index)
                        onTabSelected(item)
                    }
                    text = item
                    isSelected = index == selectedIndex
                }
                addView(tv, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            }
        }

        private fun createTab(): MaterialTextView {
            return MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 10F
                // Text and background both switch on the selected state: a selected tab gets white
                // text on a rounded filled pill, and the others get the second color on a
                // transparent background.
                setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf()
                        ), intArrayOf(Color.WHITE, Color.parseColor("#FF111C34"))
                    )
                )
                background = StateListDrawable().apply {
                    addState(
                        intArrayOf(android.R.attr.state_selected),
                        GradientDrawable().apply {
                            cornerRadius = dpToPx(28F)
                            setColor(Color.parseColor("#FF3780FF"))
                        })
                    addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
                }
                setPadding(
                    dpToPxInt(8f),
                    dpToPxInt(3f),
                    dpToPxInt(8f),
                    dpToPxInt(4f)
                )
            }
        }
    }

}
