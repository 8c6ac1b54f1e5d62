/*
 * Builds a horizontal bar holding a search field and a cancel label, and tapping either one calls
 * the same onSearchClick callback. updateUI only passes the keyword on to the search field.
 */
package com.obvitra.house.ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import com.obvitra.house.components.SearchLayout
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class SearchBar(context: Context, onSearchClick: () -> Unit) : LinearLayout(context) {

    private val searchLayout: SearchLayout = SearchLayout(context).apply {
        setOnClickListener {
            onSearchClick()
        }
    }
    private val tvCancel: MaterialTextView = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 14f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF111C34"))
        text = "取消"
        setOnClickListener {
            onSearchClick()
        }
    }

    fun updateUI(keyword: String?) {
        searchLayout.updateUI(keyword)
    }

    init {
        addView(
            searchLayout, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                weight = 1f
            }
        )

        addView(
            tvCancel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = this@SearchBar.dpToPxInt(16f)
            }
        )

        gravity = Gravity.CENTER_VERTICAL

        // Uses 16 dp horizontal and 4 dp vertical padding, converted to pixels by dpToPxInt.
        setPadding(dpToPxInt(16f), dpToPxInt(4f), dpToPxInt(16f), dpToPxInt(4f))
    }
}
