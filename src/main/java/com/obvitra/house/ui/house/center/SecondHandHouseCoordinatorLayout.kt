/*
 * Assembles the second-hand list layer from plain views. A vertical header sits in a collapsing
 * AppBarLayout over a padded RecyclerView and its empty view inside a CoordinatorLayout, and a map
 * button floats above both. Data comes in through submitData and the update methods, and taps
 * leave through SecondHandHouseUiEvents. The app bar's offset listener keeps the header's minimum
 * height equal to its pinned bottom rows, reports the tab bottom only when it moves, and toggles
 * the map button. The private ItemAdapter mixes house cards and ad images in one paged list,
 * choosing the row type from the item class.
 */
package com.obvitra.house.ui.house.center

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.components.HouseItemCardView
import com.obvitra.house.ui.filter.FilterCategoryView
import com.obvitra.house.ui.house.head.h1.BannerView
import com.obvitra.house.ui.house.head.h2.DdvView
import com.obvitra.house.ui.house.head.h3.ImageListView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

/**
 * The list layer of the second-hand house centre: a collapsing header (banner, entry icons, image
 * strip, the 户型图 switch), the filter tabs and the hot tags pinned under it, and the paged list of
 * houses and ads. [onFilterMarginTop] reports where the filter tabs end, so the filter panels of the
 * screen open right below them; [onFilterClick] runs before a tab is opened or closed.
 */
@SuppressLint("ViewConstructor")
class SecondHandHouseCoordinatorLayout(
    context: Context,
    private val uiEvents: SecondHandHouseUiEvents,
    private val onFilterMarginTop: (Int) -> Unit,
    private val onFilterClick: () -> Unit,
) : FrameLayout(context) {

    /**
     * PREVENT_WHEN_EMPTY defers restoring the saved scroll position until the adapter holds items.
     */
    private val itemAdapter = ItemAdapter(uiEvents).apply {
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * All three banner blocks send their taps to the same navigateToBannerDetail.
     */
    private val bannerView = BannerView(context, uiEvents::navigateToBannerDetail)
    private val ddvView = DdvView(context, uiEvents::navigateToBannerDetail)
    private val imageListView = ImageListView(context, uiEvents::navigateToBannerDetail)

    /** 户型图 switch: on, the house cards show the floor plan instead of the photo. */
    private val tvMapSwitch = TextView(context).apply {
        textSize = 13f
        text = "户型图"
        gravity = Gravity.CENTER
        // Horizontal padding is twice the vertical: 6dp top and bottom, 12dp at the sides.
        dpToPxInt(6f).let { setPadding(it * 2, it, it * 2, it) }
        // A tap only reports the change. The look changes when the screen calls
        // updateMapSwitchUiState with the new flag.
        setOnClickListener { uiEvents.onMapSwitchChange() }
    }

    /**
     * Only a real index collapses the app bar; -1 leaves it where it is. appBarLayout, declared
     * below, is read only when a tab is tapped, after construction.
     */
    private val filterCategoryView = FilterCategoryView(context) { index ->
        onFilterClick()
        if (index != -1) appBarLayout.setExpanded(false, true)
        uiEvents.onCategoryChange(index)
    }

    /**
     * NOWRAP keeps every hot tag on a single line, so the row stays one tag high however many tags
     * there are.
     */
    private val hotTagLayout = FlexboxLayout(context).apply {
        flexWrap = FlexWrap.NOWRAP
        dpToPxInt(12f).let { setPadding(it, dpToPxInt(4f), it, dpToPxInt(8f)) }
    }

    /**
     * Children are stacked in the order added in init. The tabs and hot tags must stay last,
     * because a collapsed header keeps only its bottom minimum height in view.
     */
    private val header = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    private val appBarLayout = AppBarLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        elevation = 0f
        setBackgroundColor(Color.WHITE)
    }

    /**
     * The fixed id lets the framework save and restore the scroll state. clipToPadding off lets
     * rows scroll through the 12dp padding.
     */
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = itemAdapter
        clipToPadding = false
        dpToPxInt(12f).let { setPadding(it, it, it, it) }
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first row, house or ad, goes without a gap; every later row gets 8dp
                // above it.
                if (parent.getChildAdapterPosition(view) > 0) outRect.top = view.dpToPxInt(8f)
            }
        })
        id = android.R.id.list
    }

    /** The margin last reported through [onFilterMarginTop]. */
    private var filterMarginTop = -1

    /**
     * Starts hidden; the pages-updated listener in init decides when it shows.
     */
    private val emptyView = EmptyView(context).apply { isGone = true }

    private val ivMap = ImageView(context).apply {
        setImageResource(R.drawable.ic_hcenter_map_)
        contentDescription = "地图找房"
        // Hidden until the header has scrolled more than 190dp, as the offset listener checks.
        isGone = true
        setOnClickListener { uiEvents.navigateToMap() }
    }

    init {
        // The banner (150dp) and image strip (76dp) have fixed heights, while the entry icons wrap
        // their content. Each block is hidden when its list is empty.
        header.addView(bannerView, LinearLayout.LayoutParams(MATCH, dpToPxInt(150f)))
        header.addView(ddvView, LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = dpToPxInt(12f) })
        header.addView(imageListView, LinearLayout.LayoutParams(MATCH, dpToPxInt(76f)).apply { topMargin = dpToPxInt(12f) })
        header.addView(tvMapSwitch, LinearLayout.LayoutParams(WRAP, WRAP).apply {
            gravity = Gravity.END
            topMargin = dpToPxInt(8f)
            rightMargin = dpToPxInt(12f)
        })
        header.addView(filterCategoryView, LinearLayout.LayoutParams(MATCH, dpToPxInt(44f)))
        header.addView(hotTagLayout, LinearLayout.LayoutParams(MATCH, WRAP))

        appBarLayout.addView(header, AppBarLayout.LayoutParams(MATCH, WRAP).apply {
            // The header scrolls away down to its minimum height: the filter tabs and hot tags
            // stay pinned.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        })
        // AppBarLayout calls this from every layout pass; each setter below lays out again, so
        // they run only on a change.
        appBarLayout.addOnOffsetChangedListener { bar, offset ->
            val minimumHeight = filterCategoryView.height + hotTagLayout.height
            // Before the first layout both heights are 0, so the minimum becomes real on a later
            // pass. Example: 132px tabs and a 90px hot tag row pin 222px.
            if (header.minimumHeight != minimumHeight) header.minimumHeight = minimumHeight
            // The panels start at the bottom of the filter tabs: the app bar's visible bottom less
            // the hot tag row under the tabs.
            val marginTop = bar.height + offset - hotTagLayout.height
            // Starting from -1 makes the first pass always report. Example: a 900px bar at offset
            // -300 with 90px of hot tags reports 510, and later passes report only a different
            // value.
            if (marginTop != filterMarginTop) {
                filterMarginTop = marginTop
                onFilterMarginTop(marginTop)
            }
            // -offset is how far the header has scrolled up.
            ivMap.isGone = -offset <= dpToPxInt(190f)
        }

        // Runs after each page update, so a filter that returns nothing shows the empty view, and
        // the next non-empty result hides it.
        itemAdapter.addOnPagesUpdatedListener {
            emptyView.isVisible = itemAdapter.itemCount == 0
        }

        val content = FrameLayout(context).apply {
            addView(recyclerView, LayoutParams(MATCH, MATCH))
            addView(emptyView, LayoutParams(WRAP, WRAP, Gravity.CENTER))
        }
        // ScrollingViewBehavior places the content under the app bar and links list scrolling to
        // the bar's collapse. The app bar is added last, so it draws on top.
        val coordinatorLayout = CoordinatorLayout(context).apply {
            addView(content, CoordinatorLayout.LayoutParams(MATCH, MATCH).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            })
            addView(appBarLayout, CoordinatorLayout.LayoutParams(MATCH, WRAP))
        }
        addView(coordinatorLayout, LayoutParams(MATCH, MATCH))
        // Because it is added outside the CoordinatorLayout, the button floats over both the list
        // and the header.
        addView(ivMap, LayoutParams(WRAP, WRAP, Gravity.BOTTOM or Gravity.END).apply {
            bottomMargin = dpToPxInt(52f)
            rightMargin = dpToPxInt(24f)
        })
        // itemAdapter.showLayoutImage is already false here, so this call only draws the switch's
        // off look and refreshes no rows.
        updateMapSwitchUiState(false)
    }

    /**
     * This suspends until another call replaces the data or the calling coroutine is cancelled.
     */
    suspend fun submitData(pagingData: PagingData<SecondHandHouseViewModel.ItemUiState>) {
        itemAdapter.submitData(pagingData)
    }

    /**
     * Every block still receives its list when hidden, so it holds the latest data.
     */
    fun updateHeaderUiState(banner1: List<BannerInfo>, banner2: List<BannerInfo>, banner3: List<BannerInfo>) {
        bannerView.isVisible = banner1.isNotEmpty()
        bannerView.updateUI(banner1)
        ddvView.isVisible = banner2.isNotEmpty()
        ddvView.updateUI(banner2)
        imageListView.isVisible = banner3.isNotEmpty()
        imageListView.updateUI(banner3)
    }

    /**
     * selectedIndex is passed to the tab view with the tab list; -1 means no tab selected.
     */
    fun updateFilterUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        filterCategoryView.updateUI(list, selectedIndex)
    }

    /**
     * All tag views are rebuilt on each call. An index of -1, or any index outside the list,
     * leaves every tag unselected, and the first element of each pair is not used here.
     */
    fun updateHotTagUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        hotTagLayout.removeAllViews()
        list.forEachIndexed { index, (_, label) ->
            val selected = index == selectedIndex
            // selected is fixed when the view is built, which holds because every state change
            // rebuilds the views.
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
                setOnClickListener {
                    uiEvents.onHotTagChange(if (selected) -1 else index)
                    // Jumps the list to the top so the new results show from their start.
                    recyclerView.scrollToPosition(0)
                }
            }, FlexboxLayout.LayoutParams(WRAP, WRAP).apply { rightMargin = dpToPxInt(8f) })
        }
    }

    /**
     * The switch is restyled on every call, but rows rebind only when the flag differs from the
     * adapter's, so a repeated flag leaves the list alone.
     */
    fun updateMapSwitchUiState(flag: Boolean) {
        tvMapSwitch.isSelected = flag
        tvMapSwitch.setTextColor(if (flag) Color.WHITE else Color.parseColor("#FF333333"))
        tvMapSwitch.background = GradientDrawable().apply {
            cornerRadius = dpToPxInt(14f).toFloat()
            setColor(if (flag) Color.parseColor("#FF3780FF") else Color.parseColor("#FFF5F6F7"))
        }
        if (itemAdapter.showLayoutImage != flag) {
            itemAdapter.showLayoutImage = flag
            // Every visible card changes its picture, with no change in the data.
            itemAdapter.notifyItemRangeChanged(0, itemAdapter.itemCount)
        }
    }

    /**
     * Paged list of house and ad items. The row type comes from the item class, and house rows
     * read showLayoutImage at bind time.
     */
    private class ItemAdapter(private val uiEvents: SecondHandHouseUiEvents) :
        PagingDataAdapter<SecondHandHouseViewModel.ItemUiState, RecyclerView.ViewHolder>(diffCallback) {

        /**
         * Written only by updateMapSwitchUiState, which then rebinds every row.
         */
        var showLayoutImage = false

        /**
         * peek reads an item without the access hint getItem sends, so asking for a type loads
         * nothing. A null placeholder gets the house type.
         */
        override fun getItemViewType(position: Int): Int =
            if (peek(position) is SecondHandHouseViewModel.ItemUiState.AdUiState) TYPE_AD else TYPE_HOUSE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = if (viewType == TYPE_AD) VHAd(parent) else VHHouseItem(parent)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(MATCH, WRAP)
            // The listener is set once per holder and finds the item at tap time with peek, so a
            // tap does not count as an access for loading. Null placeholders do nothing.
            holder.itemView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                when (val item = peek(position)) {
                    is SecondHandHouseViewModel.ItemUiState.HouseUiState -> uiEvents.navigateHouseDetail(item)
                    is SecondHandHouseViewModel.ItemUiState.AdUiState -> uiEvents.navigateAdDetail(item)
                    null -> Unit
                }
            }
            return holder
        }

        /**
         * getItem also tells paging which position is shown, so binding near the end of the loaded
         * items brings in the next page. The safe casts pair each item with its own holder type.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = getItem(position)) {
                is SecondHandHouseViewModel.ItemUiState.HouseUiState -> (holder as? VHHouseItem)?.bind(item, showLayoutImage)
                is SecondHandHouseViewModel.ItemUiState.AdUiState -> (holder as? VHAd)?.bind(item)
                null -> Unit
            }
        }

        companion object {
            const val TYPE_HOUSE = 0
            const val TYPE_AD = 1
            val diffCallback = object : DiffUtil.ItemCallback<SecondHandHouseViewModel.ItemUiState>() {
                // Houses match by id, so an edited house rebinds in place. Ads, and a house paired
                // with an ad, count as the same item only when equal.
                override fun areItemsTheSame(
                    oldItem: SecondHandHouseViewModel.ItemUiState,
                    newItem: SecondHandHouseViewModel.ItemUiState
                ): Boolean = when {
                    oldItem is SecondHandHouseViewModel.ItemUiState.HouseUiState &&
                            newItem is SecondHandHouseViewModel.ItemUiState.HouseUiState -> oldItem.id == newItem.id
                    else -> oldItem == newItem
                }

                // Content uses equals, so any changed field rebinds the row.
                override fun areContentsTheSame(
                    oldItem: SecondHandHouseViewModel.ItemUiState,
                    newItem: SecondHandHouseViewModel.ItemUiState
                ): Boolean = oldItem == newItem
            }
        }
    }

    private class VHHouseItem(parent: ViewGroup) : RecyclerView.ViewHolder(HouseItemCardView(parent.context)) {
        private val card = itemView as HouseItemCardView

        fun bind(item: SecondHandHouseViewModel.ItemUiState.HouseUiState, showLayoutImage: Boolean) {
            // The pictures come from the item state and the text from its house.
            val house = item.house
            // Example: bedNum "2", sittingNum "1", construction "65" and communityName "花园" give
            // "2室1厅/65㎡/花园"; the room part needs both counts.
            val subtitle = buildList {
                val bedNum = house.bedNum?.takeIf { it.isNotBlank() }
                val sittingNum = house.sittingNum?.takeIf { it.isNotBlank() }
                if (bedNum != null && sittingNum != null) add("${bedNum}室${sittingNum}厅")
                house.construction?.takeIf { it.isNotBlank() }?.let { add("${it}㎡") }
                house.toward?.takeIf { it.isNotBlank() }?.let { add(it) }
                house.communityName?.takeIf { it.isNotBlank() }?.let { add(it) }
            }.joinToString("/")
            // The floor plan is shown only where the house has one.
            val image = if (showLayoutImage && item.layoutImageUrl.isNotBlank()) item.layoutImageUrl
            else item.realMapImageUrl.ifBlank { house.imageUrl }
            // Without the switch or a floor plan, the picture is realMapImageUrl, or
            // house.imageUrl when that is blank.
            card.updateUI(
                image,
                house.mainTitle,
                subtitle,
                house.houseTagList?.mapNotNull { it.value }?.filter { it.isNotBlank() },
                house.price to "万",
                house.unitPrice to "元/㎡",
                house.priceType,
                house.priceContent
            )
        }
    }

    /**
     * An ad row is a bare ImageView. With matched width and wrapped height, adjustViewBounds sizes
     * it to the picture's aspect ratio, but never below 90dp.
     */
    private class VHAd(parent: ViewGroup) : RecyclerView.ViewHolder(ImageView(parent.context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
        minimumHeight = parent.dpToPxInt(90f)
        contentDescription = "广告"
    }) {
        // Glide ties the request to the view, so this load replaces any earlier one on a reused
        // holder. The crop is applied first and the 4dp rounding after it.
        fun bind(item: SecondHandHouseViewModel.ItemUiState.AdUiState) {
            val imageView = itemView as ImageView
            Glide.with(imageView)
                .load(item.httpUrl)
                .transform(CenterCrop(), RoundedCorners(imageView.dpToPxInt(4f)))
                .into(imageView)
        }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
