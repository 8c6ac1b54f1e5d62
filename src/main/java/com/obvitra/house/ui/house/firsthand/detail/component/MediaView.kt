/*
 * Shows a media banner at a fixed aspect ratio, with top and bottom mask images, a centered
 * pill-shaped category tab strip and a "more" label drawn over its lower edge. Banner page changes
 * and item clicks, tab clicks and the more click are passed out through the four constructor
 * callbacks. updateUiState pushes the banner selection and items, the tab selection and titles,
 * and the more label's text and visibility in one call. The tab strip rebuilds its children only
 * when the title list changes; otherwise it only restyles the tabs for the new selection.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class MediaView(
    context: Context,
    onMediaPageSelected: (Int) -> Unit,
    onMediaItemClick: (Int) -> Unit,
    onMediaCategoryClick: (Int) -> Unit,
    onMediaMoreClick: () -> Unit,
) : ConstraintLayout(context) {

    /**
     * Receives the page-selected and item-click callbacks directly; this class does not track the
     * banner's position itself.
     */
    private val bannerView = BannerPagerView(context, onMediaPageSelected, onMediaItemClick)

    private val ivTopMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_hd_media_mask)
        // The top mask starts hidden, and nothing in this class makes it visible again.
        isVisible = false
    }

    private val ivBottomMask = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_house_detail_vm_mask)
    }

    private val tabLayout = MyTabLayout(context, onMediaCategoryClick)

    private val tvMore = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 10f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FFFFFFFF"))
        setPadding(dpToPxInt(8f), dpToPxInt(5f), dpToPxInt(8f), dpToPxInt(5f))
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(28f)
            color = ColorStateList.valueOf(Color.parseColor("#99111C34"))
        }
        setOnClickListener { onMediaMoreClick() }
    }

    init {
        addView(bannerView, LayoutParams(0, 0).apply {
            // Height is derived from width: at 375px wide the banner is 281px tall. Both masks use
            // the same width base, so the top mask is 120px and the bottom mask 24px tall at that
            // width.
            dimensionRatio = "H,375:281"
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(ivTopMask, LayoutParams(0, 0).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            dimensionRatio = "H,375:120"
        })
        addView(ivBottomMask, LayoutParams(0, 0).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            dimensionRatio = "H,375:24"
        })
        // Constraining both sides to the parent centers the tab strip horizontally, 36dp above the
        // bottom; the more label uses the same bottom margin so both line up, pinned 16dp from the
        // right.
        addView(tabLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = dpToPxInt(36f)
        })
        addView(tvMore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            bottomMargin = dpToPxInt(36f)
            rightMargin = dpToPxInt(16f)
        })
    }

    fun updateUiState(
        selectedIndex: Int,
        list: List<XinFangDetailViewModel.MediaUiState.ItemUiState>,
        selectedTabPosition: Int,
        tabList: List<String>,
        more: String,
        moreVisible: Boolean,
    ) {
        // The banner and tabs each receive their own selection index; nothing here keeps the two
        // in step.
        bannerView.updateUiState(selectedIndex, list)
        tabLayout.updateUiState(selectedTabPosition, tabList)
        tvMore.text = more
        tvMore.isVisible = moreVisible
        // Tabs are only shown when there is more than one category
        tabLayout.isVisible = tabList.size > 1
    }

    /**
     * Pill-shaped horizontal strip with 2dp padding, holding one text view per category title.
     */
    private class MyTabLayout(
        context: Context,
        private val onMediaCategoryClick: (Int) -> Unit,
    ) : LinearLayout(context) {

        init {
            orientation = HORIZONTAL
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(11f)
                setColor(Color.parseColor("#CCFFFFFF"))
            }
            dpToPxInt(2f).let { setPadding(it, it, it, it) }
        }

        fun updateUiState(selectedIndex: Int, list: List<String>) {
            // tag stores the last list, and != on Kotlin lists compares contents. A new list with
            // the same titles in the same order skips the rebuild, while any change in count,
            // order or text recreates every child.
            if (tag != list) {
                tag = list
                removeAllViews()
                for ((index, title) in list.withIndex()) {
                    MaterialTextView(context).apply {
                        includeFontPadding = false
                        textSize = 10f
                        typeface = Typeface.DEFAULT
                        setPadding(dpToPxInt(6f), dpToPxInt(3f), dpToPxInt(6f), dpToPxInt(4f))
                        // index is captured per child, so a click reports that tab's position, not
                        // its title.
                        setOnClickListener { onMediaCategoryClick(index) }
                    }.let { addView(it, LayoutParams(-2, -2)) }
                }
            }
            // Styling runs on every call, even without a rebuild. A selectedIndex outside the
            // list, such as -1, leaves every tab unselected.
            for ((index, title) in list.withIndex()) {
                val isSelected = index == selectedIndex
                // getChildAt returns null past the last child; the nullable cast plus continue
                // skips such indices.
                val itemView = getChildAt(index) as MaterialTextView? ?: continue
                itemView.setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#FF111C34"))
                // The selected tab gets a new blue drawable with the strip's 11dp radius, so its
                // highlight fits inside the pill; other tabs get a transparent background.
                itemView.background = if (isSelected) {
                    GradientDrawable().apply {
                        cornerRadius = itemView.dpToPx(11f)
                        setColor(Color.parseColor("#FF3780FF"))
                    }
                } else {
                    ColorDrawable(Color.TRANSPARENT)
                }
                itemView.text = title
            }
        }

    }

}
