/*
 * Provides a scrollable tab strip with no ripple and no built-in indicator. Each tab is a custom
 * view with a label above an icon slot, and the selected tab is drawn bold and dark with an
 * ellipse image below it. Construction uses reflection to shrink TabLayout's internal tab padding
 * and minimum width, which leaves each tab with only a 25dp trailing gap. The host drives
 * everything through updateUiState, which rebuilds the tabs only when the title list changes and
 * restyles every tab and the selection on each call.
 */
package com.obvitra.house.ui.home.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

class TopTabLayout(context: Context, private val onTopTabClick: (index: Int) -> Unit) :
    TabLayout(context) {

    init {
        resolveTabGap()
        tabMode = MODE_SCROLLABLE
        tabRippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        setSelectedTabIndicator(null)
        setBackgroundColor(Color.TRANSPARENT)
        // Only the start padding changes; the other sides keep their current values.
        setPadding(dpToPxInt(12f), paddingTop, paddingRight, paddingBottom)
    }

    /**
     * The view's tag caches the last list. List inequality compares contents, so an equal list
     * passed in a new instance skips the rebuild and only the styling pass below runs.
     */
    fun updateUiState(selectedIndex: Int, list: List<String>) {
        // 更新列表
        if (this.tag != list) {
            this.tag = list
            removeAllTabs()
            list.forEachIndexed { index, s ->
                addTab(
                    newTab().also {
                        // Each custom view captures its own index at creation, and tapping it only
                        // reports that index; the highlighted tab changes when the host calls
                        // updateUiState.
                        it.customView = CustomView(context).also { view ->
                            view.setOnClickListener { onTopTabClick(index) }
                        }
                    },
                    index,
                    index == selectedIndex
                )
            }
        }

        // 更新文字
        list.forEachIndexed { index, str ->
            (getTabAt(index)?.customView as? CustomView)?.updateUiState(
                str,
                index == selectedIndex
            )
        }
        // Selection is reapplied on every call, including calls where only the index changed, so
        // the strip's selected state follows the host.
        selectTab(getTabAt(selectedIndex))
    }

    /**
     * Writes three private TabLayout fields by name: start padding 0, end padding 25dp and a
     * scrollable minimum width of 0. If any lookup fails, the exception is printed and any fields
     * after it keep their defaults.
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun resolveTabGap() {
        try {
            val tabPaddingStart = TabLayout::class.java.getDeclaredField("tabPaddingStart")
            tabPaddingStart.isAccessible = true
            tabPaddingStart.set(this, 0)

            val tabPaddingEnd = TabLayout::class.java.getDeclaredField("tabPaddingEnd")
            tabPaddingEnd.isAccessible = true
            tabPaddingEnd.set(this, dpToPxInt(25f))

            val scrollableTabMinWidth =
                TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
            scrollableTabMinWidth.isAccessible = true
            scrollableTabMinWidth.set(this, 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A label sits above a 38dp by 16dp indicator image, both centred, and stays unstyled until
     * updateUiState runs.
     */
    private class CustomView(context: Context) : LinearLayout(context) {

        private val tvLabel: TextView = MaterialTextView(context).also {
            it.includeFontPadding = false
            it.textSize = 14f
            it.typeface = Typeface.DEFAULT_BOLD
        }
        private val ivIcon = ImageView(context)

        init {
            addView(
                tvLabel,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
            addView(
                ivIcon,
                LayoutParams(
                    dpToPxInt(38f),
                    dpToPxInt(16f)
                )
            )
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        fun updateUiState(label: String, selected: Boolean) {
            tvLabel.text = label
            tvLabel.setTextColor(Color.parseColor(if (selected) "#FF111C34" else "#FF858C9C"))
            tvLabel.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            if (selected) {
                ivIcon.setBackgroundResource(R.drawable.ic_home_ellipse_indicator)
            } else {
                // Clearing the background keeps the 16dp slot in place, so selected and unselected
                // tabs have the same height.
                ivIcon.background = null
            }
        }
    }
}
