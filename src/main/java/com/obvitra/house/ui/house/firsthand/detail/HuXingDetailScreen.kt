/*
 * Lays out a white toolbar over a NestedScrollView. Its content is a 281 dp media frame followed
 * by the title and state, tags, price, key/value figures and the analysis text. dispatchUiState
 * pushes one UiState into all of these. Swipes, tab clicks and picture taps go out through the
 * constructor callbacks, and tab selection is drawn only from the state's selectedTabPosition.
 * Tags and figures are rebuilt on every call, while the tab strip is rebuilt only when its titles
 * change.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt

/**
 * The floor-plan (户型) page of a new-home project: a pager of the plan's pictures with their
 * categories as tabs and a "n/m" counter (a tap opens the gallery), then the plan's name, sale
 * state, tags, price, figures and analysis.
 */
@SuppressLint("ViewConstructor")
class HuXingDetailScreen(
    context: Context,
    popBackStack: () -> Boolean,
    updateMediaBannerIndex: (Int) -> Unit,
    updateMediaTabIndex: (Int) -> Unit,
    navigateToGallery: (Int) -> Unit,
) : LinearLayout(context) {

    private val toolbar = MaterialToolbar(context).apply {
        isTitleCentered = true
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener { popBackStack() }
        setTitleTextColor(Color.parseColor("#FF111C34"))
        title = "户型详情"
        setBackgroundColor(Color.WHITE)
    }

    private val pagerAdapter = PagerAdapter(navigateToGallery)

    private val viewPager2 = ViewPager2(context).apply {
        orientation = ViewPager2.ORIENTATION_HORIZONTAL
        adapter = pagerAdapter
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every page change, whether from a swipe or from setCurrentItem, is reported
                // through updateMediaBannerIndex.
                updateMediaBannerIndex(position)
            }
        })
    }

    private val tabLayout = LinearLayout(context).apply {
        orientation = HORIZONTAL
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(11f)
            // The translucent white rounded strip keeps the tabs readable over any picture.
            setColor(Color.parseColor("#CCFFFFFF"))
        }
        dpToPxInt(2f).let { setPadding(it, it, it, it) }
    }

    /**
     * Kept as a field so each tab's click listener, built in dispatchTabs, can reach the
     * constructor callback.
     */
    private val onTabClick = updateMediaTabIndex

    private val tvMore = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 10f
        setTextColor(Color.WHITE)
        setPadding(dpToPxInt(8f), dpToPxInt(5f), dpToPxInt(8f), dpToPxInt(5f))
        background = GradientDrawable().apply {
            cornerRadius = dpToPx(28f)
            setColor(Color.parseColor("#99111C34"))
        }
    }

    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 20f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
    }

    private val tvState = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 11f
        setTextColor(Color.WHITE)
        // No background is set here; dispatchUiState sets one per state, coloured by stateBgColor.
        setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
    }

    private val tagLayout = LinearLayout(context).apply { orientation = HORIZONTAL }

    private val tvPrice = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 18f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FFE6452C"))
    }

    private val tvPriceUnit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 12f
        setTextColor(Color.parseColor("#FFE6452C"))
    }

    /**
     * A vertical list of key/value rows, refilled on every dispatchUiState.
     */
    private val pairLayout = LinearLayout(context).apply { orientation = VERTICAL }

    private val tvRemarkTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF111C34"))
        text = "户型解析"
    }

    private val tvRemark = MaterialTextView(context).apply {
        textSize = 14f
        setTextColor(Color.parseColor("#FF515A6B"))
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val media = FrameLayout(context).apply {
            // The pager fills the frame. The tab strip floats 16 dp above the bottom centre, and
            // the counter sits 16 dp in from the bottom-right corner.
            addView(viewPager2, FrameLayout.LayoutParams(-1, -1))
            addView(tabLayout, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
                bottomMargin = dpToPxInt(16f)
            })
            addView(tvMore, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END).apply {
                bottomMargin = dpToPxInt(16f)
                rightMargin = dpToPxInt(16f)
            })
        }
        val content = LinearLayout(context).apply {
            orientation = VERTICAL
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the media frame alone has a fixed 281
            // dp height.
            addView(media, LayoutParams(-1, dpToPxInt(281f)))
            addView(LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(tvTitle, LayoutParams(-2, -2))
                addView(tvState, LayoutParams(-2, -2).apply { leftMargin = dpToPxInt(8f) })
            }, LayoutParams(-1, -2).apply { setMargins(dpToPxInt(16f), dpToPxInt(16f), dpToPxInt(16f), 0) })
            addView(tagLayout, LayoutParams(-1, -2).apply { setMargins(dpToPxInt(16f), dpToPxInt(8f), dpToPxInt(16f), 0) })
            addView(LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.BOTTOM
                addView(tvPrice, LayoutParams(-2, -2))
                addView(tvPriceUnit, LayoutParams(-2, -2).apply { leftMargin = dpToPxInt(2f) })
            }, LayoutParams(-1, -2).apply { setMargins(dpToPxInt(16f), dpToPxInt(12f), dpToPxInt(16f), 0) })
            addView(pairLayout, LayoutParams(-1, -2).apply { setMargins(dpToPxInt(16f), dpToPxInt(4f), dpToPxInt(16f), 0) })
            addView(tvRemarkTitle, LayoutParams(-1, -2).apply { setMargins(dpToPxInt(16f), dpToPxInt(20f), dpToPxInt(16f), 0) })
            // The analysis text carries the 24 dp bottom margin. When the text is hidden that
            // space goes with it, so the page then ends at the figures.
            addView(tvRemark, LayoutParams(-1, -2).apply { setMargins(dpToPxInt(16f), dpToPxInt(8f), dpToPxInt(16f), dpToPxInt(24f)) })
        }
        addView(toolbar, LayoutParams(-1, -2))
        // Height 0 with weight 1 gives the scroll view all the height left under the toolbar, so
        // only the content scrolls.
        addView(NestedScrollView(context).apply {
            addView(content, LayoutParams(-1, -2))
        }, LayoutParams(-1, 0, 1f))
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The toolbar takes the status-bar height as top padding, so its white background
            // reaches under the status bar.
            toolbar.setPadding(toolbar.paddingLeft, systemBars.top, toolbar.paddingRight, toolbar.paddingBottom)
            // The root takes the navigation-bar height as bottom padding, so the scroll view ends
            // above it.
            setPadding(paddingLeft, paddingTop, paddingRight, systemBars.bottom)
            insets
        }
    }

    fun dispatchUiState(uiState: HuXingDetailViewModel.UiState) {
        val media = uiState.mediaUiState
        // submitList diffs the urls against the current list, so an equal list changes no pages.
        pagerAdapter.submitList(media.bannerList)
        // A state that only echoes the page the user swiped to equals currentItem, so only an
        // index set elsewhere moves the pager, with a smooth scroll.
        if (viewPager2.currentItem != media.selectedIndex) {
            viewPager2.setCurrentItem(media.selectedIndex, true)
        }
        dispatchTabs(media.selectedTabPosition, media.tabList)
        tvMore.text = media.more
        // The counter is hidden when there are no pictures, whatever text more holds.
        tvMore.isVisible = media.bannerList.isNotEmpty()

        tvTitle.text = uiState.title
        tvState.text = uiState.stateStr
        // A new drawable is made on each call so the badge colour follows stateBgColor, with 2 dp
        // corners.
        tvState.background = GradientDrawable().apply {
            setColor(uiState.stateBgColor)
            cornerRadius = dpToPx(2f)
        }
        // An empty state string hides the badge, background and all.
        tvState.isVisible = uiState.stateStr.isNotEmpty()

        // Old tag views are dropped first, so tags never pile up across calls.
        tagLayout.removeAllViews()
        // Each tag is a grey chip with 4 dp to its right, including the last one.
        uiState.tags.forEach { tag ->
            tagLayout.addView(MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 11f
                setTextColor(Color.parseColor("#FF515A6B"))
                text = tag
                setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
                background = GradientDrawable().apply {
                    setColor(Color.parseColor("#FFF3F4F5"))
                    cornerRadius = dpToPx(2f)
                }
            }, LayoutParams(-2, -2).apply { rightMargin = dpToPxInt(4f) })
        }

        tvPrice.text = uiState.price.first
        tvPriceUnit.text = uiState.price.second

        pairLayout.removeAllViews()
        // Each pair becomes a row, with the key in a fixed 72 dp column and the value in the rest.
        // Rows are 10 dp apart, and the first sits 10 dp below the price.
        uiState.pairList.forEach { (key, value) ->
            pairLayout.addView(LinearLayout(context).apply {
                orientation = HORIZONTAL
                addView(MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 14f
                    setTextColor(Color.parseColor("#FF858C9C"))
                    text = key
                }, LayoutParams(dpToPxInt(72f), -2))
                addView(MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 14f
                    setTextColor(Color.parseColor("#FF111C34"))
                    text = value
                }, LayoutParams(0, -2, 1f))
            }, LayoutParams(-1, -2).apply { topMargin = dpToPxInt(10f) })
        }

        tvRemark.text = uiState.remark
        // Title and text share one condition, so the 户型解析 heading never shows without text.
        tvRemarkTitle.isVisible = uiState.remark.isNotEmpty()
        tvRemark.isVisible = uiState.remark.isNotEmpty()
    }

    /**
     * Tabs are rebuilt only when the categories change; the selected one is a blue pill.
     * With a single category the strip is hidden.
     */
    private fun dispatchTabs(selectedIndex: Int, list: List<String>) {
        // List equality compares titles, so a new but equal list keeps the existing views and
        // their listeners.
        if (tabLayout.tag != list) {
            tabLayout.tag = list
            tabLayout.removeAllViews()
            list.forEachIndexed { index, title ->
                tabLayout.addView(MaterialTextView(context).apply {
                    includeFontPadding = false
                    textSize = 10f
                    text = title
                    setPadding(dpToPxInt(6f), dpToPxInt(3f), dpToPxInt(6f), dpToPxInt(4f))
                    // Each tab captures its own index. A click only reports it, and the blue pill
                    // moves when selectedTabPosition comes back.
                    setOnClickListener { onTabClick(index) }
                }, LayoutParams(-2, -2))
            }
        }
        // Styling runs on every call, including when the views were kept, so a change of selection
        // alone is redrawn.
        list.indices.forEach { index ->
            val itemView = tabLayout.getChildAt(index) as MaterialTextView? ?: return@forEach
            // For example, with selectedIndex 1 of three tabs, tab 1 gets white text on the blue
            // pill and tabs 0 and 2 get dark text on a transparent background. An index outside
            // the list leaves all three unselected.
            val isSelected = index == selectedIndex
            itemView.setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#FF111C34"))
            itemView.background = if (isSelected) {
                GradientDrawable().apply {
                    cornerRadius = itemView.dpToPx(11f)
                    setColor(Color.parseColor("#FF3780FF"))
                }
            } else {
                ColorDrawable(Color.TRANSPARENT)
            }
        }
        // Hidden for zero or one category, so a lone tab is never drawn.
        tabLayout.isVisible = list.size > 1
    }

    /**
     * Pages are the picture urls; DiffUtil treats equal strings as the same, unchanged page.
     */
    private class PagerAdapter(private val onItemClick: (Int) -> Unit) :
        ListAdapter<String, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setBackgroundColor(Color.parseColor("#FFF3F4F5"))
                // Pages must fill the pager, because ViewPager2 requires match_parent page views.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
            return object : RecyclerView.ViewHolder(imageView) {}.also { holder ->
                imageView.setOnClickListener {
                    // bindingAdapterPosition is read at click time, so it matches the current
                    // list; NO_POSITION during a pending change is ignored.
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemClick(position)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView as ImageView
            // Glide is tied to the image view, so a recycled page's earlier load is replaced by
            // this one.
            Glide.with(imageView).load(getItem(position)).centerCrop().into(imageView)
        }
    }
}
