/*
 * Builds the end-of-list footer as a vertical, horizontally centered column: a title with a
 * leading icon, a subtitle, and a row of two FooterButtons. Children are added first with
 * wrap-content params, and text, styling and margins are applied after that. The two navigation
 * lambdas run only from the buttons' click listeners, so the caller decides where each button
 * leads.
 */
package com.obvitra.house.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

@SuppressLint("SetTextI18n")
internal class FooterItemView(
    context: Context,
    navigateToHouse: () -> Unit,
    navigateToNews: () -> Unit
) : LinearLayout(context) {
    private val tvTitle: MaterialTextView = MaterialTextView(context)
    private val tvSubTitle: MaterialTextView = MaterialTextView(context)
    /**
     * Both buttons share FooterButton's styling and differ only in their text and click action.
     */
    private val tvHouse: FooterButton = FooterButton(context)
    private val tvNews: FooterButton = FooterButton(context)

    init {
        addView(tvTitle, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(tvSubTitle, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Row holding the two footer buttons
        val buttons = LinearLayout(context).apply {
            addView(tvHouse, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // An empty 8dp-wide Space separates the buttons, and its zero height keeps it from
            // adding to the row's height.
            addView(Space(context), LayoutParams(dpToPxInt(8f), 0))
            addView(tvNews, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(
            buttons,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tvTitle.includeFontPadding = false
        tvTitle.textSize = 13f
        tvTitle.typeface = Typeface.DEFAULT
        tvTitle.setTextColor(Color.parseColor("#858C9C"))
        tvTitle.text = "已经到底啦！"
        tvTitle.setCompoundDrawables(
            ContextCompat.getDrawable(context, R.drawable.ic_item_home_footer)?.apply {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size here; if the resource lookup returns null, the title simply
                // has no icon.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }, null, null, null)
        tvTitle.compoundDrawablePadding = tvTitle.dpToPxInt(4f)
        tvTitle.gravity = Gravity.CENTER_VERTICAL
        tvSubTitle.includeFontPadding = false
        tvSubTitle.textSize = 11f
        tvSubTitle.typeface = Typeface.DEFAULT
        tvSubTitle.setTextColor(Color.parseColor("#C5CAD5"))
        tvSubTitle.text = "“还有很多地方等你探索哟”"
        // updateLayoutParams needs params already attached, which the addView calls above provide;
        // run before them, it would throw.
        tvSubTitle.updateLayoutParams<LayoutParams> { topMargin = tvSubTitle.dpToPxInt(6f) }
        buttons.updateLayoutParams<LayoutParams> { topMargin = dpToPxInt(12f) }
        tvHouse.text = "找二手房"
        tvHouse.setOnClickListener { navigateToHouse() }
        tvNews.text = "看资讯"
        tvNews.setOnClickListener { navigateToNews() }
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
}
