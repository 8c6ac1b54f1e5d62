/*
 * Builds a house list screen entirely in code. A toolbar, a filter category bar and a divider are
 * stacked in an app bar above a paged house list with an empty-state view, and four filter panels
 * for price, type, more and sort are layered over the list. Constructor callbacks carry user
 * actions out, and the dispatch methods carry state back in. dispatchFilterUiState picks at most
 * one visible panel from the selected category's label. The panels are pushed below the app bar
 * after its first layout, and system bar insets pad the top of the app bar and the bottom of the
 * screen.
 */
package com.obvitra.house.ui.community.sale

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.components.FilterCategory
import com.obvitra.house.ui.filter.More
import com.obvitra.house.ui.filter.MultipleChoicePrice
import com.obvitra.house.ui.filter.Sort
import com.obvitra.house.ui.filter.Type
import com.obvitra.house.ui.house.HouseListView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import jetpack.aac.remote_data_source.bean.House

/**
 * Keeps no state beyond its child views. Each constructor callback is passed straight to the child
 * that raises it, so the owner reacts to clicks and confirms and feeds results back through the
 * dispatch methods.
 */
class CommunityOnSaleHouseScreen(
    context: Context,
    onBack: () -> Unit,
    onCategoryClick: (index: Int) -> Unit,
    onHouseClick: (House) -> Unit,
    onPriceReset: () -> Unit,
    onPriceConfirm: (min: String, max: String, tags: Set<Int>) -> Unit,
    onTypeReset: () -> Unit,
    onTypeConfirm: (Map<Int, Set<Int>>) -> Unit,
    onMoreReset: () -> Unit,
    onMoreConfirm: (Map<Int, Set<Int>>) -> Unit,
    onSortReset: () -> Unit,
    onSortConfirm: (Int) -> Unit,
    onDismiss: () -> Unit,
) : FrameLayout(context){

    /**
     * All four panels share the same onDismiss callback, and which of them is visible is decided
     * only in dispatchFilterUiState.
     */
    private val price: MultipleChoicePrice = MultipleChoicePrice(context, onPriceReset, onPriceConfirm, onDismiss)
    private val type: Type = Type(context, onTypeReset, onTypeConfirm, onDismiss)
    private val more: More = More(context, onMoreReset, onMoreConfirm, onDismiss)
    private val sort: Sort = Sort(context, onSortReset, onSortConfirm, onDismiss)

    /**
     * The title is filled in later through setTitle, and taps on the navigation icon are forwarded
     * to onBack.
     */
    private val toolbar: Toolbar = MaterialToolbar(context).apply {
        isTitleCentered = true
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener {
            onBack()
        }
    }

    /**
     * onCategoryClick only reports the tapped index; the bar's labels and selection are redrawn
     * when dispatchFilterUiState is called.
     */
    private val categoryView: FilterCategory = FilterCategory(context, onCategoryClick)

    private val emptyView: EmptyView = EmptyView(context)

    private val houseListView: HouseListView = HouseListView(context,
        onHouseClick = { adapter, position ->
            val item = adapter.peek(position)
            if (item != null) {
                onHouseClick(item)
            }
        }, onPagesUpdated = { isEmpty ->
            emptyView.visibility = if (isEmpty) VISIBLE else GONE
        }, onLoadStateUpdated = {
        }
    )

    init {
        // Its measured height, covering the toolbar, the 40dp category bar and the 0.5dp divider,
        // becomes the top margin of every filter panel.
        val upLayout: AppBarLayout = AppBarLayout(context).apply {
            addView(
                toolbar,
                AppBarLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                )
            )
            addView(categoryView, AppBarLayout.LayoutParams(
                MATCH_PARENT,
                dpToPxInt(40f)
            ))
            val divider = View(context).apply { setBackgroundColor(Color.parseColor("#FFCCCCCC")) }
            addView(divider, AppBarLayout.LayoutParams(
                MATCH_PARENT,
                dpToPxInt(0.5f)
            ))
            elevation = 0f
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Once the app bar is measured, push the filter panels below it
            addOnLayoutChangeListener(object : OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means it runs for the first layout only, so the
                    // margins come from the app bar height measured at that point.
                    v.removeOnLayoutChangeListener(this)
                    // The cast holds because each panel is added to this FrameLayout in init
                    // before any layout, so it carries FrameLayout.LayoutParams, which extend
                    // MarginLayoutParams. For example, a 150px app bar gives each panel a
                    // topMargin of 150, so its MATCH_PARENT height starts just under the divider.
                    price.layoutParams = (price.layoutParams as MarginLayoutParams).apply {
                        topMargin = v.height
                    }
                    type.layoutParams = (type.layoutParams as MarginLayoutParams).apply {
                        topMargin = v.height
                    }
                    more.layoutParams = (more.layoutParams as MarginLayoutParams).apply {
                        topMargin = v.height
                    }
                    sort.layoutParams = (sort.layoutParams as MarginLayoutParams).apply {
                        topMargin = v.height
                    }
                }
            })
        }

        val contentBodyLayout = FrameLayout(context).apply {
            addView(houseListView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(emptyView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        }

        val container = LinearLayout(context).apply {
            addView(upLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(contentBodyLayout, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            orientation = LinearLayout.VERTICAL
        }

        addView(container, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The panels are added after the container, so in this FrameLayout they are drawn above
        // the house list.
        addView(price, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(type, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(more, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(sort, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))

        // The top system-bar inset pads the app bar so the toolbar clears the status area, and the
        // bottom inset pads the whole screen. The insets are returned unchanged for further
        // handling.
        ViewCompat.setOnApplyWindowInsetsListener(this@CommunityOnSaleHouseScreen) { _, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            upLayout.updatePadding(top = statusBars.top)
            updatePadding(bottom = statusBars.bottom)
            insets
        }
    }

    fun setTitle(title: String) {
        toolbar.title = title
    }

    /**
     * Redraws the category bar, then matches the first string of the selected pair against the
     * four panel labels. An index outside the list, such as -1, or a label matching none of them,
     * hides every panel.
     */
    fun dispatchFilterUiState(selectedIndex: Int, list: List<Pair<String, String>>) {
        categoryView.updateUI(list, selectedIndex)
        when(list.getOrNull(selectedIndex)?.first){
            "价格" -> {
                price.visibility = VISIBLE
                type.visibility = GONE
                more.visibility = GONE
                sort.visibility = GONE
            }
            "房型" -> {
                price.visibility = GONE
                type.visibility = VISIBLE
                more.visibility = GONE
                sort.visibility = GONE
            }
            "更多" -> {
                price.visibility = GONE
                type.visibility = GONE
                more.visibility = VISIBLE
                sort.visibility = GONE
            }
            "排序" -> {
                price.visibility = GONE
                type.visibility = GONE
                more.visibility = GONE
                sort.visibility = VISIBLE
            }
            else -> {
                price.visibility = GONE
                type.visibility = GONE
                more.visibility = GONE
                sort.visibility = GONE
            }
        }
    }

    /**
     * Passes the price values and options to the price panel as given; the three methods below do
     * the same for their own panels.
     */
    fun dispatchPriceUiState(
        minPrice: String,
        maxPrice: String,
        selectedIndex: Set<Int>,
        triple: Triple<String, String, List<Pair<String, String>>>,
    ) {
        price.dispatchUiState(minPrice,maxPrice,selectedIndex,triple)
    }

    fun dispatchTypeUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        type.dispatchUiState(selectedIndex,list)
    }

    fun dispatchMoreUiState(
        selectedIndex: Map<Int, Set<Int>>,
        list: List<Triple<String, String, List<Pair<String, String>>>>
    ) {
        more.dispatchUiState(selectedIndex,list)
    }

    fun dispatchSortUiState(
        selectedIndex: Int,
        triple: Triple<String, String, List<Pair<String, String>>>
    ) {
        sort.dispatchUiState(selectedIndex,triple)
    }

    /**
     * Must be called from a coroutine. It hands the pages to the list, whose page updates then
     * show or hide the empty view.
     */
    suspend fun submitData(pagingData: PagingData<House>) {
        houseListView.submitData(pagingData)
    }

}
