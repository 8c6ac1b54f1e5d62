/*
 * Builds a full-height search page in code: a centered-title toolbar with a back arrow, the
 * SearchBar, a hairline divider and the SearchListView, all stacked in a column that takes the
 * spare height. Below that column sits a white bottom panel with a submit button. Every user
 * action leaves through the constructor lambdas, and the screen keeps no text or selection state
 * of its own. Callers push data back in through the three public methods, which forward it to
 * searchBar or searchListView.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obvitra.house.R
import com.obvitra.house.ui.state.SearchListItemState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

/**
 * onPopBack fires from the toolbar arrow and onSubmit from the bottom button. The other callbacks
 * and keyword are handed unchanged to SearchBar and SearchListView.
 */
internal class SearchScreen(
    context: Context,
    onPopBack: () -> Unit,
    onTextChange: (String) -> Unit,
    onXClick: (String) -> Unit,
    keyword: String,
    onItemClick: (SearchListItemState) -> Unit,
    onSubmit: () -> Unit
) : LinearLayout(context) {
    /**
     * These are kept as fields only so the public methods below can forward data after
     * construction.
     */
    private val searchBar: SearchBar
    private val searchListView: SearchListView

    init {
        val toolbar = MaterialToolbar(context)
        toolbar.setTitleCentered(true)
        toolbar.setNavigationIcon(R.drawable.ic_hd_b_arrow)
        toolbar.setNavigationOnClickListener { onPopBack() }
        toolbar.title = "添加意向区域"
        toolbar.setTitleTextColor("#FF111C34".toColorInt())

        val appbar = AppBarLayout(context)
        appbar.addView(toolbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        appbar.setBackgroundColor(Color.WHITE)
        appbar.elevation = 0F

        searchBar = SearchBar(context, onTextChange, onXClick, keyword)

        val divider = View(context)
        divider.setBackgroundColor("#FFE2E4EA".toColorInt())

        searchListView = SearchListView(context, onItemClick)

        val container = LinearLayout(context)
        container.addView(appbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        container.addView(searchBar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        container.addView(
            divider, LayoutParams(
                MATCH_PARENT, container.dpToPxInt(0.5F)
            )
        )
        container.addView(
            searchListView, LayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            ).apply {
                leftMargin = container.dpToPxInt(12F)
                rightMargin = container.dpToPxInt(12F)
                topMargin = container.dpToPxInt(12F)
                // The 40dp bottom margin leaves a gap between the end of the list and the bottom
                // edge of the column.
                bottomMargin = container.dpToPxInt(40F)
            })
        container.orientation = VERTICAL

        val divider1 = View(context)
        divider1.setBackgroundColor("#FFE2E4EA".toColorInt())

        val mSearch = MaterialTextView(context)
        mSearch.text = "提交"
        mSearch.setTextColor(Color.WHITE)
        mSearch.textSize = 15F
        mSearch.typeface = Typeface.DEFAULT_BOLD
        // A 40dp minimum height with centered gravity keeps the short label centered in a button
        // of at least that height.
        mSearch.minHeight = mSearch.dpToPxInt(40F)
        mSearch.gravity = Gravity.CENTER
        mSearch.background = GradientDrawable().apply {
            setColor("#FF3780FF".toColorInt())
            cornerRadius = mSearch.dpToPx(4F)
        }
        mSearch.setOnClickListener {
            onSubmit()
        }

        val searchPanel = LinearLayout(context)
        searchPanel.addView(divider1, LayoutParams(MATCH_PARENT, searchPanel.dpToPxInt(0.5F)))
        searchPanel.addView(
            mSearch, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = searchPanel.dpToPxInt(16F)
                rightMargin = searchPanel.dpToPxInt(16F)
                topMargin = searchPanel.dpToPxInt(8F)
                bottomMargin = searchPanel.dpToPxInt(8F)
            })
        searchPanel.orientation = VERTICAL
        searchPanel.setBackgroundColor(Color.WHITE)

        // A height of 0 with weight 1 makes the column take whatever height the wrap-content
        // submit panel leaves, so the panel stays pinned to the bottom.
        addView(container, LayoutParams(MATCH_PARENT, 0, 1F))
        addView(searchPanel, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        orientation = VERTICAL
        setBackgroundColor("#FFF3F4F5".toColorInt())

        // Keep the app bar below the top system bar and the screen above the bottom one.
        ViewCompat.setOnApplyWindowInsetsListener(appbar) { _, inset ->
            val insets = inset.getInsets(WindowInsetsCompat.Type.systemBars())
            appbar.updatePadding(top = insets.top)
            // Bottom padding goes on the whole screen rather than the app bar, so the submit panel
            // sits above the bottom system bar.
            updatePadding(bottom = insets.bottom)
            // The insets are returned unchanged rather than consumed.
            inset
        }
    }

    /**
     * The pairs are forwarded to the search bar as they are.
     */
    fun submitEchoList(list: List<Pair<String, String>>) {
        searchBar.submitList(list)
    }

    /**
     * The set holds item states, not positions, and is passed straight to the list view.
     */
    fun updateSelectedIndex(selectedIndex: Set<SearchListItemState>) {
        searchListView.updateSelectedIndex(selectedIndex)
    }

    fun submitList(list: List<SearchListItemState>) {
        searchListView.submitList(list)
    }
}
