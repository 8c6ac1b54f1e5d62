/*
 * An app bar with two stacked rows: a toolbar holding a back arrow and centred title, overlaid at
 * its right edge by favorite and share icons, and below it a scrollable tab row. Callers switch
 * between two looks. setInitStyle uses the drawable background with the white-named icons, and
 * setScrolledStyle uses a plain white background with the black-named icons. Each call also sets
 * the title and the favorite image. updateUiState forwards tab labels and the selected index to
 * the tab row, which rebuilds its tabs only when the label list changes.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

/**
 * The four callbacks are handed to the inner views, which call them on the matching click.
 */
class TopBar(
    context: Context,
    onBack: () -> Unit,
    onFavoriteClick: () -> Unit,
    onShareClick: () -> Unit,
    onTopTabClick: (Int) -> Unit
) : AppBarLayout(context) {

    private val hdToolbar = HDToolbar(context, onBack)

    private val hdActionLayout = HDActionLayout(context, onFavoriteClick, onShareClick)

    /**
     * The row starts GONE, and updateUiState also ends with GONE, so it stays hidden on every
     * path.
     */
    private val topTabLayout = TopTabLayout(context, onTopTabClick).apply {
        visibility = View.GONE
    }

    init {
        // In a FrameLayout both children share the same space, so the icons sit on top of the
        // toolbar's right side instead of taking width from it.
        val actionLayout = FrameLayout(context).apply {
            addView(
                hdToolbar,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.START or Gravity.CENTER_VERTICAL
                )
            )

            addView(
                hdActionLayout,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.END or Gravity.CENTER_VERTICAL
                ).apply {
                    // This is a right margin rather than an end margin, so it is not mirrored in
                    // right-to-left layouts.
                    rightMargin = dpToPxInt(16f)
                }
            )
        }

        // The favorite icon is hidden before any style is applied. The style methods still change
        // its image, but nothing here makes it visible again.
        hdActionLayout.hideFavorite()

        addView(actionLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(topTabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // AppBarLayout is a LinearLayout, so the rows stack in the order they were added, with the
        // icon row above the tabs.
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.ic_hd_top_bar_mask)
        // Elevation is set to 0f, which drops the bar's shadow.
        ViewCompat.setElevation(this, 0f)
    }

    fun updateUiState(selectedIndex: Int, list: List<String>) {
        topTabLayout.updateUiState(selectedIndex, list)
    }

    /**
     * The white background replaces the drawable that was set in init, and setInitStyle puts that
     * drawable back.
     */
    fun setScrolledStyle(favorite: Boolean, title: String?) {
        hdToolbar.setTitle(title)
        hdToolbar.applyBlackStyle()
        hdActionLayout.applyBlackStyle(favorite)
        setBackgroundColor(Color.WHITE)
    }

    /**
     * The title defaults to null, so calling this with only a favorite flag clears any title left
     * by setScrolledStyle.
     */
    fun setInitStyle(favorite: Boolean, title: String? = null) {
        hdToolbar.setTitle(title)
        hdToolbar.applyWhiteStyle()
        hdActionLayout.applyWhiteStyle(favorite)
        setBackgroundResource(R.drawable.ic_hd_top_bar_mask)
    }

    private class HDToolbar(
        context: Context,
        onBack: () -> Unit
    ) : MaterialToolbar(context) {
        init {
            isTitleCentered = true
            // Only the navigation icon changes between styles, so this one listener serves both.
            setNavigationOnClickListener { onBack() }
        }

        fun applyBlackStyle() {
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
        }

        fun applyWhiteStyle() {
            setNavigationIcon(R.drawable.ic_hd_w_arrow)
        }
    }

    private class HDActionLayout(
        context: Context,
        onFavoriteClick: () -> Unit,
        onShareClick: () -> Unit
    ) : LinearLayout(context) {

        private val ivFavorite = ImageView(context).apply {
            setOnClickListener {
                onFavoriteClick()
            }
        }

        private val ivShare = ImageView(context).apply {
            setOnClickListener {
                onShareClick()
            }
        }

        init {
            addView(
                ivFavorite,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )

            addView(
                ivShare,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    // The 24dp left margin still applies while the favorite icon is GONE, so the
                    // share icon sits 24dp from the start of this group.
                    leftMargin = dpToPxInt(24f)
                }
            )

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * A favorited item gets the same drawable in both styles; only the unfavorited image
         * differs.
         */
        fun applyBlackStyle(favorite: Boolean) {
            ivFavorite.setImageResource(
                if (favorite)
                    R.drawable.ic_hd_bw_favorite
                else
                    R.drawable.ic_hd_b_favorite
            )
            ivShare.setImageResource(R.drawable.ic_hd_b_share)
        }

        fun applyWhiteStyle(favorite: Boolean) {
            ivFavorite.setImageResource(
                if (favorite)
                    R.drawable.ic_hd_bw_favorite
                else
                    R.drawable.ic_hd_w_favorite
            )
            ivShare.setImageResource(R.drawable.ic_hd_w_share)
        }

        fun hideFavorite() {
            ivFavorite.visibility = View.GONE
        }
    }

    private class TopTabLayout(
        context: Context,
        private val onTopTabClick: (Int) -> Unit
    ) : TabLayout(context) {
        init {
            resolveTabGap()
            tabMode = MODE_SCROLLABLE
            tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
            // With no indicator line, the selected tab is shown only by the colour and icon that
            // CustomView sets.
            setSelectedTabIndicator(null)
            setBackgroundColor(Color.TRANSPARENT)
            // Only the start padding changes to 12dp; the other sides keep their current values.
            setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
        }

        fun updateUiState(selectedIndex: Int, list: List<String>) {
            // tag keeps the last list, and != compares lists by content. For example, passing
            // ["A","B"] after ["A","B"] skips the rebuild, while ["A","C"] removes both tabs and
            // adds new ones.
            if (tag != list) {
                tag = list
                removeAllTabs()
                list.forEachIndexed { index, text ->
                    val customView = CustomView(context).apply {
                        // The index is captured when the tab is built, so a click reports its
                        // position in the list that built it.
                        setOnClickListener { onTopTabClick(index) }
                    }
                    addTab(
                        newTab().setCustomView(customView),
                        index,
                        index == selectedIndex
                    )
                }
            }

            // This runs on every call, so labels and colours follow a new selectedIndex even when
            // the tabs were not rebuilt.
            list.forEachIndexed { index, text ->
                val customView = getTabAt(index)?.customView
                if (customView is CustomView) {
                    customView.updateUiState(text, index == selectedIndex)
                }
            }

            // For -1, or an index past the last tab, getTabAt returns null.
            selectTab(getTabAt(selectedIndex))

            // A selectedIndex of -1 means no tab is chosen, so this value would hide the row.
            val visibility =
                if (selectedIndex == -1) View.GONE else View.VISIBLE
            setVisibility(visibility)
            // The tab row is currently always hidden.
            setVisibility(View.GONE)
        }

        // Adjusts TabLayout's private tab spacing fields through reflection.
        private fun resolveTabGap() {
            // The try wraps all three fields. If a lookup fails, the exception is printed and the
            // remaining fields keep TabLayout's values, while fields already set keep their new
            // values.
            try {
                val tabPaddingStart = TabLayout::class.java.getDeclaredField("tabPaddingStart").apply {
                    isAccessible = true
                }
                // Start padding is 0 and end padding is 24dp, so tabs are spaced only by the end
                // padding.
                tabPaddingStart.set(this, 0)

                val tabPaddingEnd = TabLayout::class.java.getDeclaredField("tabPaddingEnd").apply {
                    isAccessible = true
                }
                tabPaddingEnd.set(this, dpToPxInt(24f))

                val scrollableTabMinWidth = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth").apply {
                    isAccessible = true
                }
                // A minimum width of 0 lets each scrollable tab shrink to the width of its
                // content.
                scrollableTabMinWidth.set(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private class CustomView(
            context: Context
        ) : LinearLayout(context) {
            private val tvLabel: TextView = MaterialTextView(context).apply {
                // Turning off font padding keeps the label close to the indicator image beneath
                // it.
                includeFontPadding = false
                textSize = 15f
                typeface = Typeface.DEFAULT_BOLD
            }

            private val ivIcon = ImageView(context)

            init {
                addView(
                    tvLabel,
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                )
                // The spacer puts a fixed 2dp gap between the label and the indicator.
                addView(
                    Space(context),
                    LayoutParams(LayoutParams.WRAP_CONTENT, dpToPxInt(2f))
                )
                // The indicator keeps its fixed 29x7dp space even when it has no background, so
                // tab heights stay the same whether or not a tab is selected.
                addView(
                    ivIcon,
                    LayoutParams(dpToPxInt(29f), dpToPxInt(7f))
                )
                orientation = VERTICAL
                gravity = Gravity.CENTER
            }

            /**
             * A selected tab gets the first colour and the indicator drawable. An unselected tab
             * gets the second colour and a null background, which clears an indicator left from an
             * earlier selection.
             */
            fun updateUiState(label: String, selected: Boolean) {
                tvLabel.text = label
                tvLabel.setTextColor(
                    if (selected) {
                        Color.parseColor("#FF111C34")
                    } else {
                        Color.parseColor("#FF515A6B")
                    }
                )

                if (selected) {
                    ivIcon.setBackgroundResource(R.drawable.ic_fhd_info_indicator)
                } else {
                    ivIcon.background = null
                }
            }
        }
    }
}
