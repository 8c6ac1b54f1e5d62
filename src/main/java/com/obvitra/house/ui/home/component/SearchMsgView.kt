/*
 * Builds a home-screen header row with a rounded search bar on the left and a square message icon
 * with an unread-count badge on the right, wrapped in a vertical container with outer margins. The
 * three constructor callbacks are wired once at construction. Tapping the city label runs
 * onLocationClick, tapping elsewhere on the bar runs onSearchClick, and tapping the icon runs
 * onNotifyClick. The host pushes state in through two calls: updateUiState forwards the unread
 * count to the badge, and updateAlpha fades in a white backdrop and swaps the bar's fill as the
 * page scrolls.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class SearchMsgView(
    context: Context,
    onLocationClick: () -> Unit,
    onSearchClick: () -> Unit,
    onNotifyClick: () -> Unit,
) : LinearLayout(context) {

    /**
     * The city label inside the bar has its own click listener, so taps on the label go to
     * onLocationClick instead of this one.
     */
    private val searchBar = SearchBar(
        context,
        onLocationClick
    ).also {
        it.setOnClickListener { onSearchClick() }
    }
    private val msgView = MsgView(context).also { it.setOnClickListener { onNotifyClick() } }

    init {
        // A horizontal inner row holds the bar and the icon so they share one vertical centre
        // line; the outer vertical layout only supplies the margins around that row.
        addView(
            LinearLayout(context).also {
                it.addView(
                    searchBar,
                    LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                )
                // The icon is a fixed 34dp square with a 5dp gap, while the bar's weight of 1 lets
                // it take all remaining width.
                it.addView(
                    msgView,
                    LayoutParams(it.dpToPxInt(34f), it.dpToPxInt(34f)).apply {
                        leftMargin = it.dpToPxInt(5f)
                    }
                )
                it.gravity = Gravity.CENTER_VERTICAL
            },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(8f)
                topMargin = dpToPxInt(8f)
                bottomMargin = dpToPxInt(8f)
            }
        )
        orientation = LinearLayout.VERTICAL
    }

    /**
     * The count goes straight to the badge; zero or a negative value hides it.
     */
    fun updateUiState(notifyNum: Int) {
        msgView.updateUiState(notifyNum)
    }

    /**
     * Opacity is the scroll offset's magnitude divided by this view's height, capped at full. With
     * a height of 100 px, an offset of -50 gives 0.5, or alpha 127, and the bar stays white. An
     * offset of -60 gives alpha 153, which passes 127 and switches the bar to the non-white fill,
     * so the bar stays distinct from the now-white backdrop.
     */
    fun updateAlpha(verticalOffset: Int) {
        val alpha = ((-verticalOffset) * 1.0f / height).coerceAtMost(1f)
        setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
        searchBar.apply {
            // Every call replaces the bar's background with a new drawable, repeating the 6dp
            // corners from the bar's own init.
            background = GradientDrawable().also {
                it.setColor(Color.parseColor(if ((alpha * 255).toInt() > 127) "#FFF2F3F4" else "#FFFFFFFF"))
                it.cornerRadius = this@SearchMsgView.dpToPx(6f)
            }
        }
    }

    /**
     * From left to right the bar holds a city label, a thin divider, a search icon and hint text;
     * the owner sets the listener for the bar as a whole.
     */
    private class SearchBar(context: Context, onLocationClick: () -> Unit) :
        LinearLayout(context) {

        init {
            addView(
                MaterialTextView(context).also {
                    it.includeFontPadding = false
                    it.textSize = 10f
                    it.typeface = Typeface.DEFAULT
                    it.setTextColor(Color.parseColor("#FF111C34"))
                    it.setOnClickListener { onLocationClick() }
                    it.text = "北京"
                },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            )
            // A 0.5dp by 12dp filled ImageView serves as the vertical divider between the city
            // label and the search icon.
            addView(
                ImageView(context).also {
                    it.setBackgroundColor(Color.parseColor("#FFEDEFF2"))
                },
                LayoutParams(
                    dpToPxInt(0.5f),
                    dpToPxInt(12f)
                ).apply { leftMargin = dpToPxInt(8f) }
            )
            addView(
                ImageView(context).also { it.setBackgroundResource(R.drawable.ic_home_search_icon_new) },
                LayoutParams(dpToPxInt(12f), dpToPxInt(12f)).apply {
                    leftMargin = dpToPxInt(8f)
                }
            )
            addView(
                MaterialTextView(context).also {
                    it.includeFontPadding = false
                    it.textSize = 12f
                    it.typeface = Typeface.DEFAULT
                    it.setTextColor(Color.parseColor("#FF858C9C"))
                    it.text = "输入楼盘或商圈或名称"
                },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(4f)
                }
            )
            gravity = Gravity.CENTER_VERTICAL
            // This white fill is only the starting look, because updateAlpha replaces the
            // background on each call.
            background = GradientDrawable().also {
                it.setColor(Color.WHITE)
                it.cornerRadius = dpToPx(6f)
            }
            setPadding(
                dpToPxInt(12f),
                dpToPxInt(14f),
                dpToPxInt(12f),
                dpToPxInt(14f)
            )
        }
    }

    /**
     * Stacks a centred 20dp icon with a count badge pinned to the frame's top-end corner.
     */
    private class MsgView(context: Context) : FrameLayout(context) {

        /**
         * The badge starts hidden and appears only once updateUiState receives a positive count.
         * Its 14dp minimum size keeps a single digit a small rounded pill.
         */
        private val tvMsg: TextView = MaterialTextView(context).also {
            it.includeFontPadding = false
            it.textSize = 8f
            it.typeface = Typeface.DEFAULT
            it.setTextColor(Color.WHITE)
            it.text = "0"
            it.gravity = Gravity.CENTER
            it.background = GradientDrawable().also { d ->
                d.setStroke(it.dpToPxInt(1f), Color.WHITE)
                d.setColor(Color.parseColor("#FFE6452C"))
                d.cornerRadius = it.dpToPx(6f)
            }
            it.setPadding(
                it.dpToPxInt(4f),
                it.dpToPxInt(2f),
                it.dpToPxInt(4f),
                it.dpToPxInt(2f)
            )
            it.minWidth = it.dpToPxInt(14f)
            it.minHeight = it.dpToPxInt(14f)
            it.visibility = View.GONE
        }

        init {
            addView(
                ImageView(context).also { it.setBackgroundResource(R.drawable.ic_home_msg_n) },
                LayoutParams(dpToPxInt(20f), dpToPxInt(20f), Gravity.CENTER)
            )
            addView(
                tvMsg,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
                    leftMargin = dpToPxInt(4f)
                }
            )
        }

        /**
         * For example, 3 shows "3", while 0 still sets the text but hides the badge.
         */
        fun updateUiState(notifyNum: Int) {
            tvMsg.text = "${notifyNum}"
            tvMsg.visibility =
                if (notifyNum > 0) View.VISIBLE else View.GONE
        }
    }
}
