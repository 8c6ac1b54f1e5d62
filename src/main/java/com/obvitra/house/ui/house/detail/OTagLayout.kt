/*
 * Renders a list of strings as a single row of small rounded chips, reusing chip views across
 * calls through a small cache keyed by text. updateUI first detaches every chip, then for each
 * string takes a detached cached view or builds one with createTagView, and appends it with a 4dp
 * right margin.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.LruCache
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.material.textview.MaterialTextView

internal class OTagLayout constructor(context: Context) : FlexboxLayout(context) {

    /**
     * Holds at most four chips; when a fifth distinct text is cached, the least recently used
     * entry is dropped, and that text gets a new view the next time it appears.
     */
    private val lruCache = LruCache<String, TextView>(4)

    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.NOWRAP
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.FLEX_START
        alignContent = AlignContent.FLEX_START
    }

    fun updateUI(list: List<String>) {
        // Detaching every chip here is what lets cached views pass the parent == null check below;
        // an empty list leaves the row empty.
        removeAllViews()
        list.forEach {
            // A list with the same text twice would get the same view back, so a cached view that
            // was already added in this pass is not reused.
            val tag = lruCache[it]?.takeIf { view -> view.parent == null }
                ?: createTagView().also { view -> lruCache.put(it, view) }
            tag.text = it
            addView(tag, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                this.rightMargin = dpToPxInt(4f)
            })
        }
    }

    private fun createTagView(): MaterialTextView {
        return MaterialTextView(context).apply {
            this.id = View.generateViewId()
            this.includeFontPadding = false
            this.textSize = 10f
            setTextColor(Color.parseColor("#FF515A6B"))
            this.background = GradientDrawable().apply {
                this.setColor(Color.parseColor("#FFEDEFF2"))
                this.cornerRadius = dpToPx(1f)
            }
            this.setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
        }
    }
}
