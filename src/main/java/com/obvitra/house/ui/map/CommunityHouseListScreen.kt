/*
 * Builds a full-screen house list for one community: a sheet of houses inside a coordinator
 * layout, an app bar (toolbar, close arrow, filter category row) above it, and four filter panels
 * stacked on top. The sheet's slide offset drives the app bar's alpha and translation, and each
 * new value is passed back through callbacks so the caller can rebuild the screen with the same
 * look. User actions in every child go out through uiEvents. State comes in through the dispatch
 * methods, and dispatchFilterUiState decides which panel is shown and pulls that panel's state
 * from uiEvents.
 */
package com.obvitra.house.ui.map

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.paging.PagingData
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House

/**
 * state, alpha and translationY are starting values; the matching on*Change callbacks receive
 * every later value, so a recreated screen can be given the last ones.
 */
class CommunityHouseListScreen(
    context: Context,
    private val uiEvents: CommunityHouseListUiEvents,
    state: Int,
    onStateChange: (state: Int) -> Unit,
    alpha: Float,
    onAlphaChange: (alpha: Float) -> Unit,
    translationY: Float,
    onTranslationYChange: (translationY: Float) -> Unit
) : FrameLayout(context) {

    /**
     * The onSlide lambda reads appBarLayout and its height when it runs, not when the coordinator
     * is created.
     */
    private val coordinatorLayout = CommunityHouseListCoordinatorLayout(
        context,
        onCommunityClick = {
            uiEvents.navigateCommunityDetail()
        },
        onItemClick = { house ->
            uiEvents.navigateHouseDetail(house)
        },
        state = state,
        onStateChange = onStateChange,
        onSlide = { offset ->
            // Fade and slide the app bar in step with the sheet offset
            appBarLayout.run {
                // Example: with offset 0.5 and a 200 px app bar, alpha is 0.5 and translationY is
                // -100; at offset 1 it is fully shown at 0. At zero or below, it is transparent
                // and shifted up by its whole height.
                if (offset > 0) {
                    this.alpha = offset
                    this.translationY = (offset - 1) * height
                } else {
                    this.alpha = 0F
                    this.translationY = -1F * height
                }
                // These are reported after being set, so the caller's stored values always match
                // what the view shows.
                onAlphaChange(appBarLayout.alpha)
                onTranslationYChange(appBarLayout.translationY)
            }
        }
    )

    private val toolbar = MaterialToolbar(context)
    /**
     * A category tap forwards its index and also asks the price panel to hide the soft input.
     */
    private val category = com.obvitra.house.components.FilterCategory(context) { index ->
        uiEvents.onCategoryChange(index)
        multipleChoicePrice.hideSoftInput()
    }

    private val appBarLayout = LinearLayout(context)
    /**
     * Each panel takes three callbacks: reset with no arguments, confirm with the chosen values,
     * and dismiss; Type, More and Sort follow the same pattern.
     */
    private val multipleChoicePrice =
        com.obvitra.house.ui.filter.MultipleChoicePrice(context, {
            uiEvents.onPriceResetOrConfirm()
        }, { edt1: String, edt2: String, selectedIndex: Set<Int> ->
            uiEvents.onPriceResetOrConfirm(edt1, edt2, selectedIndex)
        }, {
            uiEvents.onDismiss()
        })
    private val type = com.obvitra.house.ui.filter.Type(context,  {
        uiEvents.onTypeResetOrConfirm()
    }, { selectedIndex: Map<Int, Set<Int>> ->
        uiEvents.onTypeResetOrConfirm(selectedIndex)
    },{
        uiEvents.onDismiss()
    })
    private val more = com.obvitra.house.ui.filter.More(context,{
        uiEvents.onMoreResetOrConfirm()
    },{
        selectedIndex ->
        uiEvents.onMoreResetOrConfirm(selectedIndex)
    }){
        uiEvents.onDismiss()
    }
    private val sort = com.obvitra.house.ui.filter.Sort(context,{
        uiEvents.onSortResetOrConfirm()
    },{
        selectedIndex ->
        uiEvents.onSortResetOrConfirm(selectedIndex)
    }){
        uiEvents.onDismiss()
    }

    init {

        toolbar.run {
            this.setTitleCentered(true)
            setNavigationOnClickListener {
                uiEvents.popBackStack()
            }
        }

        val frameLayout = FrameLayout(context).apply {
            addView(
                toolbar,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )

            addView(
                ImageView(context).apply {
                    setImageResource(com.obvitra.house.R.drawable.ic_hd_b_arrow)
                    val dp16 = dpToPxInt(16F)
                    this.setPadding(dp16, dp16, dp16, dp16)
                    // The arrow does not leave the screen. It asks for the sheet to be hidden
                    // through onStateChange, while toolbar navigation pops the back stack.
                    this.setOnClickListener { onStateChange(BottomSheetBehavior.STATE_HIDDEN) }
                },
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_VERTICAL
                )
            )
        }

        appBarLayout.addView(frameLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        appBarLayout.addView(
            category,
            LinearLayout.LayoutParams(MATCH_PARENT, appBarLayout.dpToPxInt(40F))
        )

        appBarLayout.run {
            this.orientation = LinearLayout.VERTICAL
            this.setBackgroundColor(Color.WHITE)
            // The listener removes itself on the first layout, so the coordinator behavior and the
            // panel top margins use the app bar height measured once. Later size changes do not
            // rerun these updates.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    this@run.removeOnLayoutChangeListener(this)
                    coordinatorLayout.updateBehavior(this@run)
                    updateContentVs(this@run.height)
                }
            })
            // This restores the alpha and offset the caller saved through onAlphaChange and
            // onTranslationYChange.
            this.alpha = alpha
            this.translationY = translationY
        }

        // The order of addView calls sets the drawing order: the coordinator is at the bottom, the
        // app bar is above it, and the panels are on top. The panels fill the frame but are pushed
        // down by a top margin so the app bar stays visible.
        addView(
            coordinatorLayout,
            LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )

        addView(
            appBarLayout,
            LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )

        addView(
            multipleChoicePrice,
            LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )

        addView(
            type,
            LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )

        addView(
            more,
            LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )

        addView(
            sort,
            LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )

        // The system bar top inset becomes the app bar's top padding. The insets are returned
        // unchanged, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).run {
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    top,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom
                )
            }
            insets
        }
    }

    /**
     * The casts hold because every panel was added with FrameLayout.LayoutParams, which extend
     * MarginLayoutParams. Assigning layoutParams again requests a new layout with the margin.
     */
    private fun updateContentVs(top: Int) {
        multipleChoicePrice.run {
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = top
            layoutParams = lp
        }
        type.run {
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = top
            layoutParams = lp
        }
        more.run {
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = top
            layoutParams = lp
        }
        sort.run {
            val lp = layoutParams as MarginLayoutParams
            lp.topMargin = top
            layoutParams = lp
        }
    }

    /**
     * This suspends until the coordinator's submitData returns, so it must be called from a
     * coroutine.
     */
    suspend fun submitData(pagingData: PagingData<House>) {
        coordinatorLayout.submitData(pagingData)
    }

    fun dispatchCommunityUiState(
        community: Community
    ) {
        coordinatorLayout.dispatchCommunityUiState(community)
        // The toolbar title follows the community name each time community state is dispatched.
        toolbar.title = community.communityName
    }

    fun dispatchFilterUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        category.updateUI(list, selectedIndex)
        // An index that is out of range yields null, which hides all four panels. Example: with
        // list [("价格", …), ("房型", …)] and index 1, only the panel labelled "房型" is shown.
        val type = list.getOrNull(selectedIndex)?.first
        multipleChoicePrice.visibility = if (type == "价格") View.VISIBLE else View.GONE
        // The local val type shadows the property, so the panel is reached through this.type.
        this.type.visibility = if (type == "房型") View.VISIBLE else View.GONE
        more.visibility = if (type == "更多") View.VISIBLE else View.GONE
        sort.visibility = if (type == "排序") View.VISIBLE else View.GONE

        // Only the panel that is now visible is refreshed from uiEvents; hidden panels keep their
        // last dispatched state until they are shown.
        if (multipleChoicePrice.visibility == View.VISIBLE) {
            val priceUiState = uiEvents.getPriceUiState()
            dispatchPriceUiState(
                priceUiState.minPrice,
                priceUiState.maxPrice,
                priceUiState.selectedIndex,
                priceUiState.triple
            )
        }
        if (this.type.visibility == View.VISIBLE) {
            val typeUiState = uiEvents.getTypeUiState()
            dispatchTypeUiState(typeUiState.selectedIndex, typeUiState.list)
        }
        if (more.visibility == View.VISIBLE) {
            val moreUiState = uiEvents.getMoreUiState()
            dispatchMoreUiState(moreUiState.selectedIndex, moreUiState.list)
        }
        if (sort.visibility == View.VISIBLE) {
            val sortUiState = uiEvents.getSortUiState()
            dispatchSortUiState(sortUiState.selectedIndex, sortUiState.triple)
        }
    }

    /**
     * These setters only forward state and never change panel visibility, so they can update a
     * panel whether or not it is shown.
     */
    fun dispatchPriceUiState(
        minPrice: String,
        maxPrice: String,
        selectedIndex: Set<Int>,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        multipleChoicePrice.dispatchUiState(minPrice, maxPrice, selectedIndex, triple)
    }

    fun dispatchTypeUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>,
    ) {
        type.dispatchUiState(selectedIndex, list)
    }

    fun dispatchMoreUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>,
    ) {
        more.dispatchUiState(selectedIndex, list)
    }

    fun dispatchSortUiState(selectedIndex: Int, triple: Triple<String, String, List<Pair<String, String>>>) {
        sort.dispatchUiState(selectedIndex, triple)
    }
}
