/*
 * Shows a scrollable row of text tabs and reports taps by index through onTopTabClick. Each tab's
 * CustomView draws its own selected look in place of the stock ripple and indicator. The caller
 * drives the row through updateUiState with the selected index and the label list. Tabs are
 * rebuilt only when the list differs from the one kept in the view's tag; otherwise only labels
 * and selection styling are refreshed.
 */
package com.obvitra.house.ui.search.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

class TopTabLayout(
    context: Context,
    private val onTopTabClick: (Int) -> Unit
) : TabLayout(context) {

    init {
        resolveTabGap()
        tabMode = MODE_SCROLLABLE
        tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        setSelectedTabIndicator(null)
        setBackgroundColor(Color.TRANSPARENT)
        // Only the start padding changes, giving the first tab a 12dp inset; the other edges keep
        // their current padding.
        setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
    }

    fun updateUiState(selectedIndex: Int, list: List<String>) {
        // The label list itself is stored in tag and compared by equality, so an equal list with a
        // new selection keeps the existing tab views and skips the rebuild.
        if (tag != list) {
            tag = list
            removeAllTabs()
            list.forEachIndexed { index, _ ->
                val customView = CustomView(context)
                // The callback gets the index captured when the tab was built; nothing here
                // restyles the tab, which only happens on the next updateUiState call.
                customView.setOnClickListener { onTopTabClick(index) }
                val newTab = newTab().apply { setCustomView(customView) }
                addTab(newTab, index, index == selectedIndex)
            }
        }

        // Runs on every call, rebuilt or not, so each tab's label, color and indicator icon follow
        // selectedIndex.
        list.forEachIndexed { index, label ->
            (getTabAt(index)?.customView as? CustomView)?.updateUiState(label, index == selectedIndex)
        }
        // Keeps TabLayout's own selected tab in step with the tab styled as selected above.
        selectTab(getTabAt(selectedIndex))
    }

    // Overrides TabLayout's private spacing fields via reflection.
    private fun resolveTabGap() {
        // Zero start padding and zero minimum width let each tab shrink to its label, so the space
        // between tabs comes only from the 25dp end padding. If a field is missing, the exception
        // is printed, and that field and any after it keep their defaults.
        try {
            TabLayout::class.java.getDeclaredField("tabPaddingStart").apply {
                isAccessible = true
                set(this@TopTabLayout, 0)
            }
            TabLayout::class.java.getDeclaredField("tabPaddingEnd").apply {
                isAccessible = true
                set(this@TopTabLayout, this@TopTabLayout.dpToPxInt(25f))
            }
            TabLayout::class.java.getDeclaredField("scrollableTabMinWidth").apply {
                isAccessible = true
                set(this@TopTabLayout, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Label stacked over a fixed 38x16dp icon; the icon keeps that size whether or not it has a
     * drawable.
     */
    private class CustomView(context: Context) : LinearLayout(context) {
        private val tvLabel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
        }
        private val ivIcon = ImageView(context)

        init {
            addView(tvLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            addView(ivIcon, LayoutParams(dpToPxInt(38f), dpToPxInt(16f)))
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        /**
         * Selected tabs get the first text color, bold weight and the indicator drawable;
         * unselected tabs get the second color, regular weight and a cleared background.
         */
        fun updateUiState(label: String, selected: Boolean) {
            tvLabel.apply {
                text = label
                setTextColor(Color.parseColor(if (selected) "#FF111C34" else "#FF858C9C"))
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
            if (selected) {
                ivIcon.setBackgroundResource(R.drawable.ic_home_ellipse_indicator)
            } else {
                ivIcon.background = null
            }
        }
    }
}
