/*
 * Builds a white rounded card with a title, a row of category tabs, a horizontally snapping strip
 * of thumbnail images and a description text. XiangMuWeiZhiView only frames the content:
 * updateUiState passes straight down to XiangMuWeiZhiLayout. That layout sends every category name
 * to the tab strip, and only the selected page's image URLs and description to the pager and
 * bottom text. Tab taps and image taps are not acted on here; they are reported as indices through
 * the two callbacks. A tab's colour and underline change only when updateUiState is called again
 * with a new selectedIndex.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

class XiangMuWeiZhiView constructor(
    context: Context,
    onXiangMuWeiZhiTabClick: (Int) -> Unit,
    onXiangMuWeiZhiItemClick: (Int) -> Unit,
) : MaterialCardView(context) {


    /**
     * Added first, so in the card's stacking it sits beneath the content layout that is added
     * after it.
     */
    private val ivBg: ImageView = ImageView(context).apply {
        setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
    }

    private val xiangMuWeiZhiLayout: XiangMuWeiZhiLayout =
        XiangMuWeiZhiLayout(context, onXiangMuWeiZhiTabClick, onXiangMuWeiZhiItemClick)


    init {
        // The background image and the content share one card, so the margins below inset only the
        // content, not the background image.
        addView(ivBg, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(
            xiangMuWeiZhiLayout,
            LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(12f)
                topMargin = dpToPxInt(16f)
                rightMargin = dpToPxInt(12f)
                bottomMargin = dpToPxInt(20f)
            })
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6f)

        // A zero stroke removes the card outline, leaving the white fill and the 6dp rounded
        // corners.
        strokeWidth = 0
    }

    /**
     * An out-of-range selectedIndex still shows all tabs, but the pager gets an empty list and the
     * description is blank, because the layout reads the page with getOrNull.
     */
    fun updateUiState(
        title: String,
        selectedIndex: Int,
        list: List<XinFangDetailViewModel.XiangMuWeiZhiUiState.PageUiState>
    ) {
        xiangMuWeiZhiLayout.updateUiState(title, selectedIndex, list)
    }

    /**
     * Shows the selected category's image URLs side by side; the LinearSnapHelper attached in init
     * settles each fling so the item nearest the centre lines up in the middle.
     */
    private class HorizontalPager(
        context: Context,
        onXiangMuWeiZhiItemClick: (Int) -> Unit
    ) :
        RecyclerView(context) {

        /**
         * An item's identity and contents are both the URL string, so an unchanged URL is neither
         * rebound nor animated across submitList calls.
         */
        private object UiModelComparator : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * The root is a plain FrameLayout, with the ThumbnailView added into it once for the
         * holder's whole life.
         */
        private class VHImage(parent: ViewGroup) :
            ViewHolder(FrameLayout(parent.context)) {

            private val thumbnailView = ThumbnailView(itemView.context)

            init {
                (itemView as FrameLayout).addView(
                    thumbnailView,
                    RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
            }

            fun bind(thumbnail: String) {
                thumbnailView.updateUiState(thumbnail)
            }
        }

        private class XiangMuWeiZhiListAdapter(private val onXiangMuWeiZhiItemClick: (Int) -> Unit) :
            ListAdapter<String, VHImage>(UiModelComparator) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHImage {
                // The click listener is set once per holder, so it reads bindingAdapterPosition at
                // click time to report the item's index within the current page's list, not the
                // tab index.
                return VHImage(parent).apply {
                    // Full-width items make each thumbnail as wide as the pager, so one image
                    // fills the strip at a time.
                    itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    itemView.setOnClickListener {
                        onXiangMuWeiZhiItemClick(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: VHImage, position: Int) {
                getItem(position).let {
                    holder.bind(it)
                }
            }

        }

        private val listAdapter = XiangMuWeiZhiListAdapter(onXiangMuWeiZhiItemClick)

        init {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = listAdapter

            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(this)

        }

        /**
         * ListAdapter diffs the new list against the shown one in the background before updating,
         * so rows change a moment after this returns.
         */
        fun submitList(list: List<String>) {
            listAdapter.submitList(list)
        }
    }

    private class ThumbnailView(context: Context) : ConstraintLayout(context) {

        private val ivThumbnail: ImageView = ImageView(context)
        /**
         * The same 4dp radius is used for the placeholder shape and the RoundedCorners transform,
         * so the placeholder and the loaded image have matching corners.
         */
        private val corner = dpToPx(4f)

        /**
         * One drawable serves as placeholder, fallback for a null model, and error image, so a
         * missing or failed load keeps the same tinted rounded box.
         */
        private val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#0F3780FF"))
            cornerRadius = corner
        }

        private val requestOptions = RequestOptions().placeholder(drawable).fallback(drawable)
            .error(drawable)
        private val transitionOptions = DrawableTransitionOptions.withCrossFade()
        /**
         * Applied in order: CenterCrop first fills the frame, then RoundedCorners rounds the
         * cropped bitmap; the other order would round corners that the crop then cuts away.
         */
        private val transformations = arrayOf(
            CenterCrop(),
            RoundedCorners(corner.toInt()),
        )

        init {
            // Zero width and height mean match constraints, and "H,327:245" derives the height
            // from the width: a 654px-wide view gets a height of 490px.
            addView(ivThumbnail, LayoutParams(0, 0).apply {
                dimensionRatio = "H,327:245"
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }

        fun updateUiState(thumbnail: String) {
            // Binding to the ImageView ties the request to that view; loading into the same view
            // again replaces the earlier request, so a recycled holder does not show an older
            // image.
            Glide.with(ivThumbnail).asDrawable().load(thumbnail).apply(requestOptions)
                .transition(transitionOptions).transform(*transformations).into(ivThumbnail)
        }
    }

    /**
     * A vertical stack of title, tabs, pager, a fixed 16dp gap, then the description.
     */
    private class XiangMuWeiZhiLayout(
        context: Context,
        onXiangMuWeiZhiTabClick: (Int) -> Unit,
        onXiangMuWeiZhiItemClick: (Int) -> Unit
    ) : LinearLayout(context) {
        private val tvTitle: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }

        private val tabLayout = XiangMuWeiZhiTabLayout(context, onXiangMuWeiZhiTabClick)
        private val horizontalPager =
            HorizontalPager(context, onXiangMuWeiZhiItemClick)
        private val tvMore: TextView = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#FF515A6B"))
            // Adds 9dp to each line's height on top of normal spacing, with a multiplier of 1.
            setLineSpacing(dpToPx(9f), 1f)
        }

        init {
            orientation = VERTICAL
            addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(tabLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(horizontalPager, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(
                Space(context),
                LayoutParams(MATCH_PARENT, dpToPxInt(16f))
            )
            addView(tvMore, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        fun updateUiState(
            title: String,
            selectedIndex: Int,
            list: List<XinFangDetailViewModel.XiangMuWeiZhiUiState.PageUiState>
        ) {
            tvTitle.text = title
            // Tabs are built from every page's category, while the pager and the text below show
            // only the page at selectedIndex.
            tabLayout.updateUiState(selectedIndex, list.map { it.category })
            horizontalPager.submitList(list.getOrNull(selectedIndex)?.list ?: emptyList())
            tvMore.text = list.getOrNull(selectedIndex)?.desc ?: ""
        }
    }

    /**
     * A scrollable tab strip whose selection look comes entirely from CustomView, since the stock
     * indicator and ripple are switched off in init.
     */
    private class XiangMuWeiZhiTabLayout(
        context: Context,
        private val onXiangMuWeiZhiTabClick: (Int) -> Unit
    ) : TabLayout(context) {

        init {
            // The padding and minimum width fields are changed in init, before any tab view is
            // created.
            resolveTabGap()
            tabMode = MODE_SCROLLABLE
            setBackgroundColor(Color.TRANSPARENT)
            tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            // The underline is drawn by each CustomView's small bar instead of this indicator.
            setSelectedTabIndicator(null)
        }

        /**
         * Label over a 16x2dp bar; the bar is filled with a rounded blue shape only for the
         * selected tab.
         */
        private class CustomView(context: Context) : LinearLayout(context) {

            private val tvLabel: TextView = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF3780FF"))
            }

            private val ivIcon: ImageView = ImageView(context)

            init {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(4f)))
                addView(ivIcon, LayoutParams(dpToPxInt(16f), dpToPxInt(2f)))
            }

            fun updateUiState(label: String, selected: Boolean) {
                tvLabel.text = label
                tvLabel.setTextColor(Color.parseColor(if (selected) "#FF3780FF" else "#FF111C34"))
                ivIcon.background = if (selected) {
                    GradientDrawable().apply {
                        cornerRadius = dpToPx(1f)
                        color = ColorStateList.valueOf(Color.parseColor("#FF3780FF"))
                    }
                } else {
                    ColorDrawable(Color.TRANSPARENT)
                }
            }
        }


        fun updateUiState(selectedIndex: Int, list: List<String>) {
            // The view tag keeps the last category list, and List equality compares element by
            // element. Tabs are rebuilt only when the categories change; otherwise the existing
            // tabs are just restyled below.
            if (tag != list) {
                tag = list
                removeAllTabs()
                list.forEachIndexed { index, _ ->
                    val customView = CustomView(context).apply {
                        setOnClickListener {
                            onXiangMuWeiZhiTabClick(index)
                        }
                    }
                    // The third argument marks the tab at selectedIndex as selected as it is
                    // inserted.
                    addTab(newTab().apply { this.customView = customView }, index, index == selectedIndex)
                }
            }

            // Runs on every update, even without a rebuild, so only the tab at selectedIndex gets
            // the blue label and visible bar.
            list.forEachIndexed { index, s ->
                (getTabAt(index)?.customView as? CustomView)?.updateUiState(
                    s,
                    index == selectedIndex
                )
            }

            // Keeps TabLayout's own selection in step with the styling; getTabAt returns null for
            // an out-of-range index.
            selectTab(getTabAt(selectedIndex))
        }

        /**
         * Uses reflection to set private TabLayout fields: zero start padding, 16dp end padding
         * and zero minimum width for scrollable tabs. Tabs then pack from the left, each followed
         * by a 16dp gap. If a field is not found, the exception is printed and the default spacing
         * stays.
         */
        private fun resolveTabGap() {
            try {
                TabLayout::class.java.getDeclaredField("tabPaddingStart").let {
                    it.isAccessible = true
                    it.set(this, 0)
                }

                TabLayout::class.java.getDeclaredField("tabPaddingEnd").let {
                    it.isAccessible = true
                    it.set(this, dpToPxInt(16f))
                }

                TabLayout::class.java.getDeclaredField("scrollableTabMinWidth").let {
                    it.isAccessible = true
                    it.set(this, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
