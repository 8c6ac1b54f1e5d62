/*
 * Builds the white header of the search screen, stacking a search bar row, a tab row and a 0.5dp
 * divider vertically inside an AppBarLayout. SearchScreen drives it through setTitle, which puts
 * the keyword into the search field's hint. It also calls updateUiState, which passes the tab
 * labels and selected index to TopTabLayout. Tab clicks leave through onTabClick. The search field
 * and the text label next to it both call the single onSearchClick callback.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.obvitra.house.ui.component.FshSearch
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView

internal class SearchAppBarLayout(
    context: Context,
    onSearchClick: () -> Unit,
    onTabClick: (Int) -> Unit,
) : AppBarLayout(context) {

    private val searchBar: SearchBar

    private val tabLayout: TopTabLayout

    private val divider = View(context).apply {
        setBackgroundColor(Color.parseColor("#FFE2E4EA"))
    }

    init {
        searchBar = SearchBar(context, onSearchClick)
        tabLayout = TopTabLayout(context, onTabClick)
        addView(
            searchBar,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            tabLayout,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            divider,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPxInt(0.5F)
            )
        )
        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
        // Elevation is set to zero so the AppBarLayout casts no shadow; the divider draws the
        // bottom edge instead.
        ViewCompat.setElevation(
            this@SearchAppBarLayout,
            0F
        )
    }


    /**
     * 更新标题
     */
    fun setTitle(keyword: String?) {
        searchBar.updateUI(keyword)
    }

    fun updateUiState(selectedIndex: Int, list: List<String>) {
        tabLayout.updateUiState(selectedIndex, list)
    }

    /**
     * Lays out one horizontal row in which the FshSearch field takes all the width left after the
     * wrap-content label and its 16dp left margin.
     */
    private class SearchBar(
        context: Context,
        onSearchClick: () -> Unit,
    ) : LinearLayout(context) {

        private val searchLayout: FshSearch

        private val tvCancel: MaterialTextView

        init {
            searchLayout = FshSearch(context).apply {
                setOnClickListener {
                    onSearchClick()
                }
            }
            tvCancel = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14F
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF111C34"))
                text = "取消"
                // Invokes the same callback as the search field, so both views do the same thing.
                setOnClickListener {
                    onSearchClick()
                }
            }

            // Zero width with weight 1 makes this field fill the remaining width of the row.
            addView(
                searchLayout,
                LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1F
                )
            )
            addView(
                tvCancel,
                LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = dpToPxInt(16F)
                }
            )
            gravity = Gravity.CENTER_VERTICAL
            setPadding(
                dpToPxInt(16F),
                dpToPxInt(4F),
                dpToPxInt(16F),
                dpToPxInt(4F)
            )
        }

        /**
         * A null keyword is passed unchanged to updateHint.
         */
        fun updateUI(keyword: String?) {
            searchLayout.updateHint(keyword)
        }
    }

}
